package dev.disc;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraft.world.level.block.entity.DispenserBlockEntity;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import standin.Launcher;

/** The mod loaded as the start loads it, a new server, and a player at (0.5, 64, 0.5) looking south (+z). */
abstract class GameTest {
    MinecraftServer server;
    ServerLevel level;
    ServerPlayer player;

    @BeforeEach
    void start() throws Exception {
        Launcher.load(true);
        server = new MinecraftServer();
        level = server.overworld();
        player = new ServerPlayer(level);
        player.setPos(0.5, 64.0, 0.5);
        server.getPlayerList().placeNewPlayer(player);
    }

    static Item item(DiscTier tier) {
        return Registry.of(Registries.ITEM).getValue(ThrowingDiscMod.id(tier.id + "_throwing_disc"));
    }

    /** A stack with enchantments given as id, level pairs. */
    static ItemStack enchant(ItemStack stack, Object... enchantments) {
        for (int i = 0; i < enchantments.length; i += 2)
            stack.enchantments.set(Registry.of(Registries.ENCHANTMENT).getOrThrow(ResourceKey.create(Registries.ENCHANTMENT,
                    Identifier.parse((String) enchantments[i]))), (Integer) enchantments[i + 1]);
        return stack;
    }

    static ItemStack disc(Object... enchantments) {
        return enchant(new ItemStack(item(DiscTier.IRON)), enchantments);
    }

    /** Puts the stack in the hand, uses it and returns the disc that flies, or null. */
    ThrowingDiscEntity throwDisc(InteractionHand hand, ItemStack stack) {
        player.setItemInHand(hand, stack);
        player.useItem(hand);
        return all(ThrowingDiscEntity.class).stream().filter(disc -> disc.tickCount == 0).findFirst().orElse(null);
    }

    /** A dispenser facing south at pos fires the stack from its fifth slot; returns the disc in flight. */
    ThrowingDiscEntity dispense(BlockPos pos, ItemStack stack) {
        level.setBlockAndUpdate(pos, Blocks.DISPENSER.defaultBlockState().setValue(DispenserBlock.FACING, Direction.SOUTH));
        ((DispenserBlockEntity) level.getBlockEntity(pos)).setItem(4, stack);
        Blocks.DISPENSER.dispenseFrom(level, level.getBlockState(pos), pos);
        return all(ThrowingDiscEntity.class).stream().filter(disc -> disc.tickCount == 0).findFirst().orElse(null);
    }

    <T extends Entity> T spawn(EntityType<T> type, double x, double z) {
        T entity = type.create(level);
        entity.setPos(x, 64.0, z);
        level.addFreshEntity(entity);
        return entity;
    }

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) server.tickServer();
    }

    /** Ticks until the entity is gone, at most the given ticks. */
    void tickUntilRemoved(Entity entity, int ticks) {
        for (int i = 0; i < ticks && !entity.isRemoved(); i++) server.tickServer();
    }

    <T extends Entity> List<T> all(Class<T> type) {
        return level.getEntitiesOfClass(type, new AABB(-500, -100, -500, 500, 400, 500), entity -> true);
    }

    /** A new disc of the mod's entity type, loaded from the output into the level. */
    static ThrowingDiscEntity load(ValueOutput output, Level level) {
        var type = (EntityType<?>) Registry.of(Registries.ENTITY_TYPE).getValue(ThrowingDiscMod.id("throwing_disc"));
        var disc = (ThrowingDiscEntity) type.create(level);
        disc.load(new ValueInput(output.data));
        level.addFreshEntity(disc);
        return disc;
    }

    static Object saved(Entity entity, String key) {
        var output = new ValueOutput();
        entity.saveWithoutId(output);
        return output.data.get(key);
    }
}
