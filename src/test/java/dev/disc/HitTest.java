/*
 * Covers what a flying disc does to entities: damage, fire and knockback on a mob, hits held back
 * by team and PvP rules, shields and deflected fireballs, and how curve and homing steer it.
 */
package dev.disc;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.PlayerTeam;

class HitTest extends GameTest {
    @Test
    void mobIsHitOnceEachWayWithKeenEdgeFireAndKnockback() {
        var zombie = spawn(EntityType.ZOMBIE, 0.5, 4.5);
        var disc = throwDisc(disc("throwing_disc:keen_edge", 3, "fire_aspect", 2, "knockback", 2));
        tick(4);
        // The outbound hit takes 9 of the zombie's 20 health. Fire aspect 2 leaves 160 fire ticks,
        // give or take one, and knockback 2 pushes it 0.55 along +z.
        assertEquals(20.0F - 9.0F, zombie.getHealth());
        assertEquals(160, zombie.getRemainingFireTicks(), 1);
        assertEquals(0.55, zombie.getDeltaMovement().z, 1e-9);
        tickUntilRemoved(disc, 60);
        // Health drops below 2 only if the returning disc hit the zombie a second time.
        assertTrue(zombie.getHealth() < 11.0F - 9.0F);
    }

    @Test
    void teamMatesWithoutFriendlyFireAndPlayersWithPvpOffAreSpared() {
        var team = new PlayerTeam();
        team.allowFriendlyFire = false;
        var mate = spawn(EntityType.ZOMBIE, 0.5, 3.5);
        mate.setTeam(team);
        player.setTeam(team);
        var other = new ServerPlayer(level);
        other.setPos(0.5, 64.0, 6.5);
        server.getPlayerList().placeNewPlayer(other);
        server.setPvpAllowed(false);
        throwDisc(disc());
        // By tick 6, the disc is expected to have passed both the mate at z 3.5 and the other
        // player at z 6.5.
        tick(6);
        assertEquals(20.0F, mate.getHealth());
        assertEquals(20.0F, other.getHealth());
    }

    @Test
    void raisedShieldFacingTheDiscIsDisabledAndAFireballIsSentBack() {
        var guard = spawn(EntityType.ZOMBIE, 0.5, 4.5);
        // Yaw 180 faces north, so the raised shield points back at the thrower.
        guard.setYRot(180.0F);
        guard.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(Items.SHIELD));
        guard.startUsingItem(InteractionHand.OFF_HAND);
        var fireball = spawn(EntityType.FIREBALL, 0.5, 8.5);
        fireball.setPos(0.5, 65.0, 8.5);
        fireball.setDeltaMovement(new Vec3(0.0, 0.0, -1.0));
        throwDisc(disc());
        tick(4);
        assertEquals(20.0F, guard.getHealth());
        assertNull(guard.getItemBlockingWith());
        tick(4);
        // The fireball, flying at the player along -z, is sent back along +z and now belongs to
        // the thrower.
        assertEquals(1.0, fireball.getDeltaMovement().z);
        assertSame(player, fireball.getOwner());
    }

    @Test
    void curveBendsTowardTheSidestepAndHomingTurnsToAMobButNotAPet() {
        player.setDeltaMovement(new Vec3(-0.2, 0.0, 0.0));
        var curved = throwDisc(disc("throwing_disc:curve", 2));
        tick(5);
        assertTrue(curved.getX() < 0.0 && curved.getDeltaMovement().x < 0.0);
        curved.discard();
        player.setDeltaMovement(Vec3.ZERO);
        var pet = spawn(EntityType.WOLF, 3.5, 7.5);
        pet.tame(player);
        var toPet = throwDisc(disc("throwing_disc:homing", 4));
        tick(3);
        // A tamed wolf off to the side leaves the homing disc's x speed at zero; a zombie in the
        // same spot pulls it toward +x.
        assertEquals(0.0, toPet.getDeltaMovement().x, 1e-12);
        toPet.discard();
        spawn(EntityType.ZOMBIE, 3.5, 7.5);
        var homing = throwDisc(disc("throwing_disc:homing", 4));
        tick(3);
        assertTrue(homing.getDeltaMovement().x > 0.0);
    }
}
