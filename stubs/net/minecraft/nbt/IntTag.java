// Stand-in for Minecraft: an NBT int.
package net.minecraft.nbt;

public record IntTag(int value) implements Tag {}
