// Stand-in for the game's player.
package net.minecraft.world.entity.player;

import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();
    public AbstractContainerMenu containerMenu = new AbstractContainerMenu();

    protected Player(EntityType<? extends Player> type, Level level) { super(type, level); }

    public Inventory getInventory() { return inventory; }

    @Override
    public ItemStack getItemInHand(InteractionHand hand) {
        return inventory.getItem(hand == InteractionHand.MAIN_HAND ? inventory.getSelectedSlot() : 40);
    }

    @Override
    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        inventory.setItem(hand == InteractionHand.MAIN_HAND ? inventory.getSelectedSlot() : 40, stack);
    }

    @Override protected float getEyeHeight() { return 1.62F; }

    public boolean canHarmPlayer(Player other) {
        // Only the server's PvP switch is checked, unlike the game, which also checks teams and
        // friendly fire.
        return !(level() instanceof ServerLevel level) || level.getServer().isPvpAllowed();
    }

    /** Hits with the damage the main-hand item's attribute modifiers give. */
    public void attack(Entity target) {
        // Only the item's modifiers count here, with no cooldown scaling, critical hits, sweeps,
        // knockback or enchantment damage as in the game.
        var modifiers = getItemInHand(InteractionHand.MAIN_HAND).get(DataComponents.ATTRIBUTE_MODIFIERS);
        double damage = modifiers == null ? Attributes.ATTACK_DAMAGE.base() : modifiers.apply(Attributes.ATTACK_DAMAGE, EquipmentSlotGroup.MAINHAND);
        target.hurtServer((ServerLevel) level(), damageSources().playerAttack(this), (float) damage);
    }
}
