/*
 * Tests the disc's effects on the world and how it gets home in awkward cases. The cases are
 * harvesting crops, firing from and returning to a dispenser, a thrower logging out, the server
 * stopping, and a disc saved mid-return.
 */
package dev.disc;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.entity.DispenserBlockEntity;

class WorldTest extends GameTest {
    @Test
    void harvestBreaksRipeCropsAndCaneTopsWhereTheThrowerMayBuild() {
        // Adventure mode may not build, so nothing is harvested. Survival breaks the ripe wheat
        // and the upper cane, leaves the age-6 wheat and the lower cane, and drops 2 items.
        for (GameType mode : List.of(GameType.ADVENTURE, GameType.SURVIVAL)) {
            player.setGameMode(mode);
            set(0, 65, 3, Blocks.WHEAT.defaultBlockState().setValue(CropBlock.AGE, 7));
            set(0, 65, 4, Blocks.WHEAT.defaultBlockState().setValue(CropBlock.AGE, 6));
            set(0, 64, 6, Blocks.SUGAR_CANE.defaultBlockState());
            set(0, 65, 6, Blocks.SUGAR_CANE.defaultBlockState());
            tickUntilRemoved(throwDisc(disc("throwing_disc:harvest", 1)), 60);
            boolean harvested = mode == GameType.SURVIVAL;
            assertEquals(harvested, block(0, 65, 3) == Blocks.AIR);
            assertEquals(harvested, block(0, 65, 6) == Blocks.AIR);
            assertTrue(block(0, 65, 4) == Blocks.WHEAT);
            assertTrue(block(0, 64, 6) == Blocks.SUGAR_CANE);
            assertEquals(harvested ? 2 : 0, all(ItemEntity.class).size());
        }
    }

    @Test
    void dispenserFiresADiscThatComesBackIntoItsSlotOrDrops() {
        BlockPos at = new BlockPos(0, 64, 20);
        var stack = new ItemStack(iron, 2);
        var disc = dispense(at, stack);
        var dispenser = (DispenserBlockEntity) level.getBlockEntity(at);
        assertEquals(1, stack.getCount());
        assertEquals(1, disc.getItem().getDamageValue());
        // The disc starts at z 21.35, in front of the dispenser's south face at z 21.
        assertEquals(21.35, disc.getZ(), 1e-9);
        // Emptying slot 4 gives the returning disc a place to land, keeping its 1 point of damage.
        dispenser.setItem(4, ItemStack.EMPTY);
        tickUntilRemoved(disc, 60);
        assertEquals(1, dispenser.getItem(4).getDamageValue());
        disc = dispense(at, dispenser.getItem(4));
        // With all 9 slots full, the returning disc drops as an item.
        for (int slot = 0; slot < 9; slot++) dispenser.setItem(slot, new ItemStack(item(DiscTier.GOLD)));
        tickUntilRemoved(disc, 60);
        assertEquals(1, all(ItemEntity.class).size());
        disc = dispense(at, new ItemStack(iron));
        // Breaking the dispenser without drops removes the flying disc on the next tick. The
        // expected 2 items are the earlier drop and this disc.
        level.destroyBlock(at, false, null);
        tick(1);
        assertTrue(disc.isRemoved());
        assertEquals(2, all(ItemEntity.class).size());
    }

    @Test
    void logoutBringsDiscsInSightBackAndDropsOthersAndShutdownRecoversOnlinePlayers() throws Exception {
        var inSight = throwDisc(disc());
        tick(3);
        // Logging out with the disc in clear view brings it back to slot 0.
        server.getPlayerList().remove(player);
        assertTrue(inSight.isRemoved());
        assertEquals(iron, player.getInventory().getItem(0).getItem());
        start();
        var hidden = throwDisc(disc());
        tick(3);
        set(0, 65, 2, Blocks.STONE.defaultBlockState());
        server.getPlayerList().remove(player);
        assertTrue(hidden.isRemoved() && player.getInventory().getItem(0).isEmpty());
        assertEquals(1, all(ItemEntity.class).size());
        start();
        var online = throwDisc(disc());
        var dispensed = dispense(new BlockPos(5, 64, 0), disc());
        tick(3);
        server.stopServer();
        assertTrue(online.isRemoved());
        assertEquals(iron, player.getInventory().getItem(0).getItem());
        // Stopping the server returns the online player's disc and empties the private ACTIVE set,
        // read here by reflection. It leaves the dispensed disc flying.
        var active = DiscFlights.class.getDeclaredField("ACTIVE");
        active.setAccessible(true);
        assertFalse(dispensed.isRemoved());
        assertTrue(((java.util.Set<?>) active.get(null)).isEmpty());
    }

    @Test
    void discSavedOnItsWayBackGoesOnAndSparesWhatItHitThisPass() {
        set(0, 65, 5, Blocks.STONE.defaultBlockState());
        var zombie = spawn(EntityType.ZOMBIE, 0.5, -5.5);
        var disc = throwDisc(disc());
        while (!(Boolean) saved(disc, "Returning")) tick(1);
        float health = zombie.getHealth();
        while (zombie.getHealth() == health) tick(1);
        var output = save(disc);
        disc.discard();
        var loaded = load(output, level);
        // A saved and reloaded disc must save the same data again.
        assertEquals(output.data, save(loaded).data);
        assertEquals(1, output.data.get("Bounces"));
        // The zombie is moved one block below where the disc will be next tick. Its health must
        // not change, so the hit from this pass is remembered across the save.
        zombie.setPos(loaded.position().add(loaded.getDeltaMovement()).add(0.0, -1.0, 0.0));
        health = zombie.getHealth();
        tickUntilRemoved(loaded, 60);
        assertEquals(health, zombie.getHealth());
        assertEquals(iron, player.getInventory().getItem(0).getItem());
    }
}
