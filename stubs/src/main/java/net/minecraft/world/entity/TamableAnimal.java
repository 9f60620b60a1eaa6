// Stand-in for the game's tamable animal.
package net.minecraft.world.entity;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * The owner is ignored here, unlike the game, which records it as the owner.
 */
public class TamableAnimal extends Mob {
    private boolean tame;

    public TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) { super(type, level); }

    public void tame(Player owner) { tame = true; }

    public boolean isTame() { return tame; }
}
