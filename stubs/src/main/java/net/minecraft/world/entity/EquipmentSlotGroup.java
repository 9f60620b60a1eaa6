// Stand-in for the game's equipment slot groups.
package net.minecraft.world.entity;

public enum EquipmentSlotGroup { MAINHAND, OFFHAND }
