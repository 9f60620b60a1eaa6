// Stand-in for the game's dispenser.
package net.minecraft.world.level.block;

import net.minecraft.core.*;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.dispenser.BlockSource;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.Vec3;

public class DispenserBlock extends Block {
    public static final Property<Direction> FACING = new Property<>("facing", Direction.NORTH);

    public DispenserBlock() { super("dispenser", true); }

    @Override public BlockEntity newBlockEntity(BlockPos pos) { return new DispenserBlockEntity(); }

    public void dispenseFrom(ServerLevel level, BlockState state, BlockPos pos) {
        if (!(level.getBlockEntity(pos) instanceof DispenserBlockEntity dispenser)) return;
        // Uses the first non-empty slot; the game's dispenser picks a random one.
        for (int slot = 0; slot < dispenser.getContainerSize(); slot++) {
            ItemStack stack = dispenser.getItem(slot);
            if (stack.isEmpty()) continue;
            var behaviors = stack.get(DataComponents.DISPENSE_BEHAVIOR);
            if (behaviors != null) {
                for (var behavior : behaviors.value()) {
                    var result = behavior.execute(new BlockSource(level, pos, state, dispenser), stack);
                    if (result.stack() != null) dispenser.setItem(slot, result.stack());
                    return;
                }
            }
            Vec3 front = Vec3.atCenterOf(pos).add(Vec3.atLowerCornerOf(state.getValue(FACING).getUnitVec3i()).scale(0.7));
            // The dropped item gets no motion here, while the game's default behavior throws it
            // forward with random spread.
            level.addFreshEntity(new ItemEntity(level, front.x, front.y, front.z, stack.copyWithCount(1)));
            stack.shrink(1);
            return;
        }
    }
}
