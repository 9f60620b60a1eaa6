// Stand-in for the game's cocoa.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.Property;

public class CocoaBlock extends Block {
    /**
     * Any integer is accepted for this age in this stub, while the game's cocoa age only allows 0
     * to 2.
     */
    public static final Property<Integer> AGE = new Property<>("age", 0);

    public CocoaBlock() { super("cocoa", false); }
}
