/*
 * Moves a server-side player with Example.move under chosen drain settings. It then checks food
 * and saturation against what NorriTia is expected to charge for each block threshold, and how
 * vanilla exhaustion calls are filtered.
 */
package com.norritia;

import static com.norritia.Example.move;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.norritia.config.NorriTiaConfig;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

class PlayerExhaustionTest {
    /**
     * JUnit builds a new instance for each test, so every test starts with a fresh default config
     * and a fresh player.
     */
    private final NorriTiaConfig cfg = NorriTia.CONFIG = new NorriTiaConfig();
    private final Player player = new Player(new Level(false));
    private final FoodData food = player.getFoodData();

    private void assertFood(int foodLevel, double saturation) {
        assertEquals(foodLevel, food.getFoodLevel());
        assertEquals(saturation, food.getSaturationLevel(), 1e-6);
    }

    @Test
    void eachMovementCategoryDrainsSaturationPerThresholdAndCarriesTheRest() {
        cfg.walkDrain = 0.5f;
        move(player, 35, false, true);
        move(player, 80, false, false);
        move(player, 50, true, true);
        assertFood(20, 4);
        move(player, 5, false, true);
        // Walking's earlier 35 blocks plus these 5 reach the 40-block threshold, so the 0.5
        // walkDrain comes off: 4 becomes 3.5.
        assertFood(20, 3.5);
        move(player, 30, true, true);
        // The 10 sprint blocks left over from 50, plus these 30, reach 40 again and cost the
        // default sprintDrain of 1: 3.5 becomes 2.5.
        assertFood(20, 2.5);
        move(player, 40, true, false);
        // Sprint-jumping 40 blocks costs the default 3, more than the 2.5 left, so saturation is
        // expected to stop at 0.
        assertFood(20, 0);
    }

    @Test
    void foodDrainsInWholePointsOnceSaturationIsGone() {
        cfg.sprintDrain = 0.2f;
        cfg.sprintJumpDrain = 2.6f;
        food.setSaturation(0);
        move(player, 40, true, false);
        move(player, 40, true, true);
        move(player, 40, false, true);
        assertFood(16, 0);
        food.setFoodLevel(2);
        // With 2 points left, a 2.6 drain is expected to stop food at 0 rather than go below it.
        move(player, 40, true, false);
        assertFood(0, 0);
    }

    @Test
    void nothingIsChargedOnTheClientForInvulnerablePlayersOrTeleports() {
        Player client = new Player(new Level(true));
        move(client, 40, true, true);
        assertEquals(5, client.getFoodData().getSaturationLevel());
        player.getAbilities().invulnerable = true;
        move(player, 40, true, true);
        player.getAbilities().invulnerable = false;
        // Jumps 45 blocks from x 40 before move's first tick; neither this jump nor the 35 blocks
        // that follow may cost anything.
        player.setPos(85, 0, 0);
        move(player, 35, true, true);
        assertFood(20, 5);
    }

    @Test
    void vanillaExhaustionIsFiltered() {
        player.setOnGround(true);
        for (float amount : new float[] {0.2f, 0.05f, 0.1f, 0.005f, 0.3f}) {
            player.causeFoodExhaustion(amount);
        }
        // The five amounts sum to 0.655, so 0.2 is expected to be dropped.
        assertEquals(0.455, food.getExhaustionLevel(), 1e-6);
        player.setSprinting(true);
        player.causeFoodExhaustion(0.3f);
        player.causeFoodExhaustion(0.1f);
        player.setOnGround(false);
        player.causeFoodExhaustion(0.3f);
        // The last three calls add 0.7, of which 0.4 is expected to be kept.
        assertEquals(0.855, food.getExhaustionLevel(), 1e-6);
    }
}
