// Stand-in for YACL's OptionGroup, its own builder: named options shown together.
package dev.isxander.yacl3.api;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public final class OptionGroup {
    final List<Option<?>> options = new ArrayList<>();
    private Component name;

    public static OptionGroup createBuilder() {
        return new OptionGroup();
    }

    public OptionGroup name(Component name) {
        this.name = name;
        return this;
    }

    /** Not kept, as nothing is drawn here. */
    public OptionGroup description(OptionDescription description) {
        return this;
    }

    public OptionGroup option(Option<?> option) {
        options.add(option);
        return this;
    }

    /**
     * Returns itself; YACL's builder makes a separate group.
     */
    public OptionGroup build() {
        return this;
    }

    @Override
    public String toString() {
        return name.getString() + " " + options;
    }
}
