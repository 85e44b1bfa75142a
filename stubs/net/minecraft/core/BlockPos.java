// Stand-in for Minecraft: a block position, equal by value.
package net.minecraft.core;

import com.mojang.serialization.Codec;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.codec.StreamCodec;

public record BlockPos(int x, int y, int z) {

    public static final Codec<BlockPos> CODEC = new Codec<>(pos -> List.of(pos.x, pos.y, pos.z), data -> {
        List<?> xyz = (List<?>) data;
        return new BlockPos((Integer) xyz.get(0), (Integer) xyz.get(1), (Integer) xyz.get(2));
    });

    public static final StreamCodec<ByteBuf, BlockPos> STREAM_CODEC = StreamCodec.of(
            (buf, pos) -> buf.writeInt(pos.x).writeInt(pos.y).writeInt(pos.z),
            buf -> new BlockPos(buf.readInt(), buf.readInt(), buf.readInt()));

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    public BlockPos immutable() {
        return this;
    }

    /**
     * Here corners must come lowest first, else the box is empty, and each position is new;
     * Minecraft sorts the corners and reuses one mutable position.
     */
    public static Iterable<BlockPos> betweenClosed(BlockPos min, BlockPos max) {
        List<BlockPos> box = new ArrayList<>();
        for (int x = min.x; x <= max.x; x++) {
            for (int y = min.y; y <= max.y; y++) {
                for (int z = min.z; z <= max.z; z++) {
                    box.add(new BlockPos(x, y, z));
                }
            }
        }
        return box;
    }
}
