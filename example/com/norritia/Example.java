/*
 * Plays the host around the mod: it writes a config file text and runs the loader's "main"
 * entrypoints, moves a server-side player by setting positions between ticks, calls vanilla's
 * causeFoodExhaustion, and drives the config screen from the "modmenu" entrypoint. After each step
 * it prints the food data or the config, so the mod's effect can be read off. The steps share the
 * static NorriTia.CONFIG and the single config file at NorriTiaConfig.filePath(), which start
 * deletes and rewrites each time. The tests import start, move and open to reuse these host steps.
 */
package com.norritia;

import com.google.gson.Gson;
import com.norritia.config.NorriTiaConfig;
import com.terraformersmc.modmenu.api.ModMenuApi;

import dev.isxander.yacl3.api.YetAnotherConfigLib.ConfigScreen;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.level.Level;

/** Does the host's part: the loader starts the mod, the game moves a player, Mod Menu opens the screen. */
public class Example {
    /**
     * Read back after init and after save; start deletes it first, so each start sees only its own
     * text.
     */
    private static final Path FILE = NorriTiaConfig.filePath();

    public static void main(String[] args) throws IOException {
        // No file, malformed text, then out-of-range numbers; NorriTiaTest expects the first two
        // to give the defaults 40, 0, 1 and 3.
        start(null);
        start("{ not json");
        start("{\"blocksPerDrain\": 0, \"walkDrain\": -2}");

        System.out.println("== A server-side player moves; vanilla asks for exhaustion");
        // false makes this a server-side level; on a client level the Player stub's
        // causeFoodExhaustion adds nothing.
        Player player = new Player(new Level(false));
        // 50 blocks are ten steps of 5; a count not divisible by 5 rounds up to the next step.
        move(player, 50, true, true);
        move(player, 40, true, false);
        move(player, 40, true, false);
        move(player, 30, true, true);
        move(player, 80, false, true);
        // These sum to 0.655; PlayerExhaustionTest expects only 0.455 of that to reach the
        // exhaustion level for a player on the ground.
        for (float amount : new float[] {0.2f, 0.05f, 0.1f, 0.005f, 0.3f}) {
            player.causeFoodExhaustion(amount);
            print(player, "causeFoodExhaustion(" + amount + ")");
        }
        player.setSprinting(true);
        player.causeFoodExhaustion(0.3f);
        print(player, "causeFoodExhaustion(0.3) sprinting");

        System.out.println("== Mod Menu opens the screen; 0, -2, 2.5 typed and saved");
        ConfigScreen screen = open();
        System.out.println(screen);
        // Options are found by exact display name; a name that matches none throws
        // NoSuchElementException.
        screen.option("Blocks moved before hunger drains").type("0");
        screen.option("Walking").type("-2");
        screen.option("Sprinting").type("2.5");
        // Typed values stay pending until here; the integration test expects the 0 to be saved as
        // 40 and the -2 as 0.
        screen.save();
        System.out.println("live config: " + new Gson().toJson(NorriTia.CONFIG));
        System.out.println("norritia.json: " + Files.readString(FILE).replaceAll("\\s+", " "));
        // open builds a fresh screen whose pending values come from the config getters, so it
        // shows what save stored.
        screen = open();
        System.out.println("opened again: " + screen);
        // Reset changes only the pending value; without a save the live config is untouched.
        screen.option("Sprinting").reset();
        System.out.println("after reset: " + screen.option("Sprinting"));
    }

    /** Starts the mod through the loader, with this config file text, or none. */
    static NorriTiaConfig start(String json) throws IOException {
        System.out.println("== Start, config file: " + json);
        // The config directory may not exist yet on a first run.
        Files.createDirectories(FILE.getParent());
        Files.deleteIfExists(FILE);
        if (json != null) {
            Files.writeString(FILE, json);
        }
        // Each class listed under "main" is created anew and initialized; that is expected to load
        // the file and set NorriTia.CONFIG.
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        // readString throws if initialization wrote no file.
        System.out.println("norritia.json: " + Files.readString(FILE).replaceAll("\\s+", " "));
        return NorriTia.CONFIG;
    }

    /** Moves the player 5 blocks a tick, after a tick that records where it stands. */
    static void move(Player player, int blocks, boolean sprinting, boolean onGround) {
        player.setSprinting(sprinting);
        player.setOnGround(onGround);
        player.tick();
        // Positions grow only along x, 5 blocks per tick, so 35 blocks means 7 ticks after the
        // first.
        for (int moved = 0; moved < blocks; moved += 5) {
            player.setPos(player.getX() + 5, 0, 0);
            player.tick();
        }
        print(player, (sprinting ? "sprint" : "walk") + (onGround ? " " : "-jump ") + blocks + " blocks");
    }

    private static void print(Player player, String step) {
        FoodData food = player.getFoodData();
        System.out.printf("%-34s food %d, saturation %.1f, exhaustion %.3f%n",
                step, food.getFoodLevel(), food.getSaturationLevel(), food.getExhaustionLevel());
    }

    /** Opens the config screen as Mod Menu does. */
    static ConfigScreen open() {
        ModMenuApi modMenu = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0);
        // create(null) opens the screen with no parent screen.
        return (ConfigScreen) modMenu.getModConfigScreenFactory().create(null);
    }
}
