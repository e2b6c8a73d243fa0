// Stand-in for YACL's Option, its own builder: a pending value from the binding's getter, typed
// through the controller, reset to the binding's default, and set through the binding on save.
package dev.isxander.yacl3.api;

import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;

public final class Option<T> {
    Component name;
    private T defaultValue;
    private Consumer<T> setter;
    private Function<Option<T>, Function<String, T>> controller;
    private T pendingValue;

    public static <T> Option<T> createBuilder() {
        return new Option<>();
    }

    public Option<T> name(Component name) {
        this.name = name;
        return this;
    }

    /** Not kept, as nothing is drawn here. */
    public Option<T> description(OptionDescription description) {
        return this;
    }

    public Option<T> binding(T defaultValue, Supplier<T> getter, Consumer<T> setter) {
        this.defaultValue = defaultValue;
        this.setter = setter;
        pendingValue = getter.get();
        return this;
    }

    public Option<T> controller(Function<Option<T>, Function<String, T>> controller) {
        this.controller = controller;
        return this;
    }

    /**
     * No check here; YACL's build throws when name, binding or controller is missing.
     */
    public Option<T> build() {
        return this;
    }

    public T pendingValue() {
        return pendingValue;
    }

    /** Text typed into the option's field. */
    public void type(String text) {
        pendingValue = controller.apply(this).apply(text);
    }

    public void reset() {
        pendingValue = defaultValue;
    }

    void apply() {
        setter.accept(pendingValue);
    }

    @Override
    public String toString() {
        return name.getString() + " = " + pendingValue;
    }
}
