package com.fenvadex.component;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Snapshot of an area. Stores every block position together with its
 * full BlockState. Block entity data (inventories, text, etc.) is not
 * captured — only the block itself is restored.
 */
public record AreaSnapshot(List<SavedBlock> blocks, ResourceKey<Level> dimension) {

    /**
     * Saved form; blocks keep their list order and duplicate positions are not rejected here.
     */
    public static final Codec<AreaSnapshot> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            SavedBlock.CODEC.listOf().fieldOf("blocks").forGetter(AreaSnapshot::blocks),
            ResourceKey.codec(Registries.DIMENSION).fieldOf("dimension").forGetter(AreaSnapshot::dimension)
    ).apply(instance, AreaSnapshot::new));

    /**
     * Network form of the same data, a length-prefixed list followed by the dimension key.
     */
    public static final StreamCodec<ByteBuf, AreaSnapshot> STREAM_CODEC = StreamCodec.composite(
            SavedBlock.STREAM_CODEC.apply(ByteBufCodecs.list()), AreaSnapshot::blocks,
            ResourceKey.streamCodec(Registries.DIMENSION), AreaSnapshot::dimension,
            AreaSnapshot::new
    );

    /** Returns the expected state for a position, or null if the position isn't part of the snapshot. */
    public BlockState getStateAt(BlockPos pos) {
        // Linear scan, so the first matching entry wins; use toMap for repeated lookups on large
        // snapshots.
        for (SavedBlock saved : blocks) {
            if (saved.pos().equals(pos)) {
                return saved.state();
            }
        }
        return null;
    }

    public Map<BlockPos, BlockState> toMap() {
        // With duplicate positions the last entry wins, unlike getStateAt.
        Map<BlockPos, BlockState> map = new HashMap<>(blocks.size());
        for (SavedBlock saved : blocks) {
            map.put(saved.pos(), saved.state());
        }
        return map;
    }
}
