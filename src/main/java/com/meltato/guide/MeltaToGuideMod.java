/*
 * Sets up the mod on both sides. It applies the casino block patch at start and again at the end
 * of each server tick. It registers the payload a server sends to ask a client to open a guide
 * page, and adds a guide command that opens the main page.
 */
package com.meltato.guide;

import com.meltato.guide.compat.CasinoRocketGachaBreakabilityFix;
import com.meltato.guide.menu.GuidePageKey;
import com.meltato.guide.menu.GuideScreens;
import com.meltato.guide.network.OpenGuidePayload;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2170;
import net.minecraft.class_3222;

public final class MeltaToGuideMod implements ModInitializer {
    public static final String MOD_ID = "meltato_guide";

    @Override
    public void onInitialize() {
        CasinoRocketGachaBreakabilityFix.tryApply();
        // tryApply returns at once after its flag is set, so after the patch has landed this
        // per-tick retry costs only a boolean check.
        ServerTickEvents.END_SERVER_TICK.register(server -> CasinoRocketGachaBreakabilityFix.tryApply());
        PayloadTypeRegistry.playS2C().register(OpenGuidePayload.TYPE, OpenGuidePayload.CODEC);
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
                dispatcher.register(class_2170.method_9247("guide")
                        .executes(context -> {
                            class_3222 player = context.getSource().method_9207();
                            // Players whose client can receive the payload get the client-side
                            // screen. Others fall back to the chest menu built on the server, so
                            // the command also works without this mod on the client.
                            if (ServerPlayNetworking.canSend(player, OpenGuidePayload.TYPE)) {
                                ServerPlayNetworking.send(player, new OpenGuidePayload(GuidePageKey.MAIN.name()));
                            } else {
                                GuideScreens.open(player, GuidePageKey.MAIN);
                            }
                            return 1;
                        })));
    }
}
