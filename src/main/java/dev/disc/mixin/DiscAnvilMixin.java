/*
 * Post-filters AnvilMenu output when the left slot holds a ThrowingDiscItem. After createResult
 * fills slot 2, it reads the result's enchantments and the right-hand input. It empties the output
 * if the result holds mutually incompatible enchantments or the input is a book the disc cannot
 * take.
 */
package dev.disc.mixin;

import dev.disc.ThrowingDiscItem;

import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AnvilMenu.class)
public abstract class DiscAnvilMixin {
    // Clears the anvil result for discs carrying incompatible enchantments or books the disc cannot take.
    @Inject(method = "createResult", at = @At("RETURN"))
    private void throwingDisc$restrictBooks(final CallbackInfo ci) {
        final var menu = (AnvilMenu) (Object) this;
        final var disc = menu.getSlot(0).getItem();
        final var book = menu.getSlot(1).getItem();
        // Any other item in slot 0 leaves the result untouched.
        if (!(disc.getItem() instanceof ThrowingDiscItem)) return;
        final var result = menu.getSlot(2).getItem();
        final var applied = EnchantmentHelper.getEnchantmentsForCrafting(result).keySet();
        // Every ordered pair is checked, and the equals guard stops an enchantment being tested
        // against itself. An empty result has no enchantments and passes.
        for (final var first : applied) {
            for (final var second : applied) {
                if (!first.equals(second) && !Enchantment.areCompatible(first, second)) {
                    menu.getSlot(2).set(ItemStack.EMPTY);
                    return;
                }
            }
        }
        // Only enchanted books get the per-enchantment check; anything else in slot 1 is judged by
        // the conflict test alone.
        if (!book.is(Items.ENCHANTED_BOOK)) return;
        for (final var enchantment : EnchantmentHelper.getEnchantmentsForCrafting(book).keySet()) {
            // One enchantment the disc cannot accept is enough to empty the output.
            if (!enchantment.value().canEnchant(disc)) {
                menu.getSlot(2).set(ItemStack.EMPTY);
                return;
            }
        }
    }
}
