/*
 * Lists per-material disc stats: thrown damage, melee damage, base flight range, and the tool
 * material that supplies durability, enchantability and repair items.
 */
package dev.disc;

import net.minecraft.world.item.ToolMaterial;

public enum DiscTier {
    COPPER("copper", 5.0f, 3.0f, 14.0, ToolMaterial.COPPER),
    IRON("iron", 6.0f, 4.0f, 16.0, ToolMaterial.IRON),
    GOLD("gold", 5.0f, 3.0f, 18.0, ToolMaterial.GOLD),
    DIAMOND("diamond", 7.5f, 5.0f, 19.0, ToolMaterial.DIAMOND),
    NETHERITE("netherite", 8.5f, 6.0f, 21.0, ToolMaterial.NETHERITE);
    /**
     * id forms the item registry path, for example iron_throwing_disc.
     */
    public final String id;
    public final float damage, melee;
    public final double range;
    public final ToolMaterial material;

    DiscTier(String id, float damage, float melee, double range, ToolMaterial material) {
        this.id = id;
        this.damage = damage;
        this.melee = melee;
        this.range = range;
        this.material = material;
    }
}
