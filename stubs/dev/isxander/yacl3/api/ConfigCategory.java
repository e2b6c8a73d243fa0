// Stand-in for YACL's ConfigCategory, its own builder: a named tab of options and groups.
package dev.isxander.yacl3.api;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.network.chat.Component;

public final class ConfigCategory {
    private final List<Option<?>> options = new ArrayList<>();
    private final List<OptionGroup> groups = new ArrayList<>();
    private Component name;

    public static ConfigCategory createBuilder() {
        return new ConfigCategory();
    }

    public ConfigCategory name(Component name) {
        this.name = name;
        return this;
    }

    public ConfigCategory option(Option<?> option) {
        options.add(option);
        return this;
    }

    public ConfigCategory group(OptionGroup group) {
        groups.add(group);
        return this;
    }

    /**
     * Returns this same object, unlike YACL, whose builder's build gives a separate
     * ConfigCategory.
     */
    public ConfigCategory build() {
        return this;
    }

    Stream<Option<?>> options() {
        return Stream.concat(options.stream(), groups.stream().flatMap(group -> group.options.stream()));
    }

    @Override
    public String toString() {
        return name.getString() + " " + options + " " + groups;
    }
}
