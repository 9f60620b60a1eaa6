// Stand-in for the game's item attribute modifiers component.
package net.minecraft.world.item.component;

import java.util.*;

import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes.Attribute;

public record ItemAttributeModifiers(List<Entry> modifiers) {
    public static Builder builder() { return new Builder(); }

    /** The attribute's base plus every added value for that slot group. */
    public double apply(Attribute attribute, EquipmentSlotGroup slot) {
        // Every modifier is added here, since only the additive operation exists, while the game
        // also multiplies.
        double value = attribute.base();
        for (Entry entry : modifiers)
            if (entry.attribute == attribute && entry.slot == slot) value += entry.modifier.amount();
        return value;
    }

    public record Entry(Attribute attribute, AttributeModifier modifier, EquipmentSlotGroup slot) {
    }

    public static final class Builder {
        private final List<Entry> entries = new ArrayList<>();

        public Builder add(Attribute attribute, AttributeModifier modifier, EquipmentSlotGroup slot) {
            entries.add(new Entry(attribute, modifier, slot));
            return this;
        }

        public ItemAttributeModifiers build() { return new ItemAttributeModifiers(List.copyOf(entries)); }
    }
}
