/*
 * Rewrites a disc stack's enchantments into allowed combinations: Keen Edge is capped at 3, Curve
 * is dropped when Homing is also present, and Flame is swapped for Fire Aspect. It resolves every
 * enchantment from the level's registry, reads the current levels, and returns early without
 * touching the stack when nothing needs changing.
 */
package dev.disc;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;

public final class DiscEnchantments {
    private static ResourceKey<Enchantment> key(String name) {
        return ResourceKey.create(Registries.ENCHANTMENT, ThrowingDiscMod.id(name));
    }

    public static void normalize(ItemStack stack, Level level) {
        // lookupOrThrow and getOrThrow throw if the registry or any of these enchantments is
        // absent, so the enchantment data must be loaded before this runs.
        Registry<Enchantment> reg = level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT);
        var keen = reg.getOrThrow(key("keen_edge"));
        var homing = reg.getOrThrow(key("homing"));
        var curve = reg.getOrThrow(key("curve"));
        var flame = reg.getOrThrow(Enchantments.FLAME);
        var fire = reg.getOrThrow(Enchantments.FIRE_ASPECT);
        int oldKeen = EnchantmentHelper.getItemEnchantmentLevel(keen, stack);
        int oldFlame = EnchantmentHelper.getItemEnchantmentLevel(flame, stack);
        boolean conflicting = EnchantmentHelper.getItemEnchantmentLevel(homing, stack) > 0
                && EnchantmentHelper.getItemEnchantmentLevel(curve, stack) > 0;
        // Example: Keen Edge 2 with no Flame and Homing alone returns here, while Keen Edge 5
        // continues and is cut to 3.
        if (oldKeen <= 3 && oldFlame == 0 && !conflicting) return;
        EnchantmentHelper.updateEnchantments(stack, mutable -> {
            if (oldKeen > 3) mutable.set(keen, 3);
            if (conflicting) mutable.set(curve, 0);
            if (oldFlame > 0) {
                mutable.set(flame, 0);
                // Level 0 removes Flame, and Fire Aspect becomes at least 1 while an existing
                // higher level, say 2, is kept.
                mutable.set(fire, Math.max(1, mutable.getLevel(fire)));
            }
        });
    }

    private DiscEnchantments() {}
}
