// Part of a working replacement for YACL, which can't be had here, written from this mod's calls:
// the control that edits an option, which keeps the values set on it within its bounds.
package dev.isxander.yacl3.api.controller;

public interface ControllerBuilder<T> {
    T constrain(T value);
}
