// Stand-in for Minecraft: a block, with the ids of all block states.
package net.minecraft.world.level.block;

import net.minecraft.core.IdMapper;
import net.minecraft.world.level.block.state.BlockState;

public class Block {

    public static final int UPDATE_ALL = 3;
    public static final IdMapper<BlockState> BLOCK_STATE_REGISTRY = new IdMapper<>();

    private final BlockState defaultState;

    public Block(String name, boolean replaceable) {
        defaultState = new BlockState(name, replaceable);
        BLOCK_STATE_REGISTRY.add(defaultState);
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }
}
