// Stand-in for Minecraft's Player: only what NorriTia and its host call; the game moves the player.
package net.minecraft.world.entity.player;

import net.minecraft.world.food.FoodData;
import net.minecraft.world.level.Level;

/**
 * tick is empty here; Minecraft's Player.tick also ticks FoodData on the server.
 */
public class Player {
    private final Level level;
    private final Abilities abilities = new Abilities();
    private final FoodData foodData = new FoodData();
    private double x;
    private double y;
    private double z;
    private boolean sprinting;
    private boolean onGround;

    public Player(Level level) {
        this.level = level;
    }

    /** Where the game's own per-tick work would run; mixins hook into it. */
    public void tick() {
    }

    /** As vanilla: none for invulnerable players or on the client. */
    public void causeFoodExhaustion(float amount) {
        if (!abilities.invulnerable && !level.isClientSide()) {
            foodData.addExhaustion(amount);
        }
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public boolean isSprinting() {
        return sprinting;
    }

    public void setSprinting(boolean sprinting) {
        this.sprinting = sprinting;
    }

    public boolean onGround() {
        return onGround;
    }

    public void setOnGround(boolean onGround) {
        this.onGround = onGround;
    }

    public Abilities getAbilities() {
        return abilities;
    }

    public Level level() {
        return level;
    }

    public FoodData getFoodData() {
        return foodData;
    }
}
