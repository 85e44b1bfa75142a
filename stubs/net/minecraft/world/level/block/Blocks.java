// Stand-in for Minecraft: the few blocks the example and tests place.
package net.minecraft.world.level.block;

public final class Blocks {

    public static final Block AIR = new Block("minecraft:air", true);
    public static final Block STONE = new Block("minecraft:stone", false);
    public static final Block DIRT = new Block("minecraft:dirt", false);
    public static final Block SHORT_GRASS = new Block("minecraft:short_grass", true);
}
