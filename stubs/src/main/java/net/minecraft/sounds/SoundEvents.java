// Stand-in for the game's sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;

public final class SoundEvents {
    public static final SoundEvent TRIDENT_RETURN = sound("item.trident.return");
    public static final SoundEvent TRIDENT_HIT_GROUND = sound("item.trident.hit_ground");
    public static final Holder<SoundEvent> SPEAR_HIT = Holder.direct(sound("item.spear.hit"));

    private static SoundEvent sound(String name) { return new SoundEvent(Identifier.withDefaultNamespace(name)); }

    private SoundEvents() {}
}
