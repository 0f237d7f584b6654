/*
 * Makes six casinorocket blocks breakable and points their drops at loot tables in this mod's
 * namespace. It does this by writing through accessor interfaces into each block and into every
 * state of that block. The patch is all-or-nothing: it waits until every id resolves in the
 * registry, patches all six in one pass, then sets a flag so later calls return at once.
 */
package com.meltato.guide.compat;

import com.meltato.guide.mixin.BlockBehaviourAccessor;
import com.meltato.guide.mixin.BlockStateBaseAccessor;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2248;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public final class CasinoRocketGachaBreakabilityFix {
    private static final class_2960[] BREAKABLE_BLOCKS = new class_2960[] {
            class_2960.method_60655("casinorocket", "gacha_machine"),
            class_2960.method_60655("casinorocket", "pokemon_gacha_machine"),
            class_2960.method_60655("casinorocket", "plushies_gacha_machine"),
            class_2960.method_60655("casinorocket", "event_gacha_machine"),
            class_2960.method_60655("casinorocket", "slot_machine"),
            class_2960.method_60655("casinorocket", "blackjack_table"),
    };

    /**
     * Set after a successful patch, or when casinorocket is absent. Both the server-tick and
     * client-tick callers share it.
     */
    private static boolean applied;

    private CasinoRocketGachaBreakabilityFix() {
    }

    /**
     * Returns true when nothing is left to do and false when the caller should try again later.
     * The first loop checks every id before the second patches any, so a set that is only partly
     * registered never leaves some blocks patched and others untouched.
     */
    public static boolean tryApply() {
        if (applied) {
            return true;
        }
        if (!FabricLoader.getInstance().isModLoaded("casinorocket")) {
            applied = true;
            return true;
        }
        for (class_2960 id : BREAKABLE_BLOCKS) {
            // Blocks not registered yet; retry on a later tick.
            if (class_7923.field_41175.method_17966(id).isEmpty()) {
                return false;
            }
        }
        for (class_2960 id : BREAKABLE_BLOCKS) {
            patchBlock(id, class_7923.field_41175.method_10223(id));
        }
        applied = true;
        return true;
    }

    private static void patchBlock(class_2960 id, class_2248 block) {
        ((BlockBehaviourAccessor)block).meltatoGuide$setExplosionResistance(6.0f);
        ((BlockBehaviourAccessor)block).meltatoGuide$setDrops(class_5321.method_29179(class_7924.field_50079, patchedDropTable(id)));
        // Destroy speed and the correct-tool requirement are stored per state. Each state the
        // block yields is therefore updated, not just one.
        for (class_2680 state : block.method_9595().method_11662()) {
            BlockStateBaseAccessor stateAccessor = (BlockStateBaseAccessor)state;
            stateAccessor.meltatoGuide$setDestroySpeed(3.0f);
            stateAccessor.meltatoGuide$setRequiresCorrectToolForDrops(true);
        }
    }

    /**
     * Example: casinorocket:slot_machine maps to
     * meltato_guide:blocks/casinorocket/slot_machine.
     */
    private static class_2960 patchedDropTable(class_2960 id) {
        return class_2960.method_60655(
                "meltato_guide",
                "blocks/casinorocket/" + id.method_12832()
        );
    }
}
