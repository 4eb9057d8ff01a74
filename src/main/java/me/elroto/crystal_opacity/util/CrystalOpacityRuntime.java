/*
 * Holds the crystal's layer, texture and three model parts, plus per-thread state for forcing a
 * part and counting renders. The layer, texture and parts are plain static fields that setCrystal
 * and setParts write and the getters return unchanged. They are null until those setters run and
 * are shared by every thread. The forced part and the render index are ThreadLocal, so each thread
 * sees its own values.
 */
package me.elroto.crystal_opacity.util;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_630;

public final class CrystalOpacityRuntime {
    private static class_1921 crystalLayer;
    private static class_2960 crystalTexture;
    private static class_630 outerGlass;
    private static class_630 innerGlass;
    private static class_630 cube;

    public enum ForcedPart {NONE, OUTER_GLASS, INNER_GLASS, CORE}
    // When not NONE, overrides the part set through CrystalOpacityRenderState's begin methods.
    private static final ThreadLocal<ForcedPart> FORCED_PART = ThreadLocal.withInitial(() -> ForcedPart.NONE);
    // Per-thread counter of shared-frame renders.
    private static final ThreadLocal<Integer> SHARED_FRAME_RENDER_INDEX = ThreadLocal.withInitial(() -> 0);

    private CrystalOpacityRuntime() {
    }

    public static void setCrystal(class_1921 layer, class_2960 texture) {
        crystalLayer = layer;
        crystalTexture = texture;
    }

    public static class_1921 crystalLayer() {
        return crystalLayer;
    }

    public static class_2960 crystalTexture() {
        return crystalTexture;
    }

    public static void setParts(class_630 outer, class_630 inner, class_630 core) {
        outerGlass = outer;
        innerGlass = inner;
        cube = core;
    }

    public static class_630 outerGlass() {
        return outerGlass;
    }

    public static class_630 innerGlass() {
        return innerGlass;
    }

    public static class_630 cube() {
        return cube;
    }

    /**
     * A null argument is stored as NONE, so forcedPart never returns null.
     */
    public static void setForcedPart(ForcedPart part) {
        FORCED_PART.set(part == null ? ForcedPart.NONE : part);
    }

    public static ForcedPart forcedPart() {
        return FORCED_PART.get();
    }

    public static void clearForcedPart() {
        FORCED_PART.set(ForcedPart.NONE);
    }

    public static void resetSharedFrameRenderIndex() {
        SHARED_FRAME_RENDER_INDEX.set(0);
    }

    /**
     * Returns the current value and then increments it, so after a reset the first call yields 0
     * and the next yields 1.
     */
    public static int nextSharedFrameRenderIndex() {
        int value = SHARED_FRAME_RENDER_INDEX.get();
        SHARED_FRAME_RENDER_INDEX.set(value + 1);
        return value;
    }
}
