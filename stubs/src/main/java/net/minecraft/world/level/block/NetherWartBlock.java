// Stand-in for the game's nether wart: ages 0 to 3, no collision.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.Property;

public class NetherWartBlock extends Block {
    public static final Property<Integer> AGE = new Property<>("age", 0);

    public NetherWartBlock() {
        super("nether_wart", false);
    }
}
