/*
 * Mod entry point: at startup it replaces the default instance in the shared CONFIG field with the
 * settings loaded from disk, then logs them; the config screen reads that same field.
 */
package com.norritia;

import com.norritia.config.NorriTiaConfig;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NorriTia implements ModInitializer {
    public static final String MOD_ID = "norritia";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Starts with defaults, so anything that reads it before onInitialize still gets a usable
     * instance.
     */
    public static NorriTiaConfig CONFIG = new NorriTiaConfig();

    @Override
    public void onInitialize() {
        CONFIG = NorriTiaConfig.load();
        LOGGER.info("NorriTia loaded (blocksPerDrain={}, walk={}, sprint={}, sprintJump={})",
                CONFIG.blocksPerDrain, CONFIG.walkDrain, CONFIG.sprintDrain, CONFIG.sprintJumpDrain);
    }
}
