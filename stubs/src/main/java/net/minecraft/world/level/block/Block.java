// Stand-in for the game's block.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class Block {
    public final boolean hasCollision;
    private final Item item;

    public Block(String id, boolean hasCollision) {
        this.hasCollision = hasCollision;
        // Each block builds its own unregistered item, unlike the game, which looks up the
        // registered one.
        item = new Item(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(id))));
    }

    public BlockState defaultBlockState() { return new BlockState(this, Map.of()); }

    public Item asItem() { return item; }

    public void onProjectileHit(Level level, BlockState state, BlockHitResult hit, Projectile projectile) {
    }

    public BlockEntity newBlockEntity(BlockPos pos) { return null; }
}
