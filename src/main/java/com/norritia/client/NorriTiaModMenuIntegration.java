/*
 * Builds a YetAnotherConfigLib settings screen for Mod Menu. Its options read and write the shared
 * NorriTia.CONFIG object in place through getter and setter bindings. A fresh instance supplies
 * the reset values. Each time the screen opens, a new screen is built against whatever object the
 * field holds at that moment. On save, the values are sanitized and then written to the JSON file.
 */
package com.norritia.client;

import com.norritia.NorriTia;
import com.norritia.config.NorriTiaConfig;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import dev.isxander.yacl3.api.ConfigCategory;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.OptionDescription;
import dev.isxander.yacl3.api.OptionGroup;
import dev.isxander.yacl3.api.YetAnotherConfigLib;
import dev.isxander.yacl3.api.controller.DoubleFieldControllerBuilder;
import dev.isxander.yacl3.api.controller.FloatFieldControllerBuilder;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class NorriTiaModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // The method reference fits the factory's single method, which receives the parent screen
        // to return to.
        return NorriTiaModMenuIntegration::buildScreen;
    }

    private static Screen buildScreen(Screen parent) {
        // The bindings' setters write straight into this captured object, not into a copy. So
        // after saving, the rest of the mod sees the edited values through the same reference.
        NorriTiaConfig cfg = NorriTia.CONFIG;
        // A throwaway default instance is used only as the "default value" source
        // for YACL's reset button/bindings.
        NorriTiaConfig defaults = new NorriTiaConfig();

        // The controllers' min(0) bounds still let the blocks field accept exactly 0. sanitize
        // only keeps values above 0, so an entered 0 is reset to 40.0 when saved. The drain fields
        // also accept 0, and 0 is kept.
        return YetAnotherConfigLib.createBuilder()
                .title(Component.literal("NorriTia"))
                .category(ConfigCategory.createBuilder()
                        .name(Component.literal("General"))
                        .option(Option.<Double>createBuilder()
                                .name(Component.literal("Blocks moved before hunger drains"))
                                .description(OptionDescription.of(Component.literal(
                                        "How far the player has to walk, sprint, or sprint-jump "
                                                + "before that category's drain amount below is applied.")))
                                .binding(defaults.blocksPerDrain, () -> cfg.blocksPerDrain,
                                        val -> cfg.blocksPerDrain = val)
                                .controller(opt -> DoubleFieldControllerBuilder.create(opt).min(0.0))
                                .build())
                        .group(OptionGroup.createBuilder()
                                .name(Component.literal("Drain amounts"))
                                .description(OptionDescription.of(Component.literal(
                                        "How much saturation - or raw hunger, once saturation is empty - "
                                                + "is removed each time the threshold above is reached.")))
                                .option(Option.<Float>createBuilder()
                                        .name(Component.literal("Walking"))
                                        .binding(defaults.walkDrain, () -> cfg.walkDrain, val -> cfg.walkDrain = val)
                                        .controller(opt -> FloatFieldControllerBuilder.create(opt).min(0f))
                                        .build())
                                .option(Option.<Float>createBuilder()
                                        .name(Component.literal("Sprinting"))
                                        .binding(defaults.sprintDrain, () -> cfg.sprintDrain, val -> cfg.sprintDrain = val)
                                        .controller(opt -> FloatFieldControllerBuilder.create(opt).min(0f))
                                        .build())
                                .option(Option.<Float>createBuilder()
                                        .name(Component.literal("Sprinting + jumping"))
                                        .binding(defaults.sprintJumpDrain, () -> cfg.sprintJumpDrain,
                                                val -> cfg.sprintJumpDrain = val)
                                        .controller(opt -> FloatFieldControllerBuilder.create(opt).min(0f))
                                        .build())
                                .build())
                        .build())
                .save(() -> {
                    // Sanitizing has to happen before writing, so the file never holds a value
                    // that load() would reset anyway. For example, a blocks value of 0 is written
                    // as 40.0.
                    cfg.sanitize();
                    // save logs an I/O error and returns normally. If it fails, the in-memory
                    // edits stay active but the file on disk is unchanged.
                    cfg.save();
                })
                .build()
                .generateScreen(parent);
    }
}
