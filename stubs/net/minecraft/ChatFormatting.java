// Stand-in for Minecraft: the text colours the mod uses.
package net.minecraft;

public enum ChatFormatting {
    GREEN, YELLOW, GOLD, GRAY, DARK_GRAY
}
