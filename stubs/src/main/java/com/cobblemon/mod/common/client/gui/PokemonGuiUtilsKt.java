// Stand-in for Cobblemon's GUI model drawing: the model renderer is not rebuilt; the species and the
// state's aspects are recorded where the pose stands. Not Cobblemon's code, see README.md.
package com.cobblemon.mod.common.client.gui;

import com.cobblemon.mod.common.client.render.models.blockbench.FloatingState;
import com.cobblemon.mod.common.entity.PoseType;

import net.minecraft.class_2960;
import net.minecraft.class_4587;

import org.joml.Quaternionf;

public final class PokemonGuiUtilsKt {
    private PokemonGuiUtilsKt() {
    }

    public static void drawProfilePokemon(class_2960 species, class_4587 pose, Quaternionf rotation, PoseType poseType,
            FloatingState state, float partialTicks, float scale, boolean flag1, boolean flag2, boolean flag3,
            float red, float green, float blue, float alpha, float offsetX, float offsetY) {
        pose.graphics().record("pokemon", species + " " + state.getCurrentAspects(), pose.x(), pose.y());
    }
}
