// Stand-in for YACL's DoubleFieldControllerBuilder: a number field that raises a value below its
// minimum to it, with no upper bound; NaN stays, as Math.max keeps it.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;

import java.util.function.Function;

public final class DoubleFieldControllerBuilder implements Function<String, Double> {
    private double min = Double.NEGATIVE_INFINITY;

    public static DoubleFieldControllerBuilder create(Option<Double> option) {
        return new DoubleFieldControllerBuilder();
    }

    public DoubleFieldControllerBuilder min(Double min) {
        this.min = min;
        return this;
    }

    @Override
    public Double apply(String text) {
        return Math.max(min, Double.parseDouble(text));
    }
}
