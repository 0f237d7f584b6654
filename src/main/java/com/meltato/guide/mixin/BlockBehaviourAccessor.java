/*
 * Mixin accessor that generates setters for two fields of class_4970; @Mutable lets the first
 * setter write a field that is declared final.
 */
package com.meltato.guide.mixin;

import net.minecraft.class_4970;
import net.minecraft.class_52;
import net.minecraft.class_5321;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_4970.class)
public interface BlockBehaviourAccessor {
    @Accessor("field_23160")
    @Mutable
    void meltatoGuide$setExplosionResistance(float value);

    @Accessor("field_23156")
    void meltatoGuide$setDrops(class_5321<class_52> value);
}
