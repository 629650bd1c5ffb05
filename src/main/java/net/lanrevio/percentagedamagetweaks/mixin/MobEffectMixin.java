/*
 * Intercepts two MobEffect methods at their start to swap the vanilla handling for config-driven
 * amounts. Both injections pick the effect by identity, call heal or damage with an amount scaled
 * by amplifier + 1, then cancel so the original body does not run. Targets or effects that fail
 * the checks fall through to the original method.
 */
package net.lanrevio.percentagedamagetweaks.mixin;

import net.lanrevio.percentagedamagetweaks.config.ModConfig;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

// Replaces Instant Health and Instant Damage amounts with percent-of-max-health values
// Damage uses the generic damage source
@Mixin(MobEffect.class)
public class MobEffectMixin {

    private static boolean isInstantHealth(MobEffect effect) {
        return effect == MobEffects.f_19601_;
    }

    private static boolean isInstantDamage(MobEffect effect) {
        return effect == MobEffects.f_19602_;
    }

    @Inject(method = "applyInstantenousEffect", at = @At("HEAD"), cancellable = true)
    private void instantEffect(Entity source, Entity indirectSource, LivingEntity target, int amplifier, double effectiveness, CallbackInfo ci) {
        // The double cast lets this class, which is not a MobEffect subtype at compile time, reach
        // the MobEffect instance it is merged into.
        MobEffect effect = (MobEffect) (Object) this;

        if (isInstantHealth(effect) && !target.m_21222_()) {
            heal(target, amplifier);
            ci.cancel();
            return;
        }

        // Non-player targets skip this branch and get the original method's behaviour.
        if (isInstantDamage(effect) && target instanceof Player player) {
            damage(player, amplifier);
            ci.cancel();
        }
    }

    @Inject(method = "applyEffectTick", at = @At("HEAD"), cancellable = true)
    private void tickEffect(LivingEntity target, int amplifier, CallbackInfo ci) {
        MobEffect effect = (MobEffect) (Object) this;

        if (isInstantHealth(effect) && !target.m_21222_()) {
            heal(target, amplifier);
            ci.cancel();
            return;
        }

        if (isInstantDamage(effect) && target instanceof Player player) {
            damage(player, amplifier);
            ci.cancel();
        }
    }

    private static void heal(LivingEntity target, int amplifier) {
        double percent = ModConfig.INSTANT_HEALTH_PERCENT_PER_LEVEL.get();

        // With an m_21233_ of 20, a percent of 0.25 and an amplifier of 1, the amount is 20 * 0.25
        // * 2 = 10.
        float amount = (float)(target.m_21233_() * percent * (amplifier + 1));

        target.m_5634_(amount);
    }

    private static void damage(Player player, int amplifier) {
        double percent = ModConfig.INSTANT_DAMAGE_PERCENT_PER_LEVEL.get();
        float amount = (float)(player.m_21233_() * percent * (amplifier + 1));
        // The source comes from the player's own m_269291_() factory, so no attacking entity is
        // passed on, whichever entities caused the effect.
        DamageSource damageSource = player.m_269291_().m_269425_();

        player.m_6469_(damageSource, amount);
    }
}
