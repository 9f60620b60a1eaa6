// Stand-in for the game's level.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.Predicate;

import net.minecraft.core.*;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.*;

public class Level {
    private final boolean clientSide;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private long gameTime;

    public Level(boolean clientSide) { this.clientSide = clientSide; }

    public boolean isClientSide() { return clientSide; }

    public RegistryAccess registryAccess() { return RegistryAccess.GAME; }

    public long getGameTime() { return gameTime; }

    /** One tick: every entity still here ticks in turn, then removed ones leave. */
    public void tick() {
        gameTime++;
        for (Entity entity : List.copyOf(entities))
            if (!entity.isRemoved() && entity.level() == this) entity.tick();
        entities.removeIf(Entity::isRemoved);
    }

    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
        blockEntities.remove(pos);
        BlockEntity blockEntity = state.getBlock().newBlockEntity(pos);
        if (blockEntity != null) blockEntities.put(pos, blockEntity);
        return true;
    }

    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

    /** Turns the block to air, dropping its item when asked. */
    public boolean destroyBlock(BlockPos pos, boolean drop, Entity breaker) {
        BlockState state = getBlockState(pos);
        if (state.is(Blocks.AIR)) return false;
        setBlockAndUpdate(pos, Blocks.AIR.defaultBlockState());
        // The block's own item is dropped, not its loot-table drops as in the game.
        if (drop) addFreshEntity(new ItemEntity(this, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, new ItemStack(state.getBlock().asItem())));
        return true;
    }

    public boolean mayInteract(Player player, BlockPos pos) {
        return Math.abs(pos.getX()) < 29999984 && Math.abs(pos.getZ()) < 29999984;
    }

    /** The first colliding block's full cube on the segment; a start inside a block hits that block. */
    public BlockHitResult clip(ClipContext context) {
        Vec3 from = context.getFrom(), to = context.getTo();
        BlockHitResult nearest = null;
        for (var entry : blocks.entrySet()) {
            if (!entry.getValue().getBlock().hasCollision) continue;
            AABB box = new AABB(entry.getKey());
            if (box.contains(from)) return new BlockHitResult(from, Direction.UP, entry.getKey(), true);
            BlockHitResult hit = box.clip(from, to, entry.getKey());
            if (hit != null && (nearest == null || from.distanceToSqr(hit.getLocation()) < from.distanceToSqr(nearest.getLocation()))) nearest = hit;
        }
        return nearest != null ? nearest : BlockHitResult.miss(to, Direction.UP, BlockPos.containing(to));
    }

    /**
     * Every chunk counts as loaded here, unlike the game.
     */
    public boolean hasChunk(int x, int z) { return true; }

    public boolean hasChunkAt(BlockPos pos) { return hasChunk(pos.getX() >> 4, pos.getZ() >> 4); }

    public boolean addFreshEntity(Entity entity) {
        if (entity.isRemoved() || entities.contains(entity)) return false;
        entity.setLevel(this);
        return entities.add(entity);
    }

    public void removeEntity(Entity entity) { entities.remove(entity); }

    public Entity getEntity(UUID uuid) {
        for (Entity entity : entities)
            if (entity.getUUID().equals(uuid) && !entity.isRemoved()) return entity;
        return null;
    }

    public List<Entity> getEntities(Entity except, AABB box, Predicate<? super Entity> predicate) {
        return getEntitiesOfClass(Entity.class, box, entity -> entity != except && predicate.test(entity));
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities)
            if (!entity.isRemoved() && type.isInstance(entity) && entity.getBoundingBox().intersects(box) && predicate.test(type.cast(entity)))
                found.add(type.cast(entity));
        return found;
    }

    /**
     * Nothing plays, while the game sends the sound to nearby players.
     */
    public void playSound(Entity except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }
}
