// Stand-in for the game's enchantment levels on a stack.
package net.minecraft.world.item.enchantment;

import java.util.*;

import net.minecraft.core.Holder;

public final class ItemEnchantments {
    private final Map<Holder.Reference<Enchantment>, Integer> levels = new LinkedHashMap<>();

    /**
     * This hands out the live map, while the game's ItemEnchantments cannot be changed.
     */
    public Map<Holder.Reference<Enchantment>, Integer> levels() { return levels; }

    public Set<Holder.Reference<Enchantment>> keySet() { return Set.copyOf(levels.keySet()); }

    public int getLevel(Holder<Enchantment> enchantment) { return levels.getOrDefault(enchantment, 0); }

    public void set(Holder.Reference<Enchantment> enchantment, int level) {
        if (level <= 0) levels.remove(enchantment);
        else levels.put(enchantment, level);
    }
}
