/*
 * Creates and registers one ThrowingDiscItem per DiscTier and keeps them in an enum map for lookup
 * by tier. Each item takes half its tool material's durability along with the material's
 * enchantability and repair items. Each also uses DiscDispense in dispensers and carries main-hand
 * attack attributes from the tier's melee value.
 */
package dev.disc;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModItems {
    private static final Map<DiscTier, ThrowingDiscItem> ITEMS = new EnumMap<>(DiscTier.class);

    public static ThrowingDiscItem get(DiscTier tier) {
        // Returns null until initialize has run for the item registry.
        return ITEMS.get(tier);
    }

    public static void initialize(RegisterEvent event) {
        for (DiscTier tier : DiscTier.values()) {
            Identifier id = ThrowingDiscMod.id(tier.id + "_throwing_disc");
            ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, id);
            // Integer division halves durability, rounding down for odd values.
            var properties = new Item.Properties().setId(key).durability(tier.material.durability() / 2)
                    .enchantable(tier.material.enchantmentValue()).repairable(tier.material.repairItems());
            properties.component(DataComponents.DISPENSE_BEHAVIOR, Holder.direct(List.of(DiscDispense.INSTANCE)));
            // Player base attack damage is 1, so adding melee minus 1 gives a total of melee, 4
            // for iron, and attack speed -3 from the base 4 leaves one swing per second.
            properties.attributes(ItemAttributeModifiers.builder()
                    .add(Attributes.ATTACK_DAMAGE, new AttributeModifier(Item.BASE_ATTACK_DAMAGE_ID, tier.melee - 1.0, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
                    .add(Attributes.ATTACK_SPEED, new AttributeModifier(Item.BASE_ATTACK_SPEED_ID, -3.0, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND).build());
            // Netherite discs survive fire and lava as dropped items, like other netherite gear.
            if (tier == DiscTier.NETHERITE) properties.fireResistant();
            ThrowingDiscItem item = new ThrowingDiscItem(properties, tier);
            event.register(Registries.ITEM, id, () -> item);
            // The map is filled in the same loop, so get returns an item for every tier after
            // initialize.
            ITEMS.put(tier, item);
        }
    }

    private ModItems() {}
}
