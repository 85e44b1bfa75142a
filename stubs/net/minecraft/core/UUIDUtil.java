// Stand-in for Minecraft: saved and network forms of a UUID.
package net.minecraft.core;

import com.mojang.serialization.Codec;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import net.minecraft.network.codec.StreamCodec;

public final class UUIDUtil {

    /**
     * Writes the UUID as text here; Minecraft's codec writes an array of four ints.
     */
    public static final Codec<UUID> CODEC = new Codec<>(UUID::toString, data -> UUID.fromString((String) data));

    public static final StreamCodec<ByteBuf, UUID> STREAM_CODEC = StreamCodec.of(
            (buf, id) -> buf.writeLong(id.getMostSignificantBits()).writeLong(id.getLeastSignificantBits()),
            buf -> new UUID(buf.readLong(), buf.readLong()));
}
