// Stand-in for the game's crop.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class CropBlock extends Block {
    public static final Property<Integer> AGE = new Property<>("age", 0);

    public CropBlock(String id) { super(id, false); }

    /**
     * The top age is fixed at 7 here; the game compares with getMaxAge, which crops such as
     * beetroot override.
     */
    public boolean isMaxAge(BlockState state) { return state.getValue(AGE) >= 7; }
}
