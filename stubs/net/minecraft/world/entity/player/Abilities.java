// Stand-in for Minecraft's player Abilities: only the flag NorriTia reads.
package net.minecraft.world.entity.player;

public class Abilities {
    /** Set for creative and spectator players. */
    public boolean invulnerable;
}
