/*
 * Instruments class_892.method_3908 so the per-part alpha code knows what is being drawn. The HEAD
 * hook publishes the layer, the texture and the model parts to CrystalOpacityRuntime, then resets
 * the forced part and the shared call index. The TAIL hook resets both again. Two redirects tag
 * the second and third method_22698 calls as outer and inner glass, and ModelPartAlphaMixin's HEAD
 * hook reads that tag. A further redirect replaces the method_6836 check with false.
 */
package me.elroto.crystal_opacity.mixin;

import me.elroto.crystal_opacity.util.CrystalOpacityRuntime;

import net.minecraft.class_1511;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_630;
import net.minecraft.class_892;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = class_892.class, priority = 900)
public abstract class EndCrystalEntityRendererMixin {

    /**
     * The same glass instance is passed as both outer and inner glass below.
     */
    @Final
    @Shadow
    private class_630 field_21004;

    @Final
    @Shadow private class_630 field_21003;
    /**
     * The static layer and texture are published on each render, so ModelCommandRendererMixin can
     * build replacement layers for the same texture.
     */
    @Final
	@Shadow private static class_1921 field_21736;
	@Final
	@Shadow private static class_2960 field_4663;


    @Inject(method = "method_3908", at = @At("HEAD"))
    private void crystal_opacity$cache(class_1511 crystal, float yaw, float tickDelta, class_4587 matrices,
            class_4597 vertexConsumers, int light, CallbackInfo ci) {
        CrystalOpacityRuntime.setCrystal(field_21736, field_4663);
		CrystalOpacityRuntime.setParts(field_21004, field_21004, field_21003);
        // IMPORTANT: they share the same ModelPart instance, so use per-frame call indices
        CrystalOpacityRuntime.clearForcedPart();
        // Starting the index at zero makes the first unforced render of the shared part count as
        // outer glass.
        CrystalOpacityRuntime.resetSharedFrameRenderIndex();
    }

    @Inject(method = "method_3908", at = @At("TAIL"))
    private void crystal_opacity$finish(class_1511 crystal, float yaw, float tickDelta, class_4587 matrices,
            class_4597 vertexConsumers, int light, CallbackInfo ci) {
        // Clearing at the end as well as the start keeps this crystal's tag or index away from
        // model parts drawn afterwards, because ModelPartAlphaMixin hooks every method_22698 call.
        CrystalOpacityRuntime.clearForcedPart();
        CrystalOpacityRuntime.resetSharedFrameRenderIndex();
    }

    /**
     * Whatever method_6836 returns at this call site is replaced by false; require = 0 lets
     * loading continue if the call is not found.
     */
    @Redirect(
            method = "method_3908",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_1511;method_6836()Z"
            ),
            require = 0
    )
    private boolean crystal_opacity$hideBase(class_1511 entity) {
        return false;
    }

    /**
     * ordinal = 1 picks the second method_22698 call in method_3908, since ordinals count from
     * zero.
     */
    @Redirect(
			method = "method_3908",
			at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_630;method_22698(Lnet/minecraft/class_4587;Lnet/minecraft/class_4588;II)V",
                    ordinal = 1
            ),
            require = 0
    )
    private void crystal_opacity$renderOuterGlass(class_630 part, class_4587 matrices, class_4588 vertices, int light, int overlay) {
        // The tag must be set before the real call so ModelPartAlphaMixin's HEAD hook sees it, and
        // finally clears it even if rendering throws.
        CrystalOpacityRuntime.setForcedPart(CrystalOpacityRuntime.ForcedPart.OUTER_GLASS);
        try {
            part.method_22698(matrices, vertices, light, overlay);
        } finally {
            CrystalOpacityRuntime.clearForcedPart();
        }
    }

    /**
     * ordinal = 2, the third call, is tagged as inner glass in the same way.
     */
    @Redirect(
			method = "method_3908",
			at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_630;method_22698(Lnet/minecraft/class_4587;Lnet/minecraft/class_4588;II)V",
                    ordinal = 2
            ),
            require = 0
    )
    private void crystal_opacity$renderInnerGlass(class_630 part, class_4587 matrices, class_4588 vertices, int light, int overlay) {
        CrystalOpacityRuntime.setForcedPart(CrystalOpacityRuntime.ForcedPart.INNER_GLASS);
        try {
            part.method_22698(matrices, vertices, light, overlay);
        } finally {
            CrystalOpacityRuntime.clearForcedPart();
        }
    }
}
