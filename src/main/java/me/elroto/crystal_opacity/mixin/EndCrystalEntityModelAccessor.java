/*
 * Exposes four private model parts of class_892 through Mixin accessors; the outer and inner glass
 * getters both read field_21004, so they return the same part.
 */
package me.elroto.crystal_opacity.mixin;

import net.minecraft.class_630;
import net.minecraft.class_892;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_892.class)
public interface EndCrystalEntityModelAccessor {

    @Accessor("field_21005")
    class_630 crystal_opacity$getBase();

    @Accessor("field_21004")
    class_630 crystal_opacity$getOuterGlass();

    @Accessor("field_21004")
    class_630 crystal_opacity$getInnerGlass();

    @Accessor("field_21003")
    class_630 crystal_opacity$getCube();
}
