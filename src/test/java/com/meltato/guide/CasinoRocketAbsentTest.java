/*
 * Checks that when casinorocket is not among the loaded mods, registering its blocks and ticking
 * the server leaves slot_machine unchanged: hardness -1, no tool needed, and its own casinorocket
 * loot table. TestGame.get keeps the first game created in the JVM, so the test relies on the
 * first game here having no casinorocket.
 */
package com.meltato.guide;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import net.minecraft.class_2248;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

import standin.casinorocket.CasinoRocketBlocks;

class CasinoRocketAbsentTest {
    @Test
    void withoutCasinorocketLoadedItsBlocksAreNotTouched() {
        TestGame game = TestGame.get(false);
        // Blocks are registered after the game exists, so the tick that follows had its chance to
        // change them.
        CasinoRocketBlocks.register();
        game.tick();

        class_2248 block = class_7923.field_41175.method_10223(CasinoRocketPatchTest.id("slot_machine"));
        assertEquals(-1.0f, block.method_9595().method_11662().get(0).hardness());
        assertFalse(block.method_9595().method_11662().get(0).toolRequired());
        assertEquals("casinorocket:blocks/slot_machine", block.lootTable().value().toString());
    }
}
