// Stand-in for the game's synched data value types.
package net.minecraft.network.syncher;

import net.minecraft.world.item.ItemStack;

public final class EntityDataSerializers {
    public static final Class<ItemStack> ITEM_STACK = ItemStack.class;

    private EntityDataSerializers() {}
}
