/*
 * Functional lookup that returns a class_4588 for a given layer.
 */
package me.elroto.crystal_opacity.util;

import net.minecraft.class_1921;
import net.minecraft.class_4588;

@FunctionalInterface
public interface BufferGetter {
    class_4588 get(class_1921 layer);
}
