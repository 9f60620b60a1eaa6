// Stand-in for the game's dispense behaviour.
package net.minecraft.core.dispenser;

import com.mojang.serialization.MapCodec;

import net.minecraft.world.item.ItemStack;

public interface DispenseBehavior {
    MapCodec<? extends DispenseBehavior> codec();

    DispenseResult execute(BlockSource source, ItemStack stack);

    record DispenseResult(ItemStack stack) {
        public static DispenseResult success(ItemStack stack) { return new DispenseResult(stack); }

        public static DispenseResult stoppingFailure() { return new DispenseResult(null); }
    }
}
