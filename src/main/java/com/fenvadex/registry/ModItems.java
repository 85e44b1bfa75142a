/*
 * Registers the one item of this namespace, area_selector, built as an AreaSelectorItem that
 * stacks to one, so each stack carries a single selection and snapshot. The creative tab reads it
 * through AREA_SELECTOR.
 */
package com.fenvadex.registry;

import com.fenvadex.FenvaDexMod;
import com.fenvadex.item.AreaSelectorItem;

import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModItems {

    /**
     * Item registry for the "fenvadex" namespace.
     */
    public static final DeferredRegister.Items ITEMS =
            DeferredRegister.createItems(FenvaDexMod.MODID);

    public static final DeferredItem<Item> AREA_SELECTOR =
            ITEMS.register("area_selector", () ->
                    new AreaSelectorItem(new Item.Properties().stacksTo(1))
            );

    private ModItems() {}
}
