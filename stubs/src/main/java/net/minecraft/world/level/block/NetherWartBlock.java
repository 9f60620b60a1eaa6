// Stand-in for the game's nether wart.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.Property;

public class NetherWartBlock extends Block {
    public static final Property<Integer> AGE = new Property<>("age", 0);

    public NetherWartBlock() { super("nether_wart", false); }
}
