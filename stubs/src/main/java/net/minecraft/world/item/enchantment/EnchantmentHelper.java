// Stand-in for the game's enchantment helper.
package net.minecraft.world.item.enchantment;

import java.util.function.Consumer;

import net.minecraft.core.Holder;
import net.minecraft.world.item.ItemStack;

public final class EnchantmentHelper {
    public static int getItemEnchantmentLevel(Holder<Enchantment> enchantment, ItemStack stack) {
        return stack.enchantments.getLevel(enchantment);
    }

    public static void updateEnchantments(ItemStack stack, Consumer<ItemEnchantments> update) {
        update.accept(stack.enchantments);
    }

    /** A book's stored enchantments, or the item's own: both are kept in the stack's enchantments. */
    public static ItemEnchantments getEnchantmentsForCrafting(ItemStack stack) { return stack.enchantments; }

    private EnchantmentHelper() {}
}
