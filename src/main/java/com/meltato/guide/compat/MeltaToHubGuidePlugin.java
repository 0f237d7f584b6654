/*
 * Registers the guide as a module with an external hub through reflection, so no hub types are
 * needed at compile time. It looks up a public registerModule method taking four strings and a
 * Runnable. It then passes the mod id, a label, a description, an item id, and an action that
 * opens the main guide page.
 */
package com.meltato.guide.compat;

import com.meltato.guide.MeltaToGuideMod;
import com.meltato.guide.client.MeltaToGuideClient;

import java.lang.reflect.Method;

import net.minecraft.class_310;

public final class MeltaToHubGuidePlugin {
    public void registerMeltaToHub(Object registrar) {
        try {
            Method registerModule = registrar.getClass().getMethod(
                    "registerModule",
                    String.class,
                    String.class,
                    String.class,
                    String.class,
                    Runnable.class
            );
            registerModule.invoke(
                    registrar,
                    MeltaToGuideMod.MOD_ID,
                    "Guide",
                    "Open the MeltaTo server guide.",
                    "minecraft:filled_map",
                    (Runnable)() -> {
                        class_310 client = class_310.method_1551();
                        client.execute(() -> MeltaToGuideClient.openGuide(client));
                    }
            );
        } catch (Exception exception) {
            // Any lookup or invocation failure is rethrown unchecked with the cause attached. That
            // includes a missing method and an exception thrown inside registerModule itself.
            throw new IllegalStateException("Failed to register MeltaTo Guide with Trainer Hub.", exception);
        }
    }
}
