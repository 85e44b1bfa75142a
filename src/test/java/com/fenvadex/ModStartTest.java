/*
 * Checks what loading the mod leaves behind, through the container HostTest loaded once. The item
 * and three component types must be registered, the server config must be the mod's spec with a
 * 60-tick regeneration delay, and the creative tab must have its id, title and icon and list only
 * the Area Selector.
 */
package com.fenvadex;

import static org.junit.jupiter.api.Assertions.*;

import com.fenvadex.item.AreaSelectorItem;
import com.fenvadex.registry.ModCreativeTab;
import com.fenvadex.registry.ModDataComponents;
import com.fenvadex.registry.ModItems;

import java.util.List;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.config.ModConfig;

import org.junit.jupiter.api.Test;

class ModStartTest extends HostTest {

    @Test
    void startCreatesEntriesAndRegistersServerConfig() {
        assertInstanceOf(AreaSelectorItem.class, ModItems.AREA_SELECTOR.get());
        assertNotNull(ModDataComponents.SELECTION.get());
        assertNotNull(ModDataComponents.SNAPSHOT.get());
        assertNotNull(ModDataComponents.SNAPSHOT_REF.get());
        assertSame(Config.SPEC, CONTAINER.getConfig(ModConfig.Type.SERVER));
        // 60 matches RegenerationTest, where a broken block is back on the 61st tick.
        assertEquals(60, Config.REGEN_DELAY_TICKS.get());
    }

    @Test
    void creativeTabShowsOnlyTheAreaSelector() {
        CreativeModeTab tab = ModCreativeTab.MAIN.get();
        assertEquals("fenvadex:main", ModCreativeTab.MAIN.getId().toString());
        assertEquals("Area Restore", tab.getDisplayName().getString());
        assertSame(ModItems.AREA_SELECTOR.get(), tab.getIconItem().getItem());
        assertEquals(List.of(ModItems.AREA_SELECTOR.get()), tab.getDisplayItems().stream().map(ItemStack::getItem).toList());
    }
}
