/*
 * Null-safe factories that build a layer from a texture through two static class_1921 methods,
 * returning null instead of calling them when the texture is null.
 */
package me.elroto.crystal_opacity.util;

import net.minecraft.class_1921;
import net.minecraft.class_2960;

public final class CrystalOpacityLayers {
    private CrystalOpacityLayers() {
    }

    public static class_1921 translucent(class_2960 texture) {
        if (texture == null) {
            return null;
        }
        return class_1921.method_23580(texture);
    }

    public static class_1921 cutoutNoCull(class_2960 texture) {
        if (texture == null) {
            return null;
        }
        return class_1921.method_23578(texture);
    }
}
