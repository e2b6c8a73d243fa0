package com.norritia.mixin;

import com.norritia.NorriTia;
import com.norritia.config.NorriTiaConfig;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodData;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Player.class)
public abstract class PlayerExhaustionMixin {
    /** Float imprecision tolerance when matching a vanilla exhaustion amount. */
    @Unique
    private static final float EPSILON = 1.0E-4f;

    /*
     * Vanilla exhaustion amounts recognised by the exhaustion hook. The
     * sprint-jump burst is suppressed; plain jumping, attacking/taking damage
     * and mining are left to vanilla.
     */
    @Unique
    private static final float VANILLA_PLAIN_JUMP = 0.05f;
    @Unique
    private static final float VANILLA_ATTACK_OR_DAMAGE = 0.1f;
    @Unique
    private static final float VANILLA_MINING = 0.005f;
    @Unique
    private static final float VANILLA_SPRINT_JUMP_BURST = 0.2f;

    /**
     * NaN marks "no previous position", so the first tick after creation only records a position
     * and accrues no distance.
     */
    @Unique
    private double norriTia$prevX = Double.NaN;
    @Unique
    private double norriTia$prevY = Double.NaN;
    @Unique
    private double norriTia$prevZ = Double.NaN;

    /**
     * Leftover distance carries over between drains, e.g. 45 blocks at a 40-block threshold drains
     * once and keeps 5.
     */
    @Unique private double norriTia$walkAccum;
    @Unique private double norriTia$sprintAccum;
    @Unique private double norriTia$sprintJumpAccum;

    @Inject(method = "tick", at = @At("TAIL"))
    private void norriTia$onTick(CallbackInfo ci) {
        Player self = (Player) (Object) this;
        double x = self.getX();
        double y = self.getY();
        double z = self.getZ();

        // Measure the distance traveled since last tick directly from the
        // player's position.
        if (!Double.isNaN(norriTia$prevX)) {
            double dx = x - norriTia$prevX;
            double dy = y - norriTia$prevY;
            double dz = z - norriTia$prevZ;
            // Vertical motion counts too, so falling or climbing while on the ground or sprinting
            // adds to the accumulators.
            double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);

            // Skipped ticks still update the previous position below, so a teleport never counts
            // as distance on the next tick.
            if (self.getAbilities().invulnerable || distance <= 0.0 || distance >= 10.0) {
                // Creative/spectator: no hunger mechanic at all.
                // >= 10 blocks/tick: most likely teleport-like movement,
                // not real walking or running.
            } else {
                boolean sprinting = self.isSprinting();
                boolean onGround = self.onGround();

                // Sprinting with no ground contact is classed as a sprint-jump; moving while not
                // sprinting and off the ground, as in falling, accrues nothing.
                if (sprinting && !onGround) {
                    norriTia$sprintJumpAccum += distance;
                } else if (sprinting) {
                    norriTia$sprintAccum += distance;
                } else if (onGround) {
                    // Walking specifically - not swimming, not gliding, etc.
                    norriTia$walkAccum += distance;
                }

                // FoodData is server-authoritative; only mutate it on the logical server.
                if (!self.level().isClientSide()) {
                    NorriTiaConfig cfg = NorriTia.CONFIG;
                    // The floor keeps the while loops below from spinning forever if the threshold
                    // were zero.
                    double threshold = Math.max(0.001, cfg.blocksPerDrain);

                    // Each category drains independently once its own accumulator
                    // reaches the threshold.
                    while (norriTia$sprintJumpAccum >= threshold) {
                        norriTia$sprintJumpAccum -= threshold;
                        norriTia$drain(self, cfg.sprintJumpDrain);
                    }
                    while (norriTia$sprintAccum >= threshold) {
                        norriTia$sprintAccum -= threshold;
                        norriTia$drain(self, cfg.sprintDrain);
                    }
                    while (norriTia$walkAccum >= threshold) {
                        norriTia$walkAccum -= threshold;
                        norriTia$drain(self, cfg.walkDrain);
                    }
                }
            }
        }

        norriTia$prevX = x;
        norriTia$prevY = y;
        norriTia$prevZ = z;
    }

    @Unique
    private void norriTia$drain(Player player, float amount) {
        // The negated check also returns on NaN, so zero or invalid drains do nothing.
        if (!(amount > 0)) {
            return;
        }

        FoodData food = player.getFoodData();
        float saturation = food.getSaturationLevel();
        if (saturation > 0.0f) {
            // Excess drain beyond the remaining saturation is not carried over into the food
            // level.
            food.setSaturation(Math.max(0.0f, saturation - amount));
        } else {
            // Food bar drains in whole points of food level (0-20). Round
            // to the nearest whole point (at least one) so configured values
            // other than exactly 1.0 (like 3) drain correctly instead of truncating.
            int points = Math.max(1, Math.round(amount));
            food.setFoodLevel(Math.max(0, food.getFoodLevel() - points));
        }
    }

    /**
     * Intercepts vanilla's own hunger calls. The sprint-jump burst is always
     * suppressed. Exhaustion matching a plain jump, melee attack, taking damage,
     * or a single block being mined runs as in vanilla. Any other amount is
     * suppressed while sprinting on the ground, since NorriTia drives
     * sprinting hunger from distance traveled instead.
     */
    @Inject(method = "causeFoodExhaustion", at = @At("HEAD"), cancellable = true)
    private void norriTia$cancelVanillaMovementExhaustion(float exhaustion, CallbackInfo ci) {
        Player self = (Player) (Object) this;

        // Cancelled in every movement state, because sprint-jumps are charged by distance through
        // sprintJumpDrain.
        if (closeTo(exhaustion, VANILLA_SPRINT_JUMP_BURST)) {
            ci.cancel();
            return;
        }

        // Amounts are matched by value, so any other source that happens to use one of these
        // amounts is also treated as vanilla.
        if (!closeTo(exhaustion, VANILLA_PLAIN_JUMP)
                && !closeTo(exhaustion, VANILLA_ATTACK_OR_DAMAGE)
                && !closeTo(exhaustion, VANILLA_MINING)) {
            // Suppress the tick-based sprint cost while grounded.
            if (self.isSprinting() && self.onGround()) {
                ci.cancel();
            }
        }
    }

    @Unique
    private static boolean closeTo(float value, float target) {
        // Example: 0.20001 matches 0.2, since the difference of 0.00001 is below the tolerance.
        return Math.abs(value - target) < EPSILON;
    }
}
