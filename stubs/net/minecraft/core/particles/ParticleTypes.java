// Stand-in for Minecraft: the particle the mod shows, by name (there is no renderer here).
package net.minecraft.core.particles;

public final class ParticleTypes {

    public static final String HAPPY_VILLAGER = "happy_villager";
}
