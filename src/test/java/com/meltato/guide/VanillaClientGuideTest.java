/*
 * Without the client entrypoints, /guide opens a server-side GuideMenu chest on the player while
 * the client screen stays null. The test clicks slots with PICKUP and follows the pages: slot 10
 * on the main page opens Breeding Guide. Two clicks on slot 22 reach Command Guide, where slot 10
 * runs the command and closes the menu. After /guide again, slot 22 then slot 9 lands back on
 * MeltaTo Guide.
 */
package com.meltato.guide;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.meltato.guide.menu.GuideMenu;

import java.util.List;

import net.minecraft.class_1707;
import net.minecraft.class_1713;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_9334;

import org.junit.jupiter.api.Test;

class VanillaClientGuideTest {
    private final TestGame game = TestGame.get(false);

    private String title() {
        return game.player.menuTitle().getString();
    }

    /**
     * Button 0 with PICKUP.
     */
    private void slot(int slot) {
        game.player.menu().method_7593(slot, 0, class_1713.PICKUP, game.player);
    }

    @Test
    void slashGuideOpensTheChestMenuWhoseSlotsLinkAndRunCommands() {
        game.chat("guide");
        assertNull(game.client.field_1755);
        assertInstanceOf(GuideMenu.class, game.player.menu());
        assertEquals("MeltaTo Guide", title());
        class_1799 breeding = game.player.menu().inventory().stack(10);
        assertSame(class_1802.field_8803, breeding.item());
        assertEquals("Breeding Guide", breeding.get(class_9334.field_49631).getString());
        assertEquals(List.of("Breeding basics, egg creation, hatching,", "and useful reminders for planning pairs.", "Click to open."),
                breeding.get(class_9334.field_49632).lines().stream().map(class_2561::getString).toList());

        slot(10);
        assertEquals("Breeding Guide", title());
        class_1707 menu = game.player.menu();
        // Clicking slot 40 leaves the same menu open.
        slot(40);
        // method_7601 on slot 9 returns the identical field_8037 stack and leaves slot 9's "Egg
        // Basics" in place.
        assertSame(class_1799.field_8037, menu.method_7601(game.player, 9));
        assertSame(menu, game.player.menu());
        assertEquals("Egg Basics", menu.inventory().stack(9).get(class_9334.field_49631).getString());

        slot(22);
        slot(22);
        assertEquals("Command Guide", title());
        slot(10);
        assertNull(game.player.menu());
        // The run command's server answer lands in chat.
        assertEquals(List.of("Unknown or incomplete command: home set home"), game.player.chat());

        game.chat("guide");
        slot(22);
        slot(9);
        assertEquals("MeltaTo Guide", title());
    }
}
