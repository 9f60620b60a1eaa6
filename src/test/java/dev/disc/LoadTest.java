/*
 * Checks what loading the mod leaves behind. That covers the registered entity, ticket and
 * dispense types, the combat tab, and item stats from the tool material and melee damage. It also
 * checks the client renderer's pose for a disc that is turning.
 */
package dev.disc;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.joml.Matrix4f;
import org.junit.jupiter.api.Test;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import dev.disc.client.ThrowingDiscEntityRenderer.DiscRenderState;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.TicketType;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import standin.Launcher;

class LoadTest extends GameTest {
    @Test
    void loaderRegistersTheModAndFillsTheCombatTab() {
        var type = (EntityType<?>) Registry.of(Registries.ENTITY_TYPE).getValue(ThrowingDiscMod.id("throwing_disc"));
        assertTrue(type.width == 0.5F && type.height == 0.125F);
        // FlightTest's 20-tick lapse of the flight ticket matches the 20 given here.
        assertEquals(new TicketType(20L, 14), Registry.of(Registries.TICKET_TYPE).getValue(ThrowingDiscMod.id("disc_flight")));
        assertSame(DiscDispense.CODEC, Registry.of(Registries.DISPENSE_BEHAVIOR_TYPE).getValue(ThrowingDiscMod.id("throw_disc")));
        // The tab order runs copper, iron, gold, diamond, netherite.
        assertEquals(List.of(item(DiscTier.COPPER), iron, item(DiscTier.GOLD), item(DiscTier.DIAMOND), item(DiscTier.NETHERITE)),
                Launcher.TABS.get(CreativeModeTabs.COMBAT));
    }

    @Test
    void discItemsTakeTheirMaterialAndHitForTheirMeleeValue() {
        assertEquals(125, iron.maxDamage);
        assertEquals(ToolMaterial.IRON.enchantmentValue(), iron.enchantmentValue);
        assertEquals(ToolMaterial.IRON.repairItems(), iron.repairItems);
        assertTrue(item(DiscTier.NETHERITE).fireResistant && !iron.fireResistant);
        var zombie = spawn(EntityType.ZOMBIE, 0.5, 1.5);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(iron));
        player.attack(zombie);
        // A melee hit with the iron disc takes 4 from 20 health.
        assertEquals(16.0F, zombie.getHealth());
    }

    @Test
    void rendererDrawsTheDiscModelAimedAndBankedByItsMotion() {
        var client = new Level(true);
        // The server disc's saved data is loaded into a client-side level, so the renderer sees a
        // real entity.
        var disc = load(save(throwDisc(disc())), client);
        disc.setDeltaMovement(new Vec3(1.0, 0.5, 0.0));
        for (int tick = 0; tick < 3; tick++) {
            // Each of the 3 ticks turns the motion by 0.05 radians, so the expected yaw is π/2
            // plus 0.15.
            disc.setDeltaMovement(disc.getDeltaMovement().yRot(0.05F));
            client.tick();
        }
        var collector = new SubmitNodeCollector();
        var state = (DiscRenderState) new EntityRenderDispatcher().submit(disc, 0.0F, new PoseStack(), collector);
        assertEquals(Math.toDegrees(Math.PI / 2 + 0.15), state.yaw, 1e-4);
        // Pitch follows the rise of 0.5 over the horizontal 1.0, and turning makes the bank
        // negative.
        assertEquals(Math.toDegrees(Math.atan2(0.5, 1.0)), state.pitch, 1e-4);
        assertTrue(state.bank < 0.0F);
        assertEquals(ThrowingDiscMod.id("item/iron_throwing_disc"), collector.items.get(0).model());
        // The pose is built in this order: yaw, negative pitch, bank, a spin of 36° per tick of
        // age (3 ticks, so 108°), a 90° turn about X, and a 0.75 scale.
        var pose = new Matrix4f().rotate(Axis.YP.rotationDegrees(state.yaw)).rotate(Axis.XP.rotationDegrees(-state.pitch))
                .rotate(Axis.ZP.rotationDegrees(state.bank)).rotate(Axis.YP.rotationDegrees(3 * 36.0F))
                .rotate(Axis.XP.rotationDegrees(90.0F)).scale(0.75F);
        assertTrue(pose.equals(collector.items.get(0).pose(), 1e-5F));
    }
}
