// Stands in for Minecraft's MobEffect, doing the vanilla Instant Health and Instant Damage amounts.
package net.minecraft.world.effect;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class MobEffect {

    public void applyEffectTick(LivingEntity target, int amplifier) {
        apply(target, 4 << amplifier, 6 << amplifier);
    }

    /**
     * Ignores both source entities, whereas vanilla uses indirect magic damage when a source is
     * given.
     */
    public void applyInstantenousEffect(Entity source, Entity indirectSource, LivingEntity target, int amplifier, double effectiveness) {
        apply(target, (int) (effectiveness * (4 << amplifier) + 0.5), (int) (effectiveness * (6 << amplifier) + 0.5));
    }

    private void apply(LivingEntity target, int heal, int harm) {
        if (this == MobEffects.f_19601_ != target.m_21222_()) target.m_5634_(heal);
        else target.m_6469_(new DamageSource("magic"), harm);
    }
}
