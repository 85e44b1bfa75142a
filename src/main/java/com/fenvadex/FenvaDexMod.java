/*
 * Mod entry point: the loader constructs this class with the mod event bus and the mod's
 * container. The constructor attaches the data component, item and creative tab deferred registers
 * to that bus and registers the server config.
 */
package com.fenvadex;

import com.fenvadex.registry.ModCreativeTab;
import com.fenvadex.registry.ModDataComponents;
import com.fenvadex.registry.ModItems;
import com.mojang.logging.LogUtils;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

import org.slf4j.Logger;

@Mod(FenvaDexMod.MODID)
public class FenvaDexMod {

    public static final String MODID = "fenvadex";
    public static final Logger LOGGER = LogUtils.getLogger();

    public FenvaDexMod(IEventBus modEventBus, ModContainer modContainer) {
        ModDataComponents.COMPONENTS.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);
        ModCreativeTab.TABS.register(modEventBus);

        // SERVER type makes the values per world and loaded on the server side, so
        // Config.REGEN_DELAY_TICKS should only be read once a world is running.
        modContainer.registerConfig(ModConfig.Type.SERVER, Config.SPEC);
        LOGGER.info("Area Restore mod initialized");
    }
}
