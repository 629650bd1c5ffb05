// Stands in for Minecraft's DamageSource: a source known by its message id.
package net.minecraft.world.damagesource;

public record DamageSource(String m_19385_) {
    public boolean m_276093_(String type) { return m_19385_.equals(type); }
}
