// Stand-in for the game's menu slot.
package net.minecraft.world.inventory;

import net.minecraft.world.item.ItemStack;

public class Slot {
    private final AbstractContainerMenu menu;
    private final int index;
    private ItemStack item = ItemStack.EMPTY;

    public Slot(AbstractContainerMenu menu, int index) {
        this.menu = menu;
        this.index = index;
    }

    public ItemStack getItem() { return item; }

    public void set(ItemStack stack) {
        item = stack;
        menu.slotsChanged(index);
    }
}
