// Stand-in for the game's entity type.
package net.minecraft.world.entity;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.hurtingprojectile.LargeFireball;
import net.minecraft.world.level.Level;

public final class EntityType<T extends Entity> {
    /**
     * The null factory makes create throw in this stub, where the game's player type creates
     * nothing and returns null.
     */
    public static final EntityType<ServerPlayer> PLAYER = vanilla("player", null, 0.6F, 1.8F);
    public static final EntityType<Mob> ZOMBIE = vanilla("zombie", Mob::new, 0.6F, 1.95F);
    public static final EntityType<TamableAnimal> WOLF = vanilla("wolf", TamableAnimal::new, 0.6F, 0.85F);
    public static final EntityType<ItemEntity> ITEM = vanilla("item", ItemEntity::new, 0.25F, 0.25F);
    public static final EntityType<LargeFireball> FIREBALL = vanilla("fireball", LargeFireball::new, 1.0F, 1.0F);
    private final EntityFactory<T> factory;
    public final float width, height;
    public final ResourceKey<EntityType<?>> key;

    private EntityType(EntityFactory<T> factory, float width, float height, ResourceKey<EntityType<?>> key) {
        this.factory = factory;
        this.width = width;
        this.height = height;
        this.key = key;
    }

    private static <T extends Entity> EntityType<T> vanilla(String name, EntityFactory<T> factory, float width, float height) {
        return new EntityType<>(factory, width, height, ResourceKey.create(Registries.ENTITY_TYPE, Identifier.withDefaultNamespace(name)));
    }

    public T create(Level level) { return factory.create(this, level); }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static final class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private float width = 0.6F, height = 1.8F;

        private Builder(EntityFactory<T> factory) { this.factory = factory; }

        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory);
        }

        public Builder<T> sized(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * Ignored in this stub, as is updateInterval; the game keeps both for how far and how
         * often the entity is sent to clients.
         */
        public Builder<T> clientTrackingRange(int chunks) { return this; }

        public Builder<T> updateInterval(int ticks) { return this; }

        public EntityType<T> build(ResourceKey<EntityType<?>> key) {
            return new EntityType<>(factory, width, height, key);
        }
    }
}
