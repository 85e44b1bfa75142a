/*
 * Field initializers build a server with its overworld and nether, a stack and a player that
 * records every message, and the constructor then puts the stack in the main hand. Helpers wrap
 * block clicks, air uses, a full overworld capture, overworld block access and server ticks, so
 * tests read as player actions.
 */
package com.fenvadex;

import com.fenvadex.registry.ModItems;

import example.ExampleHost;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/** Loads the mod once, as the example host does, and gives each test a server and a player holding the Area Selector. */
abstract class HostTest {

    /**
     * Static, so loadMod runs once when HostTest is first initialised and every test class shares
     * its registrations.
     */
    static final net.neoforged.fml.ModContainer CONTAINER = ExampleHost.loadMod();

    /**
     * JUnit makes a new instance for each test method, so each test gets its own server, levels,
     * stack and message list.
     */
    final MinecraftServer server = new MinecraftServer();
    final ServerLevel overworld = server.getLevel(Level.OVERWORLD);
    final ServerLevel nether = server.getLevel(Level.NETHER);
    final List<String> messages = new ArrayList<>();
    final ItemStack stack = new ItemStack(ModItems.AREA_SELECTOR);
    final Player player = new Player() {
        // Records the text whether it was meant for the chat or the action bar.
        @Override
        public void displayClientMessage(Component message, boolean actionBar) {
            messages.add(message.getString());
        }
    };

    HostTest() {
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
    }

    InteractionResult click(Level level, int x, int y, int z) {
        return stack.getItem().useOn(new UseOnContext(level, player, InteractionHand.MAIN_HAND, new BlockPos(x, y, z)));
    }

    InteractionResult use(Level level) {
        return stack.getItem().use(level, player, InteractionHand.MAIN_HAND).getResult();
    }

    /**
     * Results are not checked, so a refused click goes unnoticed; the box is always in the
     * overworld.
     */
    void confirm(int x1, int y1, int z1, int x2, int y2, int z2) {
        click(overworld, x1, y1, z1);
        click(overworld, x2, y2, z2);
        use(overworld);
    }

    /**
     * Throws IndexOutOfBoundsException when no message has arrived yet.
     */
    String lastMessage() {
        return messages.get(messages.size() - 1);
    }

    void set(BlockPos pos, Block block) {
        overworld.setBlock(pos, block.defaultBlockState(), Block.UPDATE_ALL);
    }

    BlockState at(BlockPos pos) {
        return overworld.getBlockState(pos);
    }

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tick();
        }
    }
}
