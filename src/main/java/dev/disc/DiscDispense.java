/*
 * Dispenser behaviour that fires one disc from the stack as a ThrowingDiscEntity along the
 * dispenser's facing direction. It finds the container slot holding the stack, launches a one-item
 * copy and spawns it, then takes the item from the stack and damages the flying copy, discarding
 * the entity if that breaks it.
 */
package dev.disc;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.Direction;
import net.minecraft.core.dispenser.BlockSource;
import net.minecraft.core.dispenser.DispenseBehavior;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraft.world.phys.Vec3;

public final class DiscDispense implements DispenseBehavior {
    public static final DiscDispense INSTANCE = new DiscDispense();
    /**
     * A unit codec carries no data and always decodes to INSTANCE, which works because the
     * behaviour holds no state.
     */
    public static final MapCodec<DiscDispense> CODEC = MapCodec.unit(INSTANCE);

    @Override
    public MapCodec<DiscDispense> codec() {
        return CODEC;
    }

    @Override
    public DispenseResult execute(BlockSource source, ItemStack stack) {
        // -1 remains when no slot holds this exact stack object, since the match is by identity,
        // not contents.
        int slot = -1;
        for (int i = 0; i < source.blockEntity().getContainerSize(); i++)
            if (source.blockEntity().getItem(i) == stack) {
                slot = i;
                break;
            }
        Direction direction = source.state().getValue(DispenserBlock.FACING);
        var disc = new ThrowingDiscEntity(ModEntities.DISC, source.level());
        disc.launchFromDispenser(source.level(), source.pos(),
                new Vec3(direction.getStepX(), direction.getStepY(), direction.getStepZ()), stack.copyWithCount(1),
                slot);
        // If the world refuses the entity, the stack is left untouched so nothing is consumed.
        if (!source.level().addFreshEntity(disc)) return DispenseResult.stoppingFailure();
        stack.shrink(1);
        // Durability is charged to the copy in flight rather than the remaining stack, which has
        // already lost that item.
        disc.getItem().hurtAndBreak(1, source.level(), null, broken -> {});
        if (disc.getItem().isEmpty()) disc.discard();
        else disc.keepFlightLoaded(source.level());
        return DispenseResult.success(stack);
    }

    private DiscDispense() {}
}
