package com.fenvadex.event;

import com.fenvadex.FenvaDexMod;
import com.fenvadex.Config;
import com.fenvadex.component.SavedBlock;
import com.fenvadex.data.SnapshotData;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

/**
 * Server-side enforcement of area snapshots.
 *
 * Every server tick we check each stored snapshot: when a block inside an area
 * differs from its expected state, we (re)set it after a configurable delay.
 * The delay is read from the server config on every tick.
 */
@EventBusSubscriber(modid = FenvaDexMod.MODID)
public final class BlockRegenerationHandler {

    private BlockRegenerationHandler() {}

    @SubscribeEvent
    public static void onServerTickPost(ServerTickEvent.Post event) {
        // Read every tick, so config changes take effect without a restart.
        int delay = Config.REGEN_DELAY_TICKS.get();

        for (ServerLevel level : event.getServer().getAllLevels()) {
            SnapshotData data = SnapshotData.get(level);
            // Skips levels with no snapshots before reading the game time.
            if (data.all().isEmpty()) {
                continue;
            }
            long now = level.getGameTime();
            for (SnapshotData.Entry entry : data.all().values()) {
                // Entries whose dimension differs from the level they are stored in are never
                // enforced there.
                if (!entry.snapshot.dimension().equals(level.dimension())) {
                    continue;
                }
                enforce(level, entry, now, delay);
            }
        }
    }

    private static void enforce(ServerLevel level, SnapshotData.Entry entry, long now, int delay) {
        for (SavedBlock saved : entry.snapshot.blocks()) {
            BlockPos pos = saved.pos();
            // Unloaded chunks are skipped without loading them, and their timers are left as they
            // are.
            if (!level.hasChunkAt(pos)) {
                continue;
            }
            BlockState current = level.getBlockState(pos);
            if (current.equals(saved.state())) {
                // Block is correct again — clear any pending timer.
                entry.pendingRestores.remove(pos);
                continue;
            }
            // Only regenerate over air / replaceable blocks; anything else
            // clears the pending timer and is left in place.
            if (!current.isAir() && !current.canBeReplaced()) {
                entry.pendingRestores.remove(pos);
                continue;
            }

            // The first tick a block is seen wrong only starts the timer. With delay 60, a break
            // seen at tick 1000 is restored at tick 1060 or later.
            Long brokenAt = entry.pendingRestores.get(pos);
            if (brokenAt == null) {
                entry.pendingRestores.put(pos, now);
                continue;
            }
            // Uses elapsed game time, so a timer carried over an unloaded stretch can restore as
            // soon as the chunk loads again.
            if (now - brokenAt < delay) {
                continue;
            }

            // UPDATE_ALL notifies neighbours and clients so the restored block is visible and
            // updates its surroundings.
            level.setBlock(pos, saved.state(), Block.UPDATE_ALL);
            entry.pendingRestores.remove(pos);

            // Tiny sparkle FX so the regeneration is visible without being noisy.
            level.sendParticles(ParticleTypes.HAPPY_VILLAGER,
                    pos.getX() + 0.5, pos.getY() + 0.7, pos.getZ() + 0.5,
                    2, 0.2, 0.2, 0.2, 0.0);
            level.playSound(null, pos,
                    SoundEvents.AMETHYST_BLOCK_CHIME,
                    SoundSource.BLOCKS,
                    0.2F, 1.6F);
        }
    }
}
