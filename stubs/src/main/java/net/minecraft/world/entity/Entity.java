// Stands in for Minecraft's Entity.
package net.minecraft.world.entity;

import net.minecraft.world.damagesource.DamageSources;

public class Entity {
    private final EntityType type;

    public Entity(EntityType type) { this.type = type; }

    /**
     * Returns a new instance on each call, whereas vanilla returns the level's shared one.
     */
    public DamageSources m_269291_() { return new DamageSources(); }

    public EntityType m_6095_() { return type; }
}
