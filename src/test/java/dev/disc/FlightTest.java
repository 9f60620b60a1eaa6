package dev.disc;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

class FlightTest extends GameTest {
    @Test
    void throwLaunchesOneDamagedDiscFromBelowTheEyesAlongTheLook() {
        var stack = new ItemStack(item(DiscTier.IRON), 2);
        var disc = throwDisc(InteractionHand.MAIN_HAND, stack);
        assertEquals(1, stack.getCount());
        assertEquals(1, disc.getItem().getCount());
        assertEquals(1, disc.getItem().getDamageValue());
        assertEquals(0, stack.getDamageValue());
        assertEquals(0.0, disc.position().distanceTo(new Vec3(0.5, 64.0 + 1.62 - 0.15, 0.5)), 1e-6);
        assertEquals(0.0, disc.getDeltaMovement().distanceTo(new Vec3(0.0, 0.0, 1.25)), 1e-9);
    }

    @Test
    void offHandThrowWhileSidesteppingCurvesAndComesBackToTheOffHand() {
        player.setDeltaMovement(new Vec3(-0.2, 0.0, 0.0));
        var disc = throwDisc(InteractionHand.OFF_HAND, disc());
        assertEquals(1.0F, saved(disc, "CurveDirection"));
        assertTrue(player.getInventory().getItem(40).isEmpty());
        tickUntilRemoved(disc, 60);
        assertEquals(item(DiscTier.IRON), player.getInventory().getItem(40).getItem());
    }

    @Test
    void discThatBreaksOnTheThrowNeverFlies() {
        var stack = disc();
        stack.setDamageValue(stack.getMaxDamage() - 1);
        assertNull(throwDisc(InteractionHand.MAIN_HAND, stack));
        assertTrue(stack.isEmpty());
    }

    @Test
    void discTurnsAtItsRangeAndIsCaughtIntoTheSlotItLeft() {
        player.getInventory().setSelectedSlot(3);
        var disc = throwDisc(InteractionHand.MAIN_HAND, disc());
        tick(13);
        assertEquals(false, saved(disc, "Returning"));
        tick(1);
        assertEquals(true, saved(disc, "Returning"));
        tickUntilRemoved(disc, 40);
        assertEquals(item(DiscTier.IRON), player.getInventory().getItem(3).getItem());
    }

    @Test
    void caughtDiscGoesToTheInventoryWhenItsSlotIsTakenAndDropsForTheThrowerWhenFull() {
        var disc = throwDisc(InteractionHand.MAIN_HAND, disc());
        player.getInventory().setItem(0, new ItemStack(item(DiscTier.GOLD)));
        tickUntilRemoved(disc, 60);
        assertEquals(item(DiscTier.IRON), player.getInventory().getItem(1).getItem());
        disc = throwDisc(InteractionHand.MAIN_HAND, player.getInventory().getItem(1));
        for (int slot = 0; slot < 36; slot++) player.getInventory().setItem(slot, new ItemStack(item(DiscTier.GOLD)));
        tickUntilRemoved(disc, 60);
        var drop = all(ItemEntity.class).get(0);
        assertEquals(item(DiscTier.IRON), drop.getItem().getItem());
        assertEquals(player.getUUID(), drop.getTarget());
        assertFalse(drop.hasPickUpDelay());
    }

    @Test
    void wallBouncesTheDiscAndAddsTwelveBlocksOfRange() {
        level.setBlockAndUpdate(new BlockPos(0, 65, 5), Blocks.STONE.defaultBlockState());
        var disc = throwDisc(InteractionHand.MAIN_HAND, disc());
        tick(4);
        assertEquals(1, saved(disc, "Bounces"));
        assertTrue(disc.getDeltaMovement().z < -1.25);
        tick(13);
        assertEquals(false, saved(disc, "Returning"));
        assertEquals(20.0F, player.getHealth());
    }

    @Test
    void potInTheWayBreaksAndTheDiscFliesOn() {
        level.setBlockAndUpdate(new BlockPos(0, 65, 5), Blocks.DECORATED_POT.defaultBlockState());
        var disc = throwDisc(InteractionHand.MAIN_HAND, disc());
        tick(5);
        assertTrue(level.getBlockState(new BlockPos(0, 65, 5)).is(Blocks.AIR));
        assertEquals(1, all(ItemEntity.class).size());
        assertTrue(disc.getZ() > 6.0 && disc.getDeltaMovement().z > 0.0);
    }

    @Test
    void discTurnsBackBeforeAnUnloadedChunkAndDropsWhenReturningIntoOne() {
        var output = new ValueOutput();
        throwDisc(InteractionHand.MAIN_HAND, disc()).saveWithoutId(output);
        output.store("Pos", Vec3.CODEC, new Vec3(47.5, 65.0, 0.5));
        output.store("Motion", Vec3.CODEC, new Vec3(1.25, 0.0, 0.0));
        var edge = moved(output);
        tick(1);
        assertEquals(true, saved(edge, "Returning"));
        assertTrue(edge.getX() < 48.0);
        output.store("Pos", Vec3.CODEC, new Vec3(-31.5, 65.0, 0.5));
        output.store("Motion", Vec3.CODEC, new Vec3(-1.5, 0.0, 0.0));
        output.putBoolean("Returning", true);
        var outside = moved(output);
        tick(1);
        assertTrue(outside.isRemoved());
        assertEquals(-31.5, all(ItemEntity.class).get(0).getX());
    }

    private ThrowingDiscEntity moved(ValueOutput output) {
        all(ThrowingDiscEntity.class).forEach(ThrowingDiscEntity::discard);
        return load(output, level);
    }

    @Test
    void discDropsWhenItsThrowerDiesTurnsSpectatorOrLeavesTheLevel() {
        for (Runnable lose : new Runnable[] {() -> player.setHealth(0.0F), () -> player.setGameMode(GameType.SPECTATOR),
                () -> player.teleportTo(server.getAllLevels().get(1), 0.5, 64.0, 0.5)}) {
            var disc = throwDisc(InteractionHand.MAIN_HAND, disc());
            tick(3);
            lose.run();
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
        var output = new ValueOutput();
        throwDisc(InteractionHand.MAIN_HAND, disc()).saveWithoutId(output);
        output.putInt("FlightAge", 319);
        output.store("Pos", Vec3.CODEC, new Vec3(0.5, 65.0, 20.5));
        var disc = moved(output);
        tick(1);
        assertFalse(disc.isRemoved());
        tick(1);
        assertTrue(disc.isRemoved());
        assertEquals(1, all(ItemEntity.class).size());
    }

    @Test
    void flyingDiscKeepsItsChunksLoadedUntilTheTicketLapses() {
        BlockPos at = new BlockPos(200, 64, 0);
        assertFalse(level.hasChunkAt(at));
        var disc = dispense(at, disc());
        tick(10);
        assertTrue(level.hasChunkAt(at) && level.hasChunkAt(BlockPos.containing(disc.position())));
        tickUntilRemoved(disc, 60);
        tick(18);
        assertTrue(level.hasChunkAt(at));
        tick(2);
        assertFalse(level.hasChunkAt(at));
    }
}
