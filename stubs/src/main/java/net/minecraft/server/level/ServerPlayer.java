// Stand-in for the game's server player.
package net.minecraft.server.level;

import net.minecraft.world.*;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
    private GameType gameMode = GameType.SURVIVAL;

    public ServerPlayer(ServerLevel level) { super(EntityType.PLAYER, level); }

    public void setGameMode(GameType gameMode) { this.gameMode = gameMode; }

    @Override public boolean isSpectator() { return gameMode == GameType.SPECTATOR; }

    public boolean mayBuild() { return gameMode == GameType.SURVIVAL || gameMode == GameType.CREATIVE; }

    public InteractionResult useItem(InteractionHand hand) { return getItemInHand(hand).use(level(), this, hand); }

    public void teleportTo(ServerLevel level, double x, double y, double z) {
        ((ServerLevel) level()).removeEntity(this);
        // Moves the same player object between levels without posting any dimension-change event,
        // unlike the game.
        setLevel(level);
        setPos(x, y, z);
        level.addFreshEntity(this);
    }
}
