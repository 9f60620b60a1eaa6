// Stand-in for the game's shield component.
package net.minecraft.world.item.component;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public record BlocksAttacks() {
    public void disable(ServerLevel level, LivingEntity entity, float seconds, ItemStack stack) {
        // No sound plays and no cooldown scale applies, unlike the game.
        entity.addCooldown(stack.getItem(), level.getGameTime() + Math.round(seconds * 20.0F));
    }
}
