/*
 * Mixin accessor for class_4970.class_4971 exposing setters for a float and a boolean field, both
 * marked @Mutable so final fields can be written.
 */
package com.meltato.guide.mixin;

import net.minecraft.class_4970;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_4970.class_4971.class)
public interface BlockStateBaseAccessor {
    @Accessor("field_23172")
    @Mutable
    void meltatoGuide$setDestroySpeed(float value);

    @Accessor("field_25184")
    @Mutable
    void meltatoGuide$setRequiresCorrectToolForDrops(boolean value);
}
