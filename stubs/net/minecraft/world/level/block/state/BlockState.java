// Stand-in for Minecraft: a block's state, one per block here; saved by block name, which must be
// a registered block's to load again.
package net.minecraft.world.level.block.state;

import com.mojang.serialization.Codec;

import java.util.stream.StreamSupport;

import net.minecraft.world.level.block.Block;

public record BlockState(String name, boolean replaceable) {

    /**
     * Unknown names throw, unlike Minecraft's codec error.
     */
    public static final Codec<BlockState> CODEC = new Codec<>(BlockState::name,
            data -> StreamSupport.stream(Block.BLOCK_STATE_REGISTRY.spliterator(), false)
                    .filter(state -> state.name.equals(data)).findFirst().orElseThrow());

    public boolean isAir() {
        return name.equals("minecraft:air");
    }

    public boolean canBeReplaced() {
        return replaceable;
    }

    @Override
    public String toString() {
        return "Block{" + name + "}";
    }
}
