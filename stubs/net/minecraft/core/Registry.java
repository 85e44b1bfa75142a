// Stand-in for Minecraft: a registry, here only a type that registry keys name.
package net.minecraft.core;

public interface Registry<T> {}
