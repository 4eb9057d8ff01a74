/*
 * Decides, per thread, which crystal part is being drawn and what alpha it gets. The part comes
 * first from the other mod's marker via CrystalSpeedMarkerBridge, then from
 * CrystalOpacityRuntime's forced part, and only then from the begin and end calls stored in a
 * ThreadLocal. Each begin should be paired with end so later draws on the same thread fall back to
 * NONE. The chosen part maps to a configured alpha clamped to 0..1, and NONE gives full opacity.
 */
package me.elroto.crystal_opacity.util;

import me.elroto.crystal_opacity.config.CrystalOpacityConfig;

public final class CrystalOpacityRenderState {
    /**
     * EXTRA_GLASS has no begin method and is reached only through the marker bridge.
     */
    private enum Part {
        NONE,
        OUTER_GLASS,
        INNER_GLASS,
        CORE,
        EXTRA_GLASS
    }

    // The crystal model part currently being rendered, tracked per thread.
    private static final ThreadLocal<Part> CURRENT = ThreadLocal.withInitial(() -> Part.NONE);

    private CrystalOpacityRenderState() {
    }

    public static void beginOuterGlass() {
        CURRENT.set(Part.OUTER_GLASS);
    }

    public static void beginInnerGlass() {
        CURRENT.set(Part.INNER_GLASS);
    }

    public static void beginCore() {
        CURRENT.set(Part.CORE);
    }

    public static void end() {
        CURRENT.set(Part.NONE);
    }

    /**
     * False when the part's alpha clamps to 0, which lets callers drop that part's vertices
     * entirely.
     */
    public static boolean shouldWrite() {
        return currentAlpha() > 0.0f;
    }

    public static float currentAlpha() {
        return alpha(currentPart());
    }

    public static boolean isCorePart() {
        return currentPart() == Part.CORE;
    }

    /**
     * Example: input 200 with part alpha 0.5 gives round(100.0) = 100. The outer clamp keeps
     * out-of-range inputs within 0..255.
     */
    public static int scaleAlpha(int alpha) {
        return Math.max(0, Math.min(255, Math.round(alpha * currentAlpha())));
    }

    private static Part currentPart() {
        // A pass that the other mod has marked decides before anything else.
        Part marked = switch (CrystalSpeedMarkerBridge.kind()) {
            case CORE -> Part.CORE;
            case OUTER_BASE -> Part.OUTER_GLASS;
            case INNER_BASE -> Part.INNER_GLASS;
            case OUTER_EXTRA, INNER_EXTRA -> Part.EXTRA_GLASS;
            case NONE -> Part.NONE;
        };
        if (marked != Part.NONE) {
            return marked;
        }
        // The forced part is consulted only when the marker reports NONE.
        CrystalOpacityRuntime.ForcedPart forced = CrystalOpacityRuntime.forcedPart();
        if (forced == CrystalOpacityRuntime.ForcedPart.OUTER_GLASS) {
            return Part.OUTER_GLASS;
        }
        if (forced == CrystalOpacityRuntime.ForcedPart.INNER_GLASS) {
            return Part.INNER_GLASS;
        }
        if (forced == CrystalOpacityRuntime.ForcedPart.CORE) {
            return Part.CORE;
        }
        return CURRENT.get();
    }

    private static float alpha(Part part) {
        return switch (part) {
            case OUTER_GLASS -> clamp(CrystalOpacityConfig.alphaOuterGlass());
            case INNER_GLASS -> clamp(CrystalOpacityConfig.alphaInnerGlass());
            case CORE -> clamp(CrystalOpacityConfig.alphaCore());
            case EXTRA_GLASS -> clamp(CrystalOpacityConfig.alphaExtraGlass());
            case NONE -> 1.0f;
        };
    }

    private static float clamp(float value) {
        if (value < 0.0f) {
            return 0.0f;
        }
        if (value > 1.0f) {
            return 1.0f;
        }
        return value;
    }
}
