// Stand-in for the host (Minecraft with NeoForge): loads the mod as FML does and plays one short round.
package example;

import com.fenvadex.FenvaDexMod;
import com.fenvadex.event.BlockRegenerationHandler;
import com.fenvadex.registry.ModCreativeTab;
import com.fenvadex.registry.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ExampleHost {

    /** The host's part of loading the mod; a host does it once. */
    public static ModContainer loadMod() {
        IEventBus modBus = BusBuilder.builder().build();
        ModContainer container = new ModContainer();
        new FenvaDexMod(modBus, container);
        // Posts a single RegisterEvent; NeoForge's loader fires one RegisterEvent for each
        // registry.
        modBus.post(new RegisterEvent());
        NeoForge.EVENT_BUS.register(BlockRegenerationHandler.class);
        return container;
    }

    public static void main(String[] args) {
        loadMod();
        CreativeModeTab tab = ModCreativeTab.MAIN.get();
        System.out.println("Creative tab: " + tab.getDisplayName().getString());

        MinecraftServer server = new MinecraftServer();
        ServerLevel level = server.getLevel(Level.OVERWORLD);
        for (BlockPos pos : BlockPos.betweenClosed(new BlockPos(0, 64, 0), new BlockPos(2, 64, 2))) {
            level.setBlock(pos, Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        }
        Player player = new Player();
        ItemStack stack = new ItemStack(ModItems.AREA_SELECTOR);
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        Item item = stack.getItem();

        item.useOn(new UseOnContext(level, player, InteractionHand.MAIN_HAND, new BlockPos(0, 64, 0)));
        item.useOn(new UseOnContext(level, player, InteractionHand.MAIN_HAND, new BlockPos(2, 64, 2)));
        printTooltip(item, stack);
        item.use(level, player, InteractionHand.MAIN_HAND);
        printTooltip(item, stack);

        BlockPos broken = new BlockPos(1, 64, 1);
        level.setBlock(broken, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
        System.out.println("Broken at game tick " + level.getGameTime() + ": " + level.getBlockState(broken));
        while (level.getBlockState(broken).isAir() && level.getGameTime() < 1000) {
            server.tick();
        }
        System.out.println("At game tick " + level.getGameTime() + ": " + level.getBlockState(broken));
    }

    private static void printTooltip(Item item, ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        item.appendHoverText(stack, Item.TooltipContext.EMPTY, lines, TooltipFlag.NORMAL);
        lines.forEach(line -> System.out.println("[tooltip] " + line.getString()));
    }
}
