// Stands in for Minecraft's LivingEntity: health, healing, and hurting through Forge's LivingHurtEvent.
package net.minecraft.world.entity;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class LivingEntity extends Entity {
    public float health = 20, maxHealth = 20;

    public LivingEntity(EntityType type) { super(type); }

    public float m_21233_() { return maxHealth; }

    public boolean m_21222_() { return m_6095_().m_20675_().endsWith("zombie"); }

    public void m_5634_(float amount) { health = Math.min(health + amount, maxHealth); }

    /**
     * Applies only the event's amount, whereas vanilla also applies armor, invulnerability frames
     * and cancellation.
     */
    public boolean m_6469_(DamageSource source, float amount) {
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        MinecraftForge.EVENT_BUS.post(event);
        health = Math.max(health - event.getAmount(), 0);
        return true;
    }
}
