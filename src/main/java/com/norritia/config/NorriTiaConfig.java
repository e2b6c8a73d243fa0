package com.norritia.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.norritia.NorriTia;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Config file: <game dir>/config/norritia.json
 *
 * Three independent movement categories, each with an amount of hunger
 * (saturation/food) to drain per threshold crossed:
 *  - walking  : standing on the ground and NOT sprinting
 *  - sprinting: sprinting and NOT in the air
 *  - sprintJump: sprinting and in the air (i.e. after a sprint-jump)
 *
 * Each category has its own independent blocks-traveled accumulator - none of
 * them "switches off" when you stop the activity; walking up to 'blocksPerDrain'
 * blocks still drains (walkDrain) even if you had built up sprint/sprint-jump
 * distance earlier. One 'blocksPerDrain' value governs all three categories.
 */
public class NorriTiaConfig {
    /**
     * Blocks (of the relevant movement type) the player must travel before the
     * drain amount below is applied. One shared value for all categories.
     * Default 40 blocks.
     */
    public double blocksPerDrain = 40.0;

    /** Hunger drained per trigger while walking on the ground without sprinting. */
    public float walkDrain = 0.0f;

    /** Hunger drained per trigger while sprinting on the ground. */
    public float sprintDrain = 1.0f;

    /** Hunger drained per trigger while sprinting in the air (after a sprint-jump). */
    public float sprintJumpDrain = 3.0f;

    /**
     * Pretty printing keeps the file readable for hand edits; fields absent from the JSON keep
     * their initializer defaults.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public static Path filePath() {
        return FabricLoader.getInstance().getConfigDir().resolve("norritia.json");
    }

    /**
     * Falls back to defaults on a missing, unreadable or malformed file, or on an empty file where
     * Gson yields null; those defaults are then written back, replacing the bad file.
     */
    public static NorriTiaConfig load() {
        Path path = filePath();
        if (Files.exists(path)) {
            try (BufferedReader reader = Files.newBufferedReader(path)) {
                NorriTiaConfig loaded = GSON.fromJson(reader, NorriTiaConfig.class);
                if (loaded != null) {
                    loaded.sanitize();
                    return loaded;
                }
            } catch (IOException | JsonSyntaxException e) {
                NorriTia.LOGGER.warn("Could not read norritia.json, falling back to defaults", e);
            }
        }
        NorriTiaConfig fresh = new NorriTiaConfig();
        fresh.save();
        return fresh;
    }

    /**
     * Failures are logged and swallowed, so a read-only config directory leaves the in-memory
     * values working for this session.
     */
    public void save() {
        try {
            Path path = filePath();
            Files.createDirectories(path.getParent());
            try (BufferedWriter writer = Files.newBufferedWriter(path)) {
                GSON.toJson(this, writer);
            }
        } catch (IOException e) {
            NorriTia.LOGGER.warn("Could not save norritia.json", e);
        }
    }

    /**
     * Clamp nonsensical values loaded from a hand-edited or corrupt file back
     * to safe defaults.
     */
    public void sanitize() {
        // The negated comparison also catches NaN, which fails every comparison; zero, negative
        // and infinite distances all reset to 40.
        if (!(blocksPerDrain > 0) || Double.isInfinite(blocksPerDrain)) {
            blocksPerDrain = 40.0;
        }
        walkDrain = sanitizeFloat(walkDrain);
        sprintDrain = sanitizeFloat(sprintDrain);
        sprintJumpDrain = sanitizeFloat(sprintJumpDrain);
    }

    private static float sanitizeFloat(float value) {
        // Any NaN, infinite or negative drain becomes 0, which disables that category rather than
        // restoring its default.
        return (Float.isNaN(value) || Float.isInfinite(value) || value < 0) ? 0.0f : value;
    }
}
