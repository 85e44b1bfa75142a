/*
 * Keeps snapshots keyed by UUID, writes them to NBT through AreaSnapshot.CODEC and rebuilds them
 * on load. get(ServerLevel) returns the level's cached instance, creating it empty or loading it
 * from disk on first use. put and remove mark it dirty so the level saves it. pendingRestores is
 * changed in place by the tick handler but is never written by save, so every timer starts over
 * after a reload.
 */
package com.fenvadex.data;

import com.fenvadex.component.AreaSnapshot;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.RegistryOps;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Server-side SavedData that stores all area snapshots plus their pending
 * regeneration schedules. One instance per dimension.
 *
 * Each snapshot keeps a map of (pos -> gameTime when first observed broken).
 * The server tick handler uses this to enforce a delayed restore.
 */
public class SnapshotData extends SavedData {

    /**
     * File name in the level's data storage; saves written under a different name would not be
     * found by get.
     */
    private static final String SAVE_NAME = "fenvadex_snapshots";

    /** One stored entry: the snapshot plus the pending regeneration timers. */
    public static final class Entry {
        public final AreaSnapshot snapshot;
        /** pos -> game tick at which the block was first seen broken (still pending restore) */
        public final Map<BlockPos, Long> pendingRestores = new HashMap<>();

        public Entry(AreaSnapshot snapshot) {
            this.snapshot = snapshot;
        }
    }

    /**
     * HashMap keeps no order, so the saved list comes out in arbitrary order.
     */
    private final Map<UUID, Entry> snapshots = new HashMap<>();

    /**
     * Read-only view of the live entries: callers can still change each entry's pendingRestores,
     * but adding or removing must go through put and remove so setDirty runs.
     */
    public Map<UUID, Entry> all() {
        return Collections.unmodifiableMap(snapshots);
    }

    public Entry get(UUID id) {
        return snapshots.get(id);
    }

    /**
     * Putting an id that already exists replaces its entry and drops that entry's pending timers.
     */
    public void put(UUID id, AreaSnapshot snapshot) {
        snapshots.put(id, new Entry(snapshot));
        setDirty();
    }

    /**
     * An unknown id returns false and leaves the dirty flag untouched.
     */
    public boolean remove(UUID id) {
        if (snapshots.remove(id) != null) {
            setDirty();
            return true;
        }
        return false;
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        // Registry-aware ops let the codecs resolve registry-backed values such as block states.
        RegistryOps<Tag> ops = registries.createSerializationContext(NbtOps.INSTANCE);
        ListTag list = new ListTag();
        for (Map.Entry<UUID, Entry> e : snapshots.entrySet()) {
            CompoundTag entryTag = new CompoundTag();
            entryTag.putUUID("id", e.getKey());
            // If encoding fails, the entry is still written without a "snapshot" tag; load then
            // skips it, so that snapshot is gone after a restart.
            AreaSnapshot.CODEC.encodeStart(ops, e.getValue().snapshot)
                    .result()
                    .ifPresent(t -> entryTag.put("snapshot", t));
            list.add(entryTag);
        }
        tag.put("snapshots", list);
        return tag;
    }

    public static SnapshotData load(CompoundTag tag, HolderLookup.Provider registries) {
        SnapshotData data = new SnapshotData();
        RegistryOps<Tag> ops = registries.createSerializationContext(NbtOps.INSTANCE);
        // getList returns an empty list when the key is missing or holds another type, so a tag
        // without "snapshots" loads as no snapshots.
        ListTag list = tag.getList("snapshots", Tag.TAG_COMPOUND);
        for (Tag t : list) {
            // Entries that aren't compounds or have no id are skipped without error.
            if (!(t instanceof CompoundTag entryTag) || !entryTag.hasUUID("id")) {
                continue;
            }
            UUID id = entryTag.getUUID("id");
            Tag snapTag = entryTag.get("snapshot");
            if (snapTag == null) {
                continue;
            }
            // A snapshot that fails to parse is dropped on its own instead of failing the whole
            // load.
            AreaSnapshot.CODEC.parse(ops, snapTag).result().ifPresent(snap ->
                    data.snapshots.put(id, new Entry(snap))
            );
        }
        return data;
    }

    public static SnapshotData get(ServerLevel level) {
        // The factory's constructor gives an empty instance when no saved file exists, and load is
        // used when one does.
        return level.getDataStorage().computeIfAbsent(
                new SavedData.Factory<>(SnapshotData::new, SnapshotData::load),
                SAVE_NAME
        );
    }
}
