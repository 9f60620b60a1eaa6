// Stand-in for the game's tool materials.
package net.minecraft.world.item;

import net.minecraft.resources.Identifier;

/**
 * This lacks the game's mining speed, damage bonus and tag of blocks the tool cannot mine.
 */
public record ToolMaterial(int durability, int enchantmentValue, Identifier repairItems) {
    public static final ToolMaterial COPPER = new ToolMaterial(190, 13, Identifier.withDefaultNamespace("copper_tool_materials"));
    public static final ToolMaterial IRON = new ToolMaterial(250, 14, Identifier.withDefaultNamespace("iron_tool_materials"));
    public static final ToolMaterial GOLD = new ToolMaterial(32, 22, Identifier.withDefaultNamespace("gold_tool_materials"));
    public static final ToolMaterial DIAMOND = new ToolMaterial(1561, 10, Identifier.withDefaultNamespace("diamond_tool_materials"));
    public static final ToolMaterial NETHERITE = new ToolMaterial(2031, 15, Identifier.withDefaultNamespace("netherite_tool_materials"));
}
