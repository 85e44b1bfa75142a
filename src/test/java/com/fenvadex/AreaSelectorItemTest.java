/*
 * Drives the Area Selector through HostTest's click, use and confirm helpers. After each step it
 * checks the last message, the SELECTION, SNAPSHOT and SNAPSHOT_REF components on the held stack,
 * and the overworld's SnapshotData. Block clicks pick corners, a use in the air confirms or
 * releases, and shift with either resets, so each test builds its state by calling these in order.
 */
package com.fenvadex;

import static com.fenvadex.registry.ModDataComponents.*;
import static net.minecraft.world.InteractionResult.*;
import static org.junit.jupiter.api.Assertions.*;

import com.fenvadex.component.AreaSelection;
import com.fenvadex.component.AreaSnapshot;
import com.fenvadex.component.SavedBlock;
import com.fenvadex.component.SnapshotRef;
import com.fenvadex.data.SnapshotData;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class AreaSelectorItemTest extends HostTest {

    @Test
    void cornersAreClampedToThreeBlocksAndAThirdClickStartsOver() {
        // A Level built here, outside the server, with the flag true: the click still answers
        // SUCCESS but stores no selection.
        assertEquals(SUCCESS, click(new Level(Level.OVERWORLD, true), 7, 7, 7));
        assertNull(stack.get(SELECTION.get()));
        // A corner picked in the nether is not continued by the overworld click below, which
        // starts again at corner 1 instead of reporting a new selection.
        click(nether, 0, 64, 0);
        assertEquals(SUCCESS, click(overworld, 0, 64, 0));
        assertEquals("Corner 1 set at 0, 64, 0", lastMessage());
        // Corner 2 is clamped to two blocks from corner 1 on each axis, so the box is at most
        // three wide: x 9 becomes 0 + 2 = 2, y 60 becomes 64 - 2 = 62, and z -1 is already in
        // range.
        click(overworld, 9, 60, -1);
        assertEquals("Corner 2 set at 2, 62, -1", lastMessage());
        click(overworld, 5, 5, 5);
        assertEquals("New selection: corner 1 set at 5, 5, 5", lastMessage());
        assertEquals(new AreaSelection(Optional.of(new BlockPos(5, 5, 5)), Optional.empty(), Level.OVERWORLD), stack.get(SELECTION.get()));
    }

    @Test
    void confirmCapturesTheBoxsBlocksUnderANewId() {
        set(new BlockPos(0, 64, 0), Blocks.STONE);
        set(new BlockPos(1, 65, 1), Blocks.DIRT);
        set(new BlockPos(3, 64, 0), Blocks.STONE);
        // The box runs from 0,64,0 to 1,65,1, eight positions; only the two set blocks are
        // captured, in this order, and the stone at 3,64,0 lies outside it.
        click(overworld, 0, 64, 0);
        click(overworld, 1, 65, 1);
        assertEquals(SUCCESS, use(overworld));
        assertEquals("Snapshot captured: 2 blocks", lastMessage());
        AreaSnapshot snapshot = stack.get(SNAPSHOT.get());
        assertEquals(List.of(new SavedBlock(new BlockPos(0, 64, 0), Blocks.STONE.defaultBlockState()),
                new SavedBlock(new BlockPos(1, 65, 1), Blocks.DIRT.defaultBlockState())), snapshot.blocks());
        SnapshotRef ref = stack.get(SNAPSHOT_REF.get());
        assertEquals(Level.OVERWORLD, ref.dimension());
        assertSame(snapshot, SnapshotData.get(overworld).get(ref.id()).snapshot);
    }

    @Test
    void confirmNeedsBothCornersInThisDimension() {
        click(overworld, 0, 64, 0);
        assertEquals(FAIL, use(overworld));
        assertEquals("Pick both corners first", lastMessage());
        click(overworld, 1, 64, 1);
        // Both corners are set now, so this failure comes only from confirming in the nether while
        // the selection is in the overworld.
        assertEquals(FAIL, use(nether));
        assertEquals("The selection is in another dimension", lastMessage());
        assertNull(stack.get(SNAPSHOT.get()));
    }

    @Test
    void clickWhileASnapshotIsHeldChangesNothing() {
        confirm(0, 64, 0, 1, 64, 1);
        AreaSelection selection = stack.get(SELECTION.get());
        assertEquals(FAIL, click(overworld, 5, 5, 5));
        assertEquals("A snapshot is active: release or reset it first", lastMessage());
        assertEquals(selection, stack.get(SELECTION.get()));
    }

    @Test
    void releaseInAnotherDimensionRemovesTheEntryOfTheRefsDimension() {
        confirm(0, 64, 0, 1, 64, 1);
        // With a snapshot held, a use in the air releases it even from the nether: the entry
        // leaves the overworld data, the dimension the ref names, and all three components are
        // cleared.
        assertEquals(SUCCESS, use(nether));
        assertEquals("Snapshot released", lastMessage());
        assertTrue(SnapshotData.get(overworld).all().isEmpty());
        assertNull(stack.get(SELECTION.get()));
        assertNull(stack.get(SNAPSHOT.get()));
        assertNull(stack.get(SNAPSHOT_REF.get()));
    }

    @Test
    void shiftClickResetsOnABlockAndInTheAir() {
        confirm(0, 64, 0, 1, 64, 1);
        player.setShiftKeyDown(true);
        // Shift resets from any block, even one far from the box, removing the stored entry as
        // well as the components.
        assertEquals(SUCCESS, click(overworld, 9, 9, 9));
        assertEquals("Selection and snapshot reset", lastMessage());
        assertTrue(SnapshotData.get(overworld).all().isEmpty());
        assertNull(stack.get(SNAPSHOT_REF.get()));
        assertNull(stack.get(SELECTION.get()));
        player.setShiftKeyDown(false);
        click(overworld, 0, 64, 0);
        player.setShiftKeyDown(true);
        assertEquals(SUCCESS, use(overworld));
        assertNull(stack.get(SELECTION.get()));
    }

    @Test
    void tooltipShowsTheStateThenTheControls() {
        assertStatus("No selection", ChatFormatting.GRAY);
        click(overworld, 0, 64, 0);
        assertStatus("Corner 1 set, pick corner 2", ChatFormatting.GOLD);
        // Corners 0,64,0 and 2,66,1 span x 0..2, y 64..66 and z 0..1, which the tooltip reports as
        // 3 x 3 x 2.
        click(overworld, 2, 66, 1);
        assertStatus("Selection ready: 3 x 3 x 2", ChatFormatting.YELLOW);
        use(overworld);
        assertEquals("Snapshot captured: 0 blocks", lastMessage());
        // A capture of zero blocks still shows the selection as ready, not as an active snapshot.
        assertStatus("Selection ready: 3 x 3 x 2", ChatFormatting.YELLOW);
        // This use has to release the empty snapshot, or confirm's clicks below would be refused
        // while it is held.
        use(overworld);
        set(new BlockPos(0, 64, 0), Blocks.STONE);
        confirm(0, 64, 0, 0, 64, 0);
        List<Component> lines = assertStatus("Snapshot active: 1 blocks", ChatFormatting.GREEN);
        assertEquals(List.of("Right-click blocks: pick corners", "Right-click air: confirm or release", "Shift + right-click: reset"),
                lines.subList(1, 4).stream().map(Component::getString).toList());
        assertEquals(ChatFormatting.DARK_GRAY, ((MutableComponent) lines.get(3)).getStyle());
    }

    /**
     * Builds the tooltip into a fresh list, checks the first line's text and colour, and returns
     * all lines so the caller can check the rest.
     */
    private List<Component> assertStatus(String text, ChatFormatting color) {
        List<Component> lines = new ArrayList<>();
        stack.getItem().appendHoverText(stack, Item.TooltipContext.EMPTY, lines, TooltipFlag.NORMAL);
        assertEquals(text, lines.get(0).getString());
        assertEquals(color, ((MutableComponent) lines.get(0)).getStyle());
        return lines;
    }
}
