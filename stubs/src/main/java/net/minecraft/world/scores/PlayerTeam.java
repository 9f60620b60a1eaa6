// Stand-in for the game's team.
package net.minecraft.world.scores;

public final class PlayerTeam {
    public boolean allowFriendlyFire = true;
}
