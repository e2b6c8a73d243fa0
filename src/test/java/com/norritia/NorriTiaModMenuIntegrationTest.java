/*
 * Checks the config screen end to end: pending values come from the live NorriTia.CONFIG, typing
 * leaves the config unchanged until save, and save writes sanitized values into both the object
 * and the file.
 */
package com.norritia;

import static com.norritia.Example.open;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norritia.config.NorriTiaConfig;

import dev.isxander.yacl3.api.YetAnotherConfigLib.ConfigScreen;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class NorriTiaModMenuIntegrationTest {
    @Test
    void saveWritesTheScreenIntoTheLiveConfigSanitizedAndIntoTheFile() throws Exception {
        // Set before open so that the screen's bindings read and write this object.
        NorriTiaConfig cfg = NorriTia.CONFIG = new NorriTiaConfig();
        cfg.sprintDrain = 7;
        ConfigScreen screen = open();
        assertEquals(7f, screen.option("Sprinting").pendingValue());
        screen.option("Sprinting").reset();
        screen.option("Blocks moved before hunger drains").type("0");
        screen.option("Walking").type("-2");
        screen.option("Sprinting + jumping").type("4");
        assertEquals(3f, cfg.sprintJumpDrain);
        screen.save();
        assertEquals(1f, cfg.sprintDrain);
        assertEquals(4f, cfg.sprintJumpDrain);
        String file = Files.readString(NorriTiaConfig.filePath());
        // Drain": 40.0 matches blocksPerDrain, with the typed 0 replaced by 40.
        assertTrue(file.matches("(?s).*Drain\": 40\\.0.*walkDrain\": 0\\.0.*sprintJumpDrain\": 4\\.0.*"), file);
    }
}
