/*
 * Brackets every class_630.method_22698 call, with a CrystalOpacityRenderState begin at HEAD and
 * an end at TAIL, to choose which crystal part's alpha applies. A tag set by
 * EndCrystalEntityRendererMixin takes precedence. Otherwise the part is matched by identity
 * against the parts held in CrystalOpacityRuntime. A part that matches nothing calls end() at
 * HEAD, so it starts with the state ended.
 */
package me.elroto.crystal_opacity.mixin;

import me.elroto.crystal_opacity.util.CrystalOpacityRenderState;
import me.elroto.crystal_opacity.util.CrystalOpacityRuntime;

import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_630;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_630.class)
public abstract class ModelPartAlphaMixin {

    @Inject(method = "method_22698", at = @At("HEAD"))
    private void crystal_opacity$begin(class_4587 matrices, class_4588 vertices, int light, int overlay, CallbackInfo ci) {
        // 1) forced part wins
        CrystalOpacityRuntime.ForcedPart forced = CrystalOpacityRuntime.forcedPart();
        if (forced == CrystalOpacityRuntime.ForcedPart.OUTER_GLASS) {
            CrystalOpacityRenderState.beginOuterGlass();
            return;
        }
        if (forced == CrystalOpacityRuntime.ForcedPart.INNER_GLASS) {
            CrystalOpacityRenderState.beginInnerGlass();
            return;
        }
        if (forced == CrystalOpacityRuntime.ForcedPart.CORE) {
            CrystalOpacityRenderState.beginCore();
            return;
        }

        // 2) infer by instance
        class_630 self = (class_630)(Object)this;
        class_630 outer = CrystalOpacityRuntime.outerGlass();
        class_630 inner = CrystalOpacityRuntime.innerGlass();
        class_630 core = CrystalOpacityRuntime.cube();

        // The core is matched before the shared-glass test, so a core render never advances the
        // call index.
        if (self == core) {
            CrystalOpacityRenderState.beginCore();
            return;
        }

        // 3) outerGlass/innerGlass are the same instance -> use call index
        if (outer != null && outer == inner && self == outer) {
            // With one instance for both glass layers, call order decides the part: the first
            // unforced render after the index reset is outer glass (pass 0), and every later one
            // is inner. Tagged renders return earlier, so only renders that reach here move the
            // counter.
            int pass = CrystalOpacityRuntime.nextSharedFrameRenderIndex();
            if (pass == 0) {
                CrystalOpacityRenderState.beginOuterGlass();
            } else {
                CrystalOpacityRenderState.beginInnerGlass();
            }
            return;
        }

        // 4) separate-instance case (fallback)
        if (self == outer) {
            CrystalOpacityRenderState.beginOuterGlass();
            return;
        }
        if (self == inner) {
            CrystalOpacityRenderState.beginInnerGlass();
            return;
        }
        if (self == core) {
            CrystalOpacityRenderState.beginCore();
            return;
        }

        CrystalOpacityRenderState.end();
    }

    @Inject(method = "method_22698", at = @At("TAIL"))
    private void crystal_opacity$end(class_4587 matrices, class_4588 vertices, int light, int overlay, CallbackInfo ci) {
        // Ends the state chosen at HEAD once this part has finished drawing.
        CrystalOpacityRenderState.end();
    }
}
