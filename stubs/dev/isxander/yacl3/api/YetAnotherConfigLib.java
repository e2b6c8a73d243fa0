// Stand-in for YACL's YetAnotherConfigLib, its own builder: titled categories with a save callback,
// and a screen where the host reaches each option by its name.
package dev.isxander.yacl3.api;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class YetAnotherConfigLib {
    private final List<ConfigCategory> categories = new ArrayList<>();
    private Component title;
    private Runnable saveFunction;

    public static YetAnotherConfigLib createBuilder() {
        return new YetAnotherConfigLib();
    }

    public YetAnotherConfigLib title(Component title) {
        this.title = title;
        return this;
    }

    public YetAnotherConfigLib category(ConfigCategory category) {
        categories.add(category);
        return this;
    }

    public YetAnotherConfigLib save(Runnable saveFunction) {
        this.saveFunction = saveFunction;
        return this;
    }

    public YetAnotherConfigLib build() {
        return this;
    }

    /**
     * The parent is ignored here; YACL's screen returns to it when closed.
     */
    public Screen generateScreen(Screen parent) {
        return new ConfigScreen(this);
    }

    /** Nothing is drawn; leaving without save drops the pending values. */
    public static final class ConfigScreen extends Screen {
        private final YetAnotherConfigLib config;

        ConfigScreen(YetAnotherConfigLib config) {
            super(config.title);
            this.config = config;
        }

        private Stream<Option<?>> options() {
            return config.categories.stream().flatMap(ConfigCategory::options);
        }

        public Option<?> option(String name) {
            return options().filter(option -> option.name.getString().equals(name)).findFirst().orElseThrow();
        }

        /** Applies every pending value through its setter, then runs the save callback. */
        public void save() {
            options().forEach(Option::apply);
            config.saveFunction.run();
        }

        @Override
        public String toString() {
            return title.getString() + " " + config.categories;
        }
    }
}
