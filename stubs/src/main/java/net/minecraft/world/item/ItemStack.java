// Stand-in for the game's item stack.
package net.minecraft.world.item;

import java.util.*;
import java.util.function.Consumer;

import com.mojang.serialization.Codec;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.Level;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);
    public static final Codec<ItemStack> CODEC = Codec.of(stack -> {
        Map<String, Object> levels = new LinkedHashMap<>();
        stack.enchantments.levels().forEach((holder, level) -> levels.put(holder.key().location().toString(), level));
        return Map.of("id", stack.item.key.location().toString(), "count", stack.count, "damage", stack.damage, "enchantments", levels);
    }, data -> {
        var map = (Map<?, ?>) data;
        Item item = Registry.of(Registries.ITEM).getValue(Identifier.parse((String) map.get("id")));
        ItemStack stack = new ItemStack(item, (Integer) map.get("count"));
        stack.damage = (Integer) map.get("damage");
        var enchantments = Registry.of(Registries.ENCHANTMENT);
        ((Map<?, ?>) map.get("enchantments")).forEach((id, level) -> stack.enchantments.set(
                enchantments.getOrThrow(ResourceKey.create(Registries.ENCHANTMENT, Identifier.parse((String) id))), (Integer) level));
        return stack.isEmpty() ? EMPTY : stack;
    });
    private final Item item;
    private int count, damage;
    public final ItemEnchantments enchantments = new ItemEnchantments();

    public ItemStack(Item item) { this(item, 1); }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item getItem() { return item; }

    public boolean is(Item other) { return item == other; }

    public boolean isEmpty() { return item == Items.AIR || count <= 0; }

    public int getCount() { return isEmpty() ? 0 : count; }

    public void shrink(int amount) { count -= amount; }

    public int getDamageValue() { return damage; }

    public void setDamageValue(int damage) { this.damage = damage; }

    public int getMaxDamage() { return item.maxDamage; }

    /**
     * This reads only the item's own components, since stacks here carry no patches of their own
     * as in the game.
     */
    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<T> type) { return (T) item.components.get(type); }

    public ItemStack copyWithCount(int newCount) {
        if (isEmpty()) return EMPTY;
        ItemStack copy = new ItemStack(item, newCount);
        copy.damage = damage;
        copy.enchantments.levels().putAll(enchantments.levels());
        return copy;
    }

    public ItemStack copy() { return copyWithCount(count); }

    /** Adds damage; at the item's durability the stack loses one item and onBreak hears of it. */
    public void hurtAndBreak(int amount, ServerLevel level, ServerPlayer player, Consumer<Item> onBreak) {
        // No Unbreaking roll is made and creative players are not spared, unlike the game.
        if (item.maxDamage <= 0 || isEmpty()) return;
        damage += amount;
        if (damage >= item.maxDamage) {
            onBreak.accept(item);
            shrink(1);
            damage = 0;
        }
    }

    public void hurtAndBreak(int amount, LivingEntity entity, InteractionHand hand) {
        // The entity and hand are dropped, so no break effect plays, unlike the game.
        hurtAndBreak(amount, null, null, broken -> {});
    }

    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        return item.use(level, player, hand);
    }
}
