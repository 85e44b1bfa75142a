// Stand-in for Minecraft: the sound channel the mod uses.
package net.minecraft.sounds;

public enum SoundSource {
    BLOCKS
}
