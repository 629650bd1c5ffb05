// Stands in for Minecraft's MobEffects: Instant Health and Instant Damage.
package net.minecraft.world.effect;

public class MobEffects {
    public static final MobEffect f_19601_ = new MobEffect(), f_19602_ = new MobEffect();
}
