// Part of a working replacement for YACL, which can't be had here, written from this mod's calls:
// the text shown under an option.
package dev.isxander.yacl3.api;

import net.minecraft.class_2561;

public record OptionDescription(class_2561 text) {
    public static OptionDescription of(class_2561 text) {
        return new OptionDescription(text);
    }
}
