/*
 * Reads the other mod's current render marker through reflection, without a compile-time
 * dependency on it. The static block looks up a no-argument method once at class load. If that
 * lookup fails, kind() always returns NONE. kind() matches the marker by its toString() name, and
 * unknown names, null results and any thrown error all map to NONE.
 */
package me.elroto.crystal_opacity.util;

import java.lang.reflect.Method;

public final class CrystalSpeedMarkerBridge {
    // Looked up reflectively; stays null when the class is not available.
    private static final Method CURRENT;

    static {
        Method m = null;
        try {
            Class<?> c = Class.forName("me.elroto.crystal_speed.api.CrystalSpeedRenderMarker");
            m = c.getMethod("current");
        } catch (Throwable ignored) {
        }
        CURRENT = m;
    }

    public enum Kind {NONE, CORE, OUTER_BASE, OUTER_EXTRA, INNER_BASE, INNER_EXTRA}

    private CrystalSpeedMarkerBridge() {
    }

    public static Kind kind() {
        if (CURRENT == null) return Kind.NONE;
        try {
            // The null receiver means the looked-up method must be static for the call to succeed.
            // Otherwise the catch below returns NONE.
            Object layer = CURRENT.invoke(null);
            if (layer == null) return Kind.NONE;
            return switch (layer.toString()) {
                case "CORE" -> Kind.CORE;
                case "OUTER_BASE" -> Kind.OUTER_BASE;
                case "OUTER_EXTRA" -> Kind.OUTER_EXTRA;
                case "INNER_BASE" -> Kind.INNER_BASE;
                case "INNER_EXTRA" -> Kind.INNER_EXTRA;
                default -> Kind.NONE;
            };
        } catch (Throwable ignored) {
            return Kind.NONE;
        }
    }
}
