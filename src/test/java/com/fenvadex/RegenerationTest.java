/*
 * Captures a row of three stone blocks, changes them and ticks the server. A changed block must
 * return after the delay, a differing placed block must stay, and an entry naming another
 * dimension must not be applied here.
 */
package com.fenvadex;

import static org.junit.jupiter.api.Assertions.*;

import com.fenvadex.component.AreaSnapshot;
import com.fenvadex.component.SavedBlock;
import com.fenvadex.data.SnapshotData;
import com.fenvadex.registry.ModDataComponents;

import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class RegenerationTest extends HostTest {

    final BlockPos a = new BlockPos(0, 64, 0);
    final BlockPos b = new BlockPos(1, 64, 0);
    final BlockPos c = new BlockPos(2, 64, 0);

    /**
     * Returns the stored entry, found by the stack's ref id, so a test can watch its
     * pendingRestores.
     */
    SnapshotData.Entry captureRow() {
        set(a, Blocks.STONE);
        set(b, Blocks.STONE);
        set(c, Blocks.STONE);
        confirm(0, 64, 0, 2, 64, 0);
        return SnapshotData.get(overworld).get(stack.get(ModDataComponents.SNAPSHOT_REF.get()).id());
    }

    @Test
    void brokenBlockComesBackAfterTheDelay() {
        captureRow();
        set(b, Blocks.AIR);
        // The block is broken before any tick; it is still air after 60 ticks and back after the
        // 61st.
        tick(60);
        assertTrue(at(b).isAir());
        tick(1);
        assertEquals(Blocks.STONE.defaultBlockState(), at(b));
    }

    @Test
    void grassIsReplacedWhileAPlacedBlockStaysAndRightBlocksClearTheirTimers() {
        SnapshotData.Entry entry = captureRow();
        set(a, Blocks.AIR);
        set(b, Blocks.AIR);
        set(c, Blocks.SHORT_GRASS);
        // One tick is enough for all three changed positions, grass included, to get a timer.
        tick(1);
        assertEquals(Set.of(a, b, c), entry.pendingRestores.keySet());
        set(a, Blocks.DIRT);
        set(b, Blocks.STONE);
        // Dirt placed at a stays, grass at c turns back to stone, and b already holds stone, so
        // after these ticks no timer is left.
        tick(60);
        assertEquals(Blocks.DIRT.defaultBlockState(), at(a));
        assertEquals(Blocks.STONE.defaultBlockState(), at(c));
        assertTrue(entry.pendingRestores.isEmpty());
    }

    @Test
    void entryOfAnotherDimensionIsNotEnforcedInThisLevel() {
        // The entry is stored in the overworld's data, but its snapshot names the nether.
        SnapshotData.get(overworld).put(UUID.randomUUID(),
                new AreaSnapshot(List.of(new SavedBlock(a, Blocks.STONE.defaultBlockState())), Level.NETHER));
        tick(61);
        assertTrue(at(a).isAir());
    }
}
