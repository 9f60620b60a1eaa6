/*
 * Sets up a fresh game for every test and gives the tests short ways to act on it. start loads the
 * mod, builds a new server with its overworld and places the player. throwDisc and dispense fire a
 * disc, then find it as the newest disc entity. tick and tickUntilRemoved advance the server.
 * save, load and saved move entities through their saved data, so tests can read or edit state an
 * entity keeps to itself.
 */
package dev.disc;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;

import net.minecraft.core.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.DispenserBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.*;
import net.minecraft.world.phys.AABB;
import standin.Launcher;

/** The mod loaded as the start loads it, a new server, and a player at (0.5, 64, 0.5) looking south (+z). */
abstract class GameTest {
    MinecraftServer server;
    ServerLevel level;
    ServerPlayer player;
    Item iron;

    @BeforeEach
    void start() throws Exception {
        // WorldTest calls start again mid-test to swap in a new server and player, so nothing here
        // may assume it runs only once.
        Launcher.load(true);
        iron = item(DiscTier.IRON);
        server = new MinecraftServer();
        level = server.overworld();
        player = new ServerPlayer(level);
        player.setPos(0.5, 64.0, 0.5);
        server.getPlayerList().placeNewPlayer(player);
    }

    static Item item(DiscTier tier) {
        // The item id is the tier's id followed by _throwing_disc, in the mod's namespace.
        return Registry.of(Registries.ITEM).getValue(ThrowingDiscMod.id(tier.id + "_throwing_disc"));
    }

    /** The stack with enchantments given as id, level pairs. */
    static ItemStack enchant(ItemStack stack, Object... enchantments) {
        // Arguments alternate an id string and an Integer level; an odd count, a wrong type or an
        // unknown id throws.
        for (int i = 0; i < enchantments.length; i += 2)
            stack.enchantments.set(Registry.of(Registries.ENCHANTMENT).getOrThrow(ResourceKey.create(Registries.ENCHANTMENT,
                    Identifier.parse((String) enchantments[i]))), (Integer) enchantments[i + 1]);
        return stack;
    }

    ItemStack disc(Object... enchantments) {
        return enchant(new ItemStack(iron), enchantments);
    }

    ThrowingDiscEntity throwDisc(ItemStack stack) {
        return throwDisc(InteractionHand.MAIN_HAND, stack);
    }

    ThrowingDiscEntity throwDisc(InteractionHand hand, ItemStack stack) {
        player.setItemInHand(hand, stack);
        player.useItem(hand);
        return newest();
    }

    /** A south-facing dispenser at pos, placed if missing, fires the stack from slot 4. */
    ThrowingDiscEntity dispense(BlockPos pos, ItemStack stack) {
        // Reusing an existing dispenser keeps its inventory, which WorldTest counts on when it
        // fires again at the same spot.
        if (!level.getBlockState(pos).is(Blocks.DISPENSER))
            level.setBlockAndUpdate(pos, Blocks.DISPENSER.defaultBlockState().setValue(DispenserBlock.FACING, Direction.SOUTH));
        ((DispenserBlockEntity) level.getBlockEntity(pos)).setItem(4, stack);
        Blocks.DISPENSER.dispenseFrom(level, level.getBlockState(pos), pos);
        return newest();
    }

    private ThrowingDiscEntity newest() {
        // Only discs with tickCount 0, spawned since the last server tick, count. If there are
        // several, the last one listed wins, and if there are none the result is null, as when a
        // throw breaks the disc.
        return all(ThrowingDiscEntity.class).stream().filter(disc -> disc.tickCount == 0).reduce((first, last) -> last).orElse(null);
    }

    void set(int x, int y, int z, BlockState state) {
        level.setBlockAndUpdate(new BlockPos(x, y, z), state);
    }

    Block block(int x, int y, int z) {
        return level.getBlockState(new BlockPos(x, y, z)).getBlock();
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

    void tickUntilRemoved(Entity entity, int ticks) {
        // Stops as soon as the entity is removed, so later tick calls count from its removal.
        for (int i = 0; i < ticks && !entity.isRemoved(); i++) server.tickServer();
    }

    <T extends Entity> List<T> all(Class<T> type) {
        // Only finds entities within 500 blocks of the origin horizontally.
        return level.getEntitiesOfClass(type, new AABB(-500, -100, -500, 500, 400, 500), entity -> true);
    }

    static ThrowingDiscEntity load(ValueOutput output, Level level) {
        var type = (EntityType<?>) Registry.of(Registries.ENTITY_TYPE).getValue(ThrowingDiscMod.id("throwing_disc"));
        var disc = (ThrowingDiscEntity) type.create(level);
        disc.load(new ValueInput(output.data));
        level.addFreshEntity(disc);
        return disc;
    }

    static ValueOutput save(Entity entity) {
        var output = new ValueOutput();
        entity.saveWithoutId(output);
        return output;
    }

    static Object saved(Entity entity, String key) {
        return save(entity).data.get(key);
    }
}
