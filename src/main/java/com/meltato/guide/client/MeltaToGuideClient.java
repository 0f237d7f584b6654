/*
 * Client setup: registers a receiver that opens the guide screen on the page id carried by an
 * incoming payload, and binds a key that opens the main page. Each client tick retries the casino
 * block patch, then drains the key's queued presses. The guide opens once per press, and only when
 * no screen is showing.
 */
package com.meltato.guide.client;

import com.meltato.guide.compat.CasinoRocketGachaBreakabilityFix;
import com.meltato.guide.menu.GuidePageKey;
import com.meltato.guide.network.OpenGuidePayload;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

public final class MeltaToGuideClient implements ClientModInitializer {
    /**
     * Registered once in onInitializeClient; the tick handler consumes its presses.
     */
    private static final class_304 OPEN_GUIDE_KEY = new class_304(
            "key.meltato_guide.open_gui",
            class_3675.class_307.field_1668,
            class_3675.field_16237.method_1444(),
            "key.categories.meltato"
    );

    @Override
    public void onInitializeClient() {
        CasinoRocketGachaBreakabilityFix.tryApply();
        ClientPlayNetworking.registerGlobalReceiver(OpenGuidePayload.TYPE, (payload, context) ->
                context.client().method_1507(new GuideMockupScreen(payload.pageId())));

        KeyBindingHelper.registerKeyBinding(OPEN_GUIDE_KEY);
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            CasinoRocketGachaBreakabilityFix.tryApply();
            if (client.field_1755 != null) {
                // Presses made while a screen is open are consumed and thrown away here, so they
                // do not pile up and open the guide as soon as that screen closes.
                while (OPEN_GUIDE_KEY.method_1436()) {
                    // Leave the guide alone while another screen owns input.
                }
                return;
            }
            while (OPEN_GUIDE_KEY.method_1436()) {
                openGuide(client);
            }
        });
    }

    /**
     * Shared by the key handler and the hub plugin's module action, and always opens the main
     * page.
     */
    public static void openGuide(class_310 client) {
        client.method_1507(new GuideMockupScreen(GuidePageKey.MAIN.name()));
    }
}
