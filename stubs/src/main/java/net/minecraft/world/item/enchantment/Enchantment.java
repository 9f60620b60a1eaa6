// Stand-in for the game's data-driven enchantment.
package net.minecraft.world.item.enchantment;

import java.util.List;

import net.minecraft.core.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.ItemStack;

public record Enchantment(String supportedItems, List<String> exclusiveSet) {
    public boolean canEnchant(ItemStack stack) {
        return Registry.of(Registries.ITEM).matches(supportedItems, stack.getItem().key.location());
    }

    public static boolean areCompatible(Holder<Enchantment> first, Holder<Enchantment> second) {
        return !first.equals(second) && !first.value().excludes(second) && !second.value().excludes(first);
    }

    private boolean excludes(Holder<Enchantment> other) {
        return other instanceof Holder.Reference<Enchantment> reference && exclusiveSet.stream()
                .anyMatch(ref -> Registry.of(Registries.ENCHANTMENT).matches(ref, reference.key().location()));
    }
}
