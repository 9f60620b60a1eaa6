// Stand-in for the game's entity reference.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.level.Level;

public record EntityReference<E extends Entity>(UUID uuid) {
    public static <E extends Entity> EntityReference<E> of(E entity) { return new EntityReference<>(entity.getUUID()); }

    public Entity getEntity(Level level) { return level.getEntity(uuid); }
}
