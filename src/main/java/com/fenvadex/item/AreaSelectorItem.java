/*
 * A single-item tool that marks two corners of a block region, captures the region's non-air
 * blocks, and later releases that capture. Right-clicking a block (useOn) fills the corners held
 * in the SELECTION component. Right-clicking air (use) turns a complete selection into a snapshot.
 * The snapshot is stored both on the stack (SNAPSHOT) and in the server's per-level SnapshotData,
 * keyed by a random UUID kept in SNAPSHOT_REF. While SNAPSHOT_REF is present the corners are
 * locked; using it in air again, or sneaking with either use, deletes the registry entry and all
 * three components.
 */
package com.fenvadex.item;

import com.fenvadex.component.AreaSelection;
import com.fenvadex.component.AreaSnapshot;
import com.fenvadex.component.SavedBlock;
import com.fenvadex.component.SnapshotRef;
import com.fenvadex.data.SnapshotData;
import com.fenvadex.registry.ModDataComponents;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class AreaSelectorItem extends Item {

    /**
     * Largest edge length per axis, counting both corner blocks; clampAxis limits a corner offset
     * to MAX_SIZE - 1, so 3 allows at most a 3x3x3 region of 27 positions.
     */
    public static final int MAX_SIZE = 3;

    public AreaSelectorItem(Properties properties) {
        super(properties);
    }

    // ── 右键方块 ─────────────────────────────────────────────────

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level  = context.getLevel();
        Player player = context.getPlayer();
        // Without a player there is no one to sneak-check or message, so the item declines and
        // lets other handlers act.
        if (player == null) return InteractionResult.PASS;
        // The client only reports success; every component change happens on the server and
        // reaches the client through the components' network sync.
        if (level.isClientSide()) return InteractionResult.SUCCESS;

        ItemStack stack  = context.getItemInHand();
        // A fixed copy is taken because the position is stored in a component that outlives this
        // call.
        BlockPos  clicked = context.getClickedPos().immutable();
        ResourceKey<Level> dim = level.dimension();

        // Shift + 右键 → 重置全部
        if (player.isShiftKeyDown()) {
            // Sneaking is checked before the snapshot lock, so a reset still works while a
            // snapshot is held.
            resetAll(stack, level);
            player.displayClientMessage(
                    Component.translatable("item.fenvadex.area_selector.reset"), true);
            return InteractionResult.SUCCESS;
        }

        // 已有快照时禁止修改选区
        if (stack.get(ModDataComponents.SNAPSHOT_REF.get()) != null) {
            player.displayClientMessage(
                    Component.translatable("item.fenvadex.area_selector.active_snapshot"), true);
            return InteractionResult.FAIL;
        }

        AreaSelection sel = stack.getOrDefault(
                ModDataComponents.SELECTION.get(), AreaSelection.empty(dim));

        // A selection left from another dimension is dropped so corners from two dimensions are
        // never paired; this click then becomes the first corner.
        if (!sel.dimension().equals(dim)) {
            sel = AreaSelection.empty(dim);
        }

        if (sel.pos1().isEmpty()) {
            // 设置第一个角
            sel = new AreaSelection(Optional.of(clicked), Optional.empty(), dim);
            stack.set(ModDataComponents.SELECTION.get(), sel);
            player.displayClientMessage(
                    Component.translatable("item.fenvadex.area_selector.pos1",
                            clicked.getX(), clicked.getY(), clicked.getZ()), true);

        } else if (sel.pos2().isEmpty()) {
            // 设置第二个角，但不超过最大尺寸
            BlockPos clamped = clampToMaxSize(sel.pos1().get(), clicked);
            // The second corner is stored clamped, and the message shows the clamped value: pos1
            // (0,64,0) clicked at (5,60,1) gives x 0+2=2, y 64-2=62, z 1, so (2,62,1).
            sel = new AreaSelection(sel.pos1(), Optional.of(clamped), dim);
            stack.set(ModDataComponents.SELECTION.get(), sel);
            player.displayClientMessage(
                    Component.translatable("item.fenvadex.area_selector.pos2",
                            clamped.getX(), clamped.getY(), clamped.getZ()), true);

        } else {
            // 两个角都已设置，再右键视为重置并开始新选区
            sel = new AreaSelection(Optional.of(clicked), Optional.empty(), dim);
            stack.set(ModDataComponents.SELECTION.get(), sel);
            player.displayClientMessage(
                    Component.translatable("item.fenvadex.area_selector.pos1_reset",
                            clicked.getX(), clicked.getY(), clicked.getZ()), true);
        }

        return InteractionResult.SUCCESS;
    }

    // ── 右键空气 ─────────────────────────────────────────────────

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // Same client rule as in useOn: success only, with no state change.
        if (level.isClientSide()) return InteractionResultHolder.success(stack);

        // Shift + 右键 → 重置全部
        if (player.isShiftKeyDown()) {
            // Sneaking takes priority over both releasing and capturing.
            resetAll(stack, level);
            player.displayClientMessage(
                    Component.translatable("item.fenvadex.area_selector.reset"), true);
            return InteractionResultHolder.success(stack);
        }

        SnapshotRef ref = stack.get(ModDataComponents.SNAPSHOT_REF.get());

        // 快照模式 → 释放并清除
        if (ref != null) {
            // The registry entry is removed first, while the reference that holds its key is still
            // on the stack.
            removeFromRegistry(level, ref);
            stack.remove(ModDataComponents.SNAPSHOT_REF.get());
            stack.remove(ModDataComponents.SNAPSHOT.get());
            stack.remove(ModDataComponents.SELECTION.get());
            player.displayClientMessage(
                    Component.translatable("item.fenvadex.area_selector.released"), true);
            return InteractionResultHolder.success(stack);
        }

        // 扫描模式 → 确认并捕获
        AreaSelection sel = stack.get(ModDataComponents.SELECTION.get());
        // A capture needs both corners; a stack with only pos1 or with no selection fails here.
        if (sel == null || !sel.hasBoth()) {
            player.displayClientMessage(
                    Component.translatable("item.fenvadex.area_selector.need_corners"), true);
            return InteractionResultHolder.fail(stack);
        }

        // Stored positions refer to blocks in the dimension where they were picked, so capturing
        // them from another level is refused.
        if (!sel.dimension().equals(level.dimension())) {
            player.displayClientMessage(
                    Component.translatable("item.fenvadex.area_selector.wrong_dimension"), true);
            return InteractionResultHolder.fail(stack);
        }

        BlockPos p1 = sel.pos1().get();
        BlockPos p2 = sel.pos2().get();

        // Normalising to min and max makes the inclusive box independent of corner order: (2,62,1)
        // and (0,64,0) give min (0,62,0) and max (2,64,1), 3*3*2 = 18 positions.
        BlockPos min = new BlockPos(
                Math.min(p1.getX(), p2.getX()),
                Math.min(p1.getY(), p2.getY()),
                Math.min(p1.getZ(), p2.getZ()));
        BlockPos max = new BlockPos(
                Math.max(p1.getX(), p2.getX()),
                Math.max(p1.getY(), p2.getY()),
                Math.max(p1.getZ(), p2.getZ()));

        List<SavedBlock> saved = new ArrayList<>();
        // betweenClosed reuses one mutable position for every step, which is why each kept entry
        // stores immutable().
        for (BlockPos p : BlockPos.betweenClosed(min, max)) {
            BlockState state = level.getBlockState(p);
            // Air is skipped, so the saved list, and the count shown to the player, covers only
            // solid content and can be empty.
            if (!state.isAir()) {
                saved.add(new SavedBlock(p.immutable(), state));
            }
        }

        AreaSnapshot newSnapshot = new AreaSnapshot(saved, level.dimension());

        // 注册到服务端注册表
        if (level instanceof ServerLevel serverLevel) {
            // The ref also records the dimension, so removeFromRegistry can reach this level's
            // registry even when the item is later used in another dimension.
            UUID id = UUID.randomUUID();
            SnapshotData.get(serverLevel).put(id, newSnapshot);
            stack.set(ModDataComponents.SNAPSHOT_REF.get(),
                    new SnapshotRef(id, level.dimension()));
        }

        // The snapshot also goes on the stack so the client tooltip can read its block count; the
        // lock on corners depends on SNAPSHOT_REF, not on this component.
        stack.set(ModDataComponents.SNAPSHOT.get(), newSnapshot);
        player.displayClientMessage(
                Component.translatable("item.fenvadex.area_selector.confirmed",
                        saved.size()), true);
        return InteractionResultHolder.success(stack);
    }

    // ── Tooltip ──────────────────────────────────────────────────

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context,
                                List<Component> tooltip, TooltipFlag flag) {
        super.appendHoverText(stack, context, tooltip, flag);

        AreaSnapshot snapshot = stack.get(ModDataComponents.SNAPSHOT.get());
        AreaSelection sel     = stack.get(ModDataComponents.SELECTION.get());

        // A snapshot with zero blocks counts as not active; since SELECTION stays set after a
        // capture, such a stack falls through to the ready line.
        if (snapshot != null && !snapshot.blocks().isEmpty()) {
            tooltip.add(Component.translatable(
                    "item.fenvadex.area_selector.tooltip.status_active",
                    snapshot.blocks().size()).withStyle(ChatFormatting.GREEN));
        } else if (sel != null && sel.hasBoth()) {
            BlockPos p1 = sel.pos1().get();
            BlockPos p2 = sel.pos2().get();
            // Sizes are inclusive of both corners: x values 0 and 2 give 3.
            int dx = Math.abs(p1.getX() - p2.getX()) + 1;
            int dy = Math.abs(p1.getY() - p2.getY()) + 1;
            int dz = Math.abs(p1.getZ() - p2.getZ()) + 1;
            tooltip.add(Component.translatable(
                    "item.fenvadex.area_selector.tooltip.status_ready",
                    dx, dy, dz).withStyle(ChatFormatting.YELLOW));
        } else if (sel != null && sel.pos1().isPresent()) {
            // Only the first corner is set at this stage.
            tooltip.add(Component.translatable(
                    "item.fenvadex.area_selector.tooltip.status_partial")
                    .withStyle(ChatFormatting.GOLD));
        } else {
            tooltip.add(Component.translatable(
                    "item.fenvadex.area_selector.tooltip.status_empty")
                    .withStyle(ChatFormatting.GRAY));
        }

        // 操作说明
        tooltip.add(Component.translatable("item.fenvadex.area_selector.tooltip.line1")
                .withStyle(ChatFormatting.DARK_GRAY));
        tooltip.add(Component.translatable("item.fenvadex.area_selector.tooltip.line2")
                .withStyle(ChatFormatting.DARK_GRAY));
        tooltip.add(Component.translatable("item.fenvadex.area_selector.tooltip.line3")
                .withStyle(ChatFormatting.DARK_GRAY));
    }

    // ── 工具方法 ──────────────────────────────────────────────────

    private static void resetAll(ItemStack stack, Level level) {
        // Drops the registry entry, if any, and then the three components; the lookup uses the
        // ref's own dimension, not the level passed in.
        SnapshotRef ref = stack.get(ModDataComponents.SNAPSHOT_REF.get());
        if (ref != null) removeFromRegistry(level, ref);
        stack.remove(ModDataComponents.SELECTION.get());
        stack.remove(ModDataComponents.SNAPSHOT.get());
        stack.remove(ModDataComponents.SNAPSHOT_REF.get());
    }

    private static void removeFromRegistry(Level level, SnapshotRef ref) {
        // Returns without removing anything when the level has no server or the referenced
        // dimension is not loaded.
        if (level.getServer() == null) return;
        ServerLevel target = level.getServer().getLevel(ref.dimension());
        if (target == null) return;
        SnapshotData.get(target).remove(ref.id());
    }

    /**
     * Each axis is clamped on its own, so the result lies within MAX_SIZE - 1 blocks of from on
     * every axis.
     */
    private static BlockPos clampToMaxSize(BlockPos from, BlockPos to) {
        return new BlockPos(
                clampAxis(from.getX(), to.getX()),
                clampAxis(from.getY(), to.getY()),
                clampAxis(from.getZ(), to.getZ()));
    }

    /**
     * With MAX_SIZE 3 and from 10: to 15 gives 12, to 6 gives 8, to 11 stays 11.
     */
    private static int clampAxis(int from, int to) {
        int delta = to - from;
        if (delta > MAX_SIZE - 1) return from + (MAX_SIZE - 1);
        if (delta < -(MAX_SIZE - 1)) return from - (MAX_SIZE - 1);
        return to;
    }
}
