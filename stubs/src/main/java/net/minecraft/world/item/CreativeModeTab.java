// Stand-in for the game's creative tab type.
package net.minecraft.world.item;

public final class CreativeModeTab {
}
