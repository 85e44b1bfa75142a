/*
 * Small handle to a stored snapshot, holding only its id and dimension, so it can be stored or
 * sent in place of the full block list.
 */
package com.fenvadex.component;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import net.minecraft.core.UUIDUtil;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

/** Reference to a stored snapshot: server-side UUID + dimension. */
public record SnapshotRef(UUID id, ResourceKey<Level> dimension) {

    /**
     * The UUID is encoded with UUIDUtil.CODEC and the dimension as its registry key name.
     */
    public static final Codec<SnapshotRef> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            UUIDUtil.CODEC.fieldOf("id").forGetter(SnapshotRef::id),
            ResourceKey.codec(Registries.DIMENSION).fieldOf("dimension").forGetter(SnapshotRef::dimension)
    ).apply(instance, SnapshotRef::new));

    /**
     * Network form writes the UUID as two longs, followed by the dimension key.
     */
    public static final StreamCodec<ByteBuf, SnapshotRef> STREAM_CODEC = StreamCodec.composite(
            UUIDUtil.STREAM_CODEC, SnapshotRef::id,
            ResourceKey.streamCodec(Registries.DIMENSION), SnapshotRef::dimension,
            SnapshotRef::new
    );
}
