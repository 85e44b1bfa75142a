/*
 * Registers one creative tab titled by the itemGroup.fenvadex key, showing the area selector as
 * both its icon and its only listed item. The icon and display lambdas fetch
 * ModItems.AREA_SELECTOR lazily, so they depend on item registration having completed when the tab
 * is built or displayed.
 */
package com.fenvadex.registry;

import com.fenvadex.FenvaDexMod;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModCreativeTab {

    /**
     * Tab registry for the "fenvadex" namespace; it must be registered with the mod event bus
     * for MAIN to exist.
     */
    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, FenvaDexMod.MODID);

    /**
     * The builder supplier runs when TABS is processed during registration, giving the tab the id
     * fenvadex:main.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> MAIN =
            TABS.register("main", () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.fenvadex"))
                    .icon(() -> new ItemStack(ModItems.AREA_SELECTOR.get()))
                    .displayItems((params, output) ->
                            output.accept(ModItems.AREA_SELECTOR.get()))
                    .build());

    private ModCreativeTab() {}
}
