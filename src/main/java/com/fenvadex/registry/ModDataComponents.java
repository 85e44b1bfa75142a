/*
 * Declares the three item data components the area selector keeps on its stack: the corner
 * selection, the captured block snapshot, and the reference into the server snapshot registry.
 * Each component gets a codec so it is saved with the stack and a stream codec so it is synced to
 * clients. The sync is what lets the client-side tooltip read selection sizes and snapshot counts.
 */
package com.fenvadex.registry;

import com.fenvadex.FenvaDexMod;
import com.fenvadex.component.AreaSelection;
import com.fenvadex.component.AreaSnapshot;
import com.fenvadex.component.SnapshotRef;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The fields are static holders whose DataComponentType values are available only after COMPONENTS
 * has been processed during registration.
 */
public final class ModDataComponents {

    /**
     * Component types for the "fenvadex" namespace; they must be registered before any stack
     * reads or writes them.
     */
    public static final DeferredRegister<DataComponentType<?>> COMPONENTS =
            DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, FenvaDexMod.MODID);

    // 选区边角（持久化 + 网络同步）
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<AreaSelection>> SELECTION =
            COMPONENTS.register("selection", () ->
                    DataComponentType.<AreaSelection>builder()
                            .persistent(AreaSelection.CODEC)
                            .networkSynchronized(AreaSelection.STREAM_CODEC)
                            .build()
            );

    // 捕获的方块快照（持久化 + 网络同步）
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<AreaSnapshot>> SNAPSHOT =
            COMPONENTS.register("snapshot", () ->
                    DataComponentType.<AreaSnapshot>builder()
                            .persistent(AreaSnapshot.CODEC)
                            .networkSynchronized(AreaSnapshot.STREAM_CODEC)
                            .build()
            );

    // 指向服务端注册表的引用（持久化 + 网络同步）
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<SnapshotRef>> SNAPSHOT_REF =
            COMPONENTS.register("snapshot_ref", () ->
                    DataComponentType.<SnapshotRef>builder()
                            .persistent(SnapshotRef.CODEC)
                            .networkSynchronized(SnapshotRef.STREAM_CODEC)
                            .build()
            );

    private ModDataComponents() {}
}
