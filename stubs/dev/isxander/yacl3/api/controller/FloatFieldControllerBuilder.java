// Stand-in for YACL's FloatFieldControllerBuilder: a number field that raises a value below its
// minimum to it, with no upper bound; NaN stays, as Math.max keeps it.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;

import java.util.function.Function;

public final class FloatFieldControllerBuilder implements Function<String, Float> {
    private float min = Float.NEGATIVE_INFINITY;

    public static FloatFieldControllerBuilder create(Option<Float> option) {
        return new FloatFieldControllerBuilder();
    }

    public FloatFieldControllerBuilder min(Float min) {
        this.min = min;
        return this;
    }

    @Override
    public Float apply(String text) {
        return Math.max(min, Float.parseFloat(text));
    }
}
