/*
 * Checks CasinoRocketGachaBreakabilityFix with casinorocket loaded. tryApply returns false while
 * only one of the six blocks is registered. After the game starts and the server ticks once, each
 * of the six blocks has blast resistance 6, needs a tool, and has hardness 3 in every state. Each
 * also gets a loot table at meltato_guide:blocks/casinorocket/<name> that drops its own item. The
 * slot_machine object registered by hand stays at -1, while the one the registry returns
 * afterwards is patched, so they are different objects.
 */
package com.meltato.guide;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.meltato.guide.compat.CasinoRocketGachaBreakabilityFix;

import java.io.IOException;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2248;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_52;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

class CasinoRocketPatchTest {
    @Test
    void onceAllSixBlocksAreRegisteredAServerTickMakesThemBreakableWithTheirOwnDrops() throws IOException {
        FabricLoader.getInstance().addStandInMod("casinorocket");
        // Registers a single slot_machine by hand before any game exists, so the set of six is
        // incomplete.
        class_2248 early = class_7923.field_41175.register(id("slot_machine"), new class_2248(-1.0f, 10.0f, false, null, 2));
        assertFalse(CasinoRocketGachaBreakabilityFix.tryApply());

        TestGame game = TestGame.get(false, "casinorocket");
        game.tick();
        assertEquals(-1.0f, early.method_9595().method_11662().get(0).hardness());
        for (String name : List.of("gacha_machine", "pokemon_gacha_machine", "plushies_gacha_machine", "event_gacha_machine", "slot_machine", "blackjack_table")) {
            class_2248 block = class_7923.field_41175.method_10223(id(name));
            assertEquals(6.0f, block.blastResistance());
            assertEquals(class_2960.method_60655("meltato_guide", "blocks/casinorocket/" + name), block.lootTable().value());
            assertEquals(List.of("casinorocket:" + name), class_52.items(block.lootTable()));
            for (class_2680 state : block.method_9595().method_11662()) {
                assertEquals(3.0f, state.hardness());
                assertTrue(state.toolRequired());
            }
        }
    }

    /**
     * Builds a casinorocket id. CasinoRocketAbsentTest uses it too.
     */
    static class_2960 id(String name) {
        return class_2960.method_60655("casinorocket", name);
    }
}
