/*
 * Checks that snapshot data survives saving and loading, and that each component codec reads back
 * what it writes, both as NBT and on a byte stream. The save test damages the saved list to check
 * that loading skips unreadable entries instead of failing. The last test pins how a snapshot with
 * a repeated position answers lookups.
 */
package com.fenvadex;

import static org.junit.jupiter.api.Assertions.*;

import com.fenvadex.component.AreaSelection;
import com.fenvadex.component.AreaSnapshot;
import com.fenvadex.component.SavedBlock;
import com.fenvadex.component.SnapshotRef;
import com.fenvadex.data.SnapshotData;
import com.mojang.serialization.Codec;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.Test;

class SnapshotStorageTest extends HostTest {

    /**
     * Overrides nothing, so it only supplies the default serialization context.
     */
    static final HolderLookup.Provider REGISTRIES = new HolderLookup.Provider() {};
    /**
     * A negative y checks that negative coordinates survive both codecs.
     */
    final BlockPos pos = new BlockPos(4, -5, 6);
    final BlockState stone = Blocks.STONE.defaultBlockState();
    final BlockState dirt = Blocks.DIRT.defaultBlockState();
    final AreaSnapshot snapshot = new AreaSnapshot(
            List.of(new SavedBlock(pos, stone), new SavedBlock(new BlockPos(0, 0, 0), dirt)), Level.NETHER);

    @Test
    void reloadKeepsEverySnapshotAndSkipsEntriesThatCannotBeRead() {
        UUID first = UUID.randomUUID();
        UUID second = UUID.randomUUID();
        SnapshotData data = new SnapshotData();
        data.put(first, snapshot);
        data.put(second, new AreaSnapshot(List.of(), Level.OVERWORLD));
        // This third entry's block state is expected not to load, so load must drop the whole
        // entry.
        data.put(UUID.randomUUID(), new AreaSnapshot(
                List.of(new SavedBlock(pos, new BlockState("othermod:gone", false))), Level.OVERWORLD));
        // A pending timer set on the first entry before saving must not come back after loading.
        data.get(first).pendingRestores.put(pos, 5L);
        CompoundTag tag = data.save(new CompoundTag(), REGISTRIES);

        ListTag list = tag.getList("snapshots", Tag.TAG_COMPOUND);
        CompoundTag noId = new CompoundTag();
        // Copies the first saved entry's snapshot tag, whichever entry that is, into a compound
        // with no id; without an id it must be skipped.
        noId.put("snapshot", ((CompoundTag) list.get(0)).get("snapshot"));
        CompoundTag noSnapshot = new CompoundTag();
        noSnapshot.putUUID("id", UUID.randomUUID());
        // getList hands back the stored list, so appending here changes the tag that is loaded
        // below.
        list.addAll(List.of(noId, noSnapshot));

        SnapshotData loaded = SnapshotData.load(tag, REGISTRIES);
        assertEquals(Set.of(first, second), loaded.all().keySet());
        assertEquals(snapshot, loaded.get(first).snapshot);
        assertTrue(loaded.get(first).pendingRestores.isEmpty());
    }

    /**
     * orElseThrow fails the test when either NBT step gives an empty result; the stream half
     * writes into a fresh heap buffer and reads it back.
     */
    static <T> void assertReadBack(Codec<T> codec, StreamCodec<ByteBuf, T> streamCodec, T value) {
        assertEquals(value, codec.parse(NbtOps.INSTANCE, codec.encodeStart(NbtOps.INSTANCE, value).result().orElseThrow())
                .result().orElseThrow());
        ByteBuf buf = Unpooled.buffer();
        streamCodec.encode(buf, value);
        assertEquals(value, streamCodec.decode(buf));
    }

    @Test
    void componentsReadBackWhatTheyWrote() {
        AreaSelection partial = new AreaSelection(Optional.empty(), Optional.of(pos), Level.NETHER);
        // An empty corner is left out of the NBT compound instead of being stored as an empty
        // value.
        assertNull(((CompoundTag) AreaSelection.CODEC.encodeStart(NbtOps.INSTANCE, partial).result().orElseThrow()).get("pos1"));
        assertReadBack(AreaSelection.CODEC, AreaSelection.STREAM_CODEC, partial);
        assertReadBack(AreaSnapshot.CODEC, AreaSnapshot.STREAM_CODEC, snapshot);
        assertReadBack(SnapshotRef.CODEC, SnapshotRef.STREAM_CODEC, new SnapshotRef(UUID.randomUUID(), Level.NETHER));
    }

    @Test
    void getStateAtTakesTheFirstEntryAndToMapTheLast() {
        // The same position appears twice: lookup by position returns the first state, a missing
        // position gives null, and toMap keeps the last.
        AreaSnapshot twice = new AreaSnapshot(List.of(new SavedBlock(pos, stone), new SavedBlock(pos, dirt)), Level.OVERWORLD);
        assertEquals(stone, twice.getStateAt(pos));
        assertNull(twice.getStateAt(new BlockPos(0, 0, 0)));
        assertEquals(Map.of(pos, dirt), twice.toMap());
    }
}
