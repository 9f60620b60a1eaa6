// Stand-in for the game's item.
package net.minecraft.world.item;

import java.util.*;

import net.minecraft.core.component.*;
import net.minecraft.resources.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.Level;

public class Item {
    public static final Identifier BASE_ATTACK_DAMAGE_ID = Identifier.withDefaultNamespace("base_attack_damage");
    public static final Identifier BASE_ATTACK_SPEED_ID = Identifier.withDefaultNamespace("base_attack_speed");
    public final ResourceKey<Item> key;
    public final int maxDamage, enchantmentValue;
    public final Identifier repairItems;
    public final boolean fireResistant;
    final Map<DataComponentType<?>, Object> components;

    public Item(Properties properties) {
        key = properties.key;
        maxDamage = properties.maxDamage;
        enchantmentValue = properties.enchantmentValue;
        repairItems = properties.repairItems;
        fireResistant = properties.fireResistant;
        components = Map.copyOf(properties.components);
    }

    public InteractionResult use(Level level, Player player, InteractionHand hand) { return InteractionResult.PASS; }

    public static class Properties {
        private ResourceKey<Item> key;
        private int maxDamage, enchantmentValue;
        private Identifier repairItems;
        private boolean fireResistant;
        private final Map<DataComponentType<?>, Object> components = new HashMap<>();

        public Properties setId(ResourceKey<Item> key) {
            this.key = key;
            return this;
        }

        /**
         * Only the damage cap is set here, unlike the game, which also limits stacking to one.
         */
        public Properties durability(int maxDamage) {
            this.maxDamage = maxDamage;
            return this;
        }

        public Properties enchantable(int enchantmentValue) {
            this.enchantmentValue = enchantmentValue;
            return this;
        }

        public Properties repairable(Identifier repairItems) {
            this.repairItems = repairItems;
            return this;
        }

        public Properties fireResistant() {
            fireResistant = true;
            return this;
        }

        public <T> Properties component(DataComponentType<T> type, T value) {
            components.put(type, value);
            return this;
        }

        public Properties attributes(ItemAttributeModifiers modifiers) {
            return component(DataComponents.ATTRIBUTE_MODIFIERS, modifiers);
        }
    }
}
