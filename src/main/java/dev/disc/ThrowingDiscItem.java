/*
 * A throwing disc of one tier. Using it on the server throws a one-item copy of the held stack as a
 * ThrowingDiscEntity, which comes back to the slot it left, and takes one from the held stack.
 */
package dev.disc;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class ThrowingDiscItem extends Item {
    public final DiscTier tier;

    public ThrowingDiscItem(Item.Properties properties, DiscTier tier) {
        super(properties);
        this.tier = tier;
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack held = player.getItemInHand(hand);
        if (level instanceof ServerLevel server && player instanceof ServerPlayer thrower) {
            var disc = new ThrowingDiscEntity(ModEntities.DISC, server);
            // Slot 40 is the off hand; a main-hand throw comes back to the selected hotbar slot.
            disc.launch(thrower, held.copyWithCount(1),
                    hand == InteractionHand.OFF_HAND ? 40 : thrower.getInventory().getSelectedSlot());
            disc.damageForThrow(thrower, hand);
            if (!disc.isRemoved()) {
                server.addFreshEntity(disc);
                disc.keepFlightLoaded(server);
            }
            held.shrink(1);
        }
        return InteractionResult.SUCCESS;
    }
}
