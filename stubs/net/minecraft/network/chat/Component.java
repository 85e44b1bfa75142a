// Stand-in for Minecraft: a piece of chat text.
package net.minecraft.network.chat;

public interface Component {

    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(key, args);
    }

    String getString();
}
