// Stand-in for the game's attributes.
package net.minecraft.world.entity.ai.attributes;

public final class Attributes {
    public static final Attribute ATTACK_DAMAGE = new Attribute(1.0);
    public static final Attribute ATTACK_SPEED = new Attribute(4.0);

    public record Attribute(double base) {
    }

    private Attributes() {}
}
