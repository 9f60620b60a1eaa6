// Stand-in for the game's items the mod and its tests use, registered under the game's namespace.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.world.item.component.BlocksAttacks;

public final class Items {
    public static final Item AIR = register("air", new Item.Properties());
    public static final Item ENCHANTED_BOOK = register("enchanted_book", new Item.Properties());
    /**
     * Only durability is set, while the game's sword also carries attack modifiers and a weapon
     * component.
     */
    public static final Item IRON_SWORD = register("iron_sword", new Item.Properties().durability(250));
    public static final Item SHIELD = register("shield", new Item.Properties().durability(336).component(DataComponents.BLOCKS_ATTACKS, new BlocksAttacks()));

    private static Item register(String name, Item.Properties properties) {
        Identifier id = Identifier.withDefaultNamespace(name);
        Item item = new Item(properties.setId(ResourceKey.create(Registries.ITEM, id)));
        Registry.of(Registries.ITEM).register(id, item);
        return item;
    }

    private Items() {}
}
