// Stands in for Minecraft's DamageTypes, by their sources' message id.
package net.minecraft.world.damagesource;

public class DamageTypes {
    public static final String f_268546_ = "lava", f_268468_ = "inFire", f_268631_ = "onFire", f_268434_ = "hotFloor", f_268722_ = "drown", f_268671_ = "fall";
}
