// Stands in for Minecraft's EntityType: a type known by its description id.
package net.minecraft.world.entity;

public record EntityType(String m_20675_) {
}
