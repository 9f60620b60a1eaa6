/*
 * Follows one disc through its flight: launch, curve, the turn at its range, where it is caught,
 * bounces, unloaded chunks, losing the thrower, the age limit and chunk tickets. State the disc
 * keeps to itself is read through its saved keys. Unusual starting states come from editing a
 * saved disc and reloading it with replace.
 */
package dev.disc;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

class FlightTest extends GameTest {
    @Test
    void throwLaunchesOneDamagedDiscFromBelowTheEyesAlongTheLook() {
        var stack = new ItemStack(iron, 2);
        var disc = throwDisc(stack);
        assertEquals(1, stack.getCount());
        // Durability goes on the thrown one-item copy; the held stack only drops from 2 to 1.
        assertTrue(disc.getItem().getCount() == 1 && disc.getItem().getDamageValue() == 1 && stack.getDamageValue() == 0);
        // The start height is 64 plus the 1.62 eye height less 0.15, so 65.47.
        assertEquals(0.0, disc.position().distanceTo(new Vec3(0.5, 64.0 + 1.62 - 0.15, 0.5)), 1e-6);
        assertEquals(0.0, disc.getDeltaMovement().distanceTo(new Vec3(0.0, 0.0, 1.25)), 1e-9);
        stack.setDamageValue(stack.getMaxDamage() - 1);
        // One point from breaking, the thrown copy breaks on the throw and is never added to the
        // world, yet the held stack still empties.
        throwDisc(stack);
        assertTrue(stack.isEmpty() && all(ThrowingDiscEntity.class).size() == 1);
    }

    @Test
    void offHandThrowWhileSidesteppingCurvesAndComesBackToTheOffHand() {
        player.setDeltaMovement(new Vec3(-0.2, 0.0, 0.0));
        var disc = throwDisc(InteractionHand.OFF_HAND, disc());
        // A drift of -0.2 on x before the throw gives curve direction 1.
        assertEquals(1.0F, saved(disc, "CurveDirection"));
        assertTrue(player.getInventory().getItem(40).isEmpty());
        tickUntilRemoved(disc, 60);
        assertEquals(iron, player.getInventory().getItem(40).getItem());
    }

    @Test
    void discTurnsAtItsRangeAndIsCaughtIntoTheSlotItLeftElseTheInventoryElseDrops() {
        player.getInventory().setSelectedSlot(3);
        var disc = throwDisc(disc());
        // The disc is still outbound after 13 ticks and returning after the 14th.
        tick(13);
        assertEquals(false, saved(disc, "Returning"));
        tick(1);
        assertEquals(true, saved(disc, "Returning"));
        tickUntilRemoved(disc, 40);
        assertEquals(iron, player.getInventory().getItem(3).getItem());
        disc = throwDisc(player.getInventory().getItem(3));
        // With slot 3 taken by a gold disc, the catch falls back to slot 0.
        player.getInventory().setItem(3, new ItemStack(item(DiscTier.GOLD)));
        tickUntilRemoved(disc, 60);
        assertEquals(iron, player.getInventory().getItem(0).getItem());
        disc = throwDisc(player.getInventory().getItem(0));
        // With all 36 main slots full, the disc drops as an item aimed at the player, with no
        // pickup delay.
        for (int slot = 0; slot < 36; slot++) player.getInventory().setItem(slot, new ItemStack(item(DiscTier.GOLD)));
        tickUntilRemoved(disc, 60);
        var drop = all(ItemEntity.class).get(0);
        assertEquals(iron, drop.getItem().getItem());
        assertTrue(player.getUUID().equals(drop.getTarget()) && !drop.hasPickUpDelay());
    }

    @Test
    void wallBouncesTheDiscAddingRangeAndAPotBreaksInstead() {
        set(0, 65, 5, Blocks.STONE.defaultBlockState());
        var disc = throwDisc(disc());
        tick(4);
        // After 4 ticks it has bounced off the stone at z 5, moving faster than it came. 12 ticks
        // later it is still outbound, past the 14-tick turn of an unbounced throw.
        assertTrue(disc.getDeltaMovement().z < -1.25 && saved(disc, "Bounces").equals(1));
        tick(12);
        assertEquals(false, saved(disc, "Returning"));
        assertEquals(20.0F, player.getHealth());
        disc.discard();
        set(0, 65, 5, Blocks.DECORATED_POT.defaultBlockState());
        disc = throwDisc(disc());
        tick(5);
        // The pot breaks into one item, and the disc flies on south past it.
        assertTrue(block(0, 65, 5) == Blocks.AIR && all(ItemEntity.class).size() == 1);
        assertTrue(disc.getZ() > 6.0 && disc.getDeltaMovement().z > 0.0);
    }

    @Test
    void discTurnsBackBeforeAnUnloadedChunk() {
        var output = save(throwDisc(disc()));
        // A step of 1.25 from x 47.5 would cross the chunk edge at 48 (3 × 16) into an unloaded
        // chunk, so the disc is expected to turn first.
        output.store("Pos", Vec3.CODEC, new Vec3(47.5, 65.0, 0.5));
        output.store("Motion", Vec3.CODEC, new Vec3(1.25, 0.0, 0.0));
        var edge = replace(output);
        tick(1);
        assertTrue(saved(edge, "Returning").equals(true) && edge.getX() < 48.0);
    }

    private ThrowingDiscEntity replace(ValueOutput output) {
        all(ThrowingDiscEntity.class).forEach(ThrowingDiscEntity::discard);
        return load(output, level);
    }

    @Test
    void discDropsWhenItsThrowerDiesTurnsSpectatorOrLeavesTheLevel() {
        for (Runnable lose : new Runnable[] {() -> player.setHealth(0.0F), () -> player.setGameMode(GameType.SPECTATOR),
                () -> player.teleportTo(server.getAllLevels().get(1), 0.5, 64.0, 0.5)}) {
            var disc = throwDisc(disc());
            tick(3);
            lose.run();
            // The drop must appear where the disc was before the tick that removed it.
            Vec3 at = disc.position();
            tick(1);
            assertTrue(disc.isRemoved());
            var drop = all(ItemEntity.class).get(0);
            assertEquals(0.0, drop.position().distanceTo(at));
            drop.discard();
            player.setHealth(20.0F);
            player.setGameMode(GameType.SURVIVAL);
        }
    }

    @Test
    void flightPast320TicksDrops() {
        var output = save(throwDisc(disc()));
        // At age 319, one tick leaves it flying and the next drops it; z 20.5 keeps it away from
        // the player.
        output.putInt("FlightAge", 319);
        output.store("Pos", Vec3.CODEC, new Vec3(0.5, 65.0, 20.5));
        var disc = replace(output);
        tick(1);
        assertFalse(disc.isRemoved());
        tick(1);
        assertTrue(disc.isRemoved() && all(ItemEntity.class).size() == 1);
    }

    @Test
    void flyingDiscKeepsItsChunksLoadedUntilTheTicketLapses() {
        BlockPos at = new BlockPos(200, 64, 0);
        assertFalse(level.hasChunkAt(at));
        var disc = dispense(at, disc());
        tick(10);
        assertTrue(level.hasChunkAt(at) && level.hasChunkAt(BlockPos.containing(disc.position())));
        tickUntilRemoved(disc, 60);
        // The chunk stays loaded 18 ticks after the disc is gone and unloads by 20, matching the
        // 20 in the ticket type that LoadTest checks.
        tick(18);
        assertTrue(level.hasChunkAt(at));
        tick(2);
        assertFalse(level.hasChunkAt(at));
    }
}
