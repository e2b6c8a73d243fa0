/*
 * Starts the mod through Example.start with varied config file text, then checks the values loaded
 * into NorriTia.CONFIG and written back to the file.
 */
package com.norritia;

import static com.norritia.Example.start;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norritia.config.NorriTiaConfig;

import java.nio.file.Files;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.NullSource;
import org.junit.jupiter.params.provider.ValueSource;

class NorriTiaTest {
    /**
     * Exact equality holds because every expected value here is exactly representable.
     */
    private static void assertConfig(double blocks, float walk, float sprint, float sprintJump, NorriTiaConfig cfg) {
        assertEquals(blocks, cfg.blocksPerDrain);
        assertEquals(walk, cfg.walkDrain);
        assertEquals(sprint, cfg.sprintDrain);
        assertEquals(sprintJump, cfg.sprintJumpDrain);
    }

    @ParameterizedTest
    @NullSource
    @ValueSource(strings = {"", "{ not json"})
    void startWithNoEmptyOrMalformedFileUsesAndWritesDefaults(String json) throws Exception {
        assertConfig(40, 0, 1, 3, start(json));
        assertTrue(Files.readString(NorriTiaConfig.filePath()).contains("\"sprintJumpDrain\": 3.0"));
    }

    @ParameterizedTest
    @ValueSource(strings = {"-2", "NaN", "Infinity"})
    void fileValuesAreReadSanitizedOrLeftAtDefaults(String bad) throws Exception {
        // %<s repeats the bad value for walkDrain, while the valid sprintDrain of 2 is expected to
        // survive beside it.
        assertConfig(40, 0, 2, 3, start("{\"blocksPerDrain\": %s, \"walkDrain\": %<s, \"sprintDrain\": 2}".formatted(bad)));
    }
}
