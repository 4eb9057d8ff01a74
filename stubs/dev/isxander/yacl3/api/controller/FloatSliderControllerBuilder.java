// Part of a working replacement for YACL, which can't be had here, written from this mod's calls:
// a slider, which keeps values in its range and on its step.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;

public final class FloatSliderControllerBuilder implements ControllerBuilder<Float> {
    private float min;
    private float max;
    private float step;

    public static FloatSliderControllerBuilder create(Option<Float> option) {
        return new FloatSliderControllerBuilder();
    }

    public FloatSliderControllerBuilder range(float min, float max) {
        this.min = min;
        this.max = max;
        return this;
    }

    public FloatSliderControllerBuilder step(float step) {
        this.step = step;
        return this;
    }

    @Override
    public Float constrain(Float value) {
        float inRange = Math.max(min, Math.min(max, value));
        return min + Math.round((inRange - min) / step) * step;
    }
}
