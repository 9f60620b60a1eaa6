// Stand-in for the game's item component types the mod and the host use.
package net.minecraft.core.component;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.dispenser.DispenseBehavior;
import net.minecraft.world.item.component.*;

public final class DataComponents {
    public static final DataComponentType<Holder<List<DispenseBehavior>>> DISPENSE_BEHAVIOR = new DataComponentType<>("dispense_behavior");
    public static final DataComponentType<BlocksAttacks> BLOCKS_ATTACKS = new DataComponentType<>("blocks_attacks");
    public static final DataComponentType<ItemAttributeModifiers> ATTRIBUTE_MODIFIERS = new DataComponentType<>("attribute_modifiers");

    private DataComponents() {}
}
