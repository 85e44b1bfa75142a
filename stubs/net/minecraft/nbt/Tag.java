// Stand-in for Minecraft: a piece of NBT data.
package net.minecraft.nbt;

public interface Tag {

    int TAG_COMPOUND = 10;
}
