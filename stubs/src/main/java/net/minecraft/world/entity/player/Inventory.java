// Stand-in for the game's player inventory.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    private final ItemStack[] items = new ItemStack[41];
    private int selected;

    public Inventory() { Arrays.fill(items, ItemStack.EMPTY); }

    public static boolean isHotbarSlot(int slot) { return slot >= 0 && slot < 9; }

    public ItemStack getItem(int slot) { return items[slot]; }

    public void setItem(int slot, ItemStack stack) { items[slot] = stack; }

    public int getSelectedSlot() { return selected; }

    public void setSelectedSlot(int slot) { selected = slot; }

    public int getFreeSlot() {
        for (int slot = 0; slot < 36; slot++)
            if (items[slot].isEmpty()) return slot;
        return -1;
    }

    /** Moves the stack into the first free main slot; false when there is none. */
    public boolean add(ItemStack stack) {
        // This never merges into a partial stack of the same item, unlike the game, which fills
        // those first.
        int slot = getFreeSlot();
        if (slot < 0 || stack.isEmpty()) return false;
        items[slot] = stack.copy();
        stack.shrink(stack.getCount());
        return true;
    }

    public void setChanged() {
    }
}
