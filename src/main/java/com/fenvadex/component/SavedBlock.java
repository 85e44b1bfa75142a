/*
 * Pairs one block position with its block state and provides encodings for disk and for network.
 */
package com.fenvadex.component;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import net.minecraft.core.BlockPos;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/** One entry in a snapshot: the absolute world position and the block state. */
public record SavedBlock(BlockPos pos, BlockState state) {

    /**
     * On disk the state is written through BlockState.CODEC as the block name plus its property
     * values.
     */
    public static final Codec<SavedBlock> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            BlockPos.CODEC.fieldOf("pos").forGetter(SavedBlock::pos),
            BlockState.CODEC.fieldOf("state").forGetter(SavedBlock::state)
    ).apply(instance, SavedBlock::new));

    /**
     * Over the network the state is sent as its numeric id in the global block-state registry, so
     * both sides must share the same registry contents.
     */
    public static final StreamCodec<ByteBuf, SavedBlock> STREAM_CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC, SavedBlock::pos,
            ByteBufCodecs.idMapper(Block.BLOCK_STATE_REGISTRY), SavedBlock::state,
            SavedBlock::new
    );
}
