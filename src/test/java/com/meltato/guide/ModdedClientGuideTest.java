/*
 * With the client entrypoints run, /guide opens GuideMockupScreen on the main page instead of a
 * server chest menu. The guide key opens the screen only on a tick when no screen is open. Presses
 * made while another screen is open are dropped, not kept for a later tick.
 */
package com.meltato.guide;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.meltato.guide.client.GuideMockupScreen;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_437;

import org.junit.jupiter.api.Test;

class ModdedClientGuideTest {
    private final TestGame game = TestGame.get(true);

    @Test
    void slashGuideSendsThePayloadAndTheClientOpensTheScreenOnMain() {
        // No screen is open, so the screen seen afterwards can only come from the /guide payload.
        game.client.method_1507(null);
        game.chat("guide");

        assertInstanceOf(GuideMockupScreen.class, game.client.field_1755);
        assertEquals("MeltaTo Guide", game.pageTitle());
        assertNull(game.player.menu());
    }

    @Test
    void theKeyOpensMainOnlyWhenNoScreenIsOpenAndDropsPressesMadeMeanwhile() {
        class_304 key = KeyBindingHelper.registered().get(0);
        // An anonymous class_437 stands for any unrelated screen.
        class_437 other = new class_437(class_2561.method_43470("Other")) {
        };
        game.client.method_1507(other);
        // Two presses while the other screen is open. The tick keeps that same screen.
        key.press();
        key.press();
        game.tick();
        assertSame(other, game.client.field_1755);

        game.client.method_1507(null);
        // After the other screen closes, this tick opens nothing, so the earlier presses were not
        // carried over.
        game.tick();
        assertNull(game.client.field_1755);

        key.press();
        game.tick();
        assertInstanceOf(GuideMockupScreen.class, game.client.field_1755);
        assertEquals("MeltaTo Guide", game.pageTitle());
    }
}
