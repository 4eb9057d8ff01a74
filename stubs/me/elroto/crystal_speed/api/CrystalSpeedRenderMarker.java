// Stand-in for the other mod's render marker, which can't be had here: the pass that mod has marked
// on this thread, or null when none; mark is how a test acts as that mod.
package me.elroto.crystal_speed.api;

public enum CrystalSpeedRenderMarker {
    CORE,
    OUTER_BASE,
    OUTER_EXTRA,
    INNER_BASE,
    INNER_EXTRA;

    private static final ThreadLocal<CrystalSpeedRenderMarker> CURRENT = new ThreadLocal<>();

    public static CrystalSpeedRenderMarker current() {
        return CURRENT.get();
    }

    /**
     * Marks the pass this thread draws next; null clears the mark.
     */
    public static void mark(CrystalSpeedRenderMarker pass) {
        CURRENT.set(pass);
    }
}
