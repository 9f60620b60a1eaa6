// Stand-in for the game's anvil.
package net.minecraft.world.inventory;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

public class AnvilMenu extends AbstractContainerMenu {
    public AnvilMenu() { for (int i = 0; i < 3; i++) slots.add(new Slot(this, i)); }

    @Override public void slotsChanged(int index) { if (index < 2) createResult(); }

    protected void createResult() {
        ItemStack left = getSlot(0).getItem(), right = getSlot(1).getItem();
        if (left.isEmpty() || right.isEmpty()) {
            getSlot(2).set(ItemStack.EMPTY);
            return;
        }
        // This merges levels without cost, repair or compatibility checks, unlike the game's
        // anvil.
        ItemStack result = left.copy();
        EnchantmentHelper.getEnchantmentsForCrafting(right).levels().forEach((enchantment, level) ->
                result.enchantments.set(enchantment, Math.max(level, result.enchantments.getLevel(enchantment))));
        getSlot(2).set(result);
    }
}
