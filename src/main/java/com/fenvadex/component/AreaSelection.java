/*
 * Immutable selection of up to two corner positions in a given dimension. It carries a Codec for
 * saved data and a StreamCodec for network transfer. Each corner is optional, so a selection can
 * hold none, one or both corners.
 */
package com.fenvadex.component;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public record AreaSelection(Optional<BlockPos> pos1, Optional<BlockPos> pos2, ResourceKey<Level> dimension) {

    /**
     * Empty corners are left out of the encoded map, and missing keys decode back to
     * Optional.empty; the dimension key is required.
     */
    public static final Codec<AreaSelection> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            BlockPos.CODEC.optionalFieldOf("pos1").forGetter(AreaSelection::pos1),
            BlockPos.CODEC.optionalFieldOf("pos2").forGetter(AreaSelection::pos2),
            ResourceKey.codec(Registries.DIMENSION).fieldOf("dimension").forGetter(AreaSelection::dimension)
    ).apply(instance, AreaSelection::new));

    /**
     * Each optional corner is written as a presence flag followed by the position only when
     * present.
     */
    public static final StreamCodec<ByteBuf, AreaSelection> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.optional(BlockPos.STREAM_CODEC), AreaSelection::pos1,
            ByteBufCodecs.optional(BlockPos.STREAM_CODEC), AreaSelection::pos2,
            ResourceKey.streamCodec(Registries.DIMENSION), AreaSelection::dimension,
            AreaSelection::new
    );

    /**
     * Starting state with no corners chosen; the dimension is still required.
     */
    public static AreaSelection empty(ResourceKey<Level> dim) {
        return new AreaSelection(Optional.empty(), Optional.empty(), dim);
    }

    public boolean hasBoth() {
        return pos1.isPresent() && pos2.isPresent();
    }

    /**
     * A half-filled selection passes neither check: with only pos1 set, hasBoth and isEmpty both
     * return false.
     */
    public boolean isEmpty() {
        return pos1.isEmpty() && pos2.isEmpty();
    }
}
