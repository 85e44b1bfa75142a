// Stand-in for Minecraft: a player holding one stack; messages for the action bar are printed.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

public class Player {

    private ItemStack held;
    private boolean shiftKeyDown;

    /**
     * Ignores the hand, where Minecraft keeps separate main-hand and off-hand stacks.
     */
    public ItemStack getItemInHand(InteractionHand hand) {
        return held;
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        held = stack;
    }

    public boolean isShiftKeyDown() {
        return shiftKeyDown;
    }

    public void setShiftKeyDown(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    public void displayClientMessage(Component message, boolean actionBar) {
        System.out.println("[" + (actionBar ? "action bar" : "chat") + "] " + message.getString());
    }
}
