// Stand-in for the game's movement simulation kinds.
package net.minecraft.world.entity;

public enum MoveSimulationType { NONE, AUTHORITATIVE_SIDE }
