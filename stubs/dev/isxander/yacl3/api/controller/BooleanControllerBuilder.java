// Part of a working replacement for YACL, which can't be had here, written from this mod's calls:
// an on/off toggle, which takes either value.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;

public interface BooleanControllerBuilder extends ControllerBuilder<Boolean> {
    static BooleanControllerBuilder create(Option<Boolean> option) {
        return value -> value;
    }
}
