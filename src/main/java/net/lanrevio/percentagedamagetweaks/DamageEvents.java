/*
 * Rewrites the damage amount of each LivingHurtEvent according to ModConfig. The handler checks
 * the event's source against four groups of DamageTypes, one after another. The lava, fire/magma
 * and drowning groups go through calculateDamage, which gives a share of the entity's m_21233_
 * value plus a flat base. The fall group instead scales the incoming amount against
 * FATAL_FALL_DISTANCE. Every setting is read from ModConfig at the moment the event fires.
 */
package net.lanrevio.percentagedamagetweaks;

import net.lanrevio.percentagedamagetweaks.config.ModConfig;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "percentagedamagetweaks")
public class DamageEvents {

    /**
     * Returns m_21233_ times percent plus base; with 20, 0.05 and 4 that is 20 * 0.05 + 4 = 5.
     * When playerOnly is set and the entity is not a Player, it returns base alone, so a
     * non-player's amount is still replaced, by the flat value rather than the incoming one.
     */
    private static float calculateDamage(LivingEntity entity, float percent, int base, boolean playerOnly) {
        if (playerOnly && !(entity instanceof Player)) {
            return base;
        }
        return (entity.m_21233_() * percent) + base;
    }

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        LivingEntity entity = event.getEntity();


        if (ModConfig.ENABLE_DEBUG.get()) {
            PercentageDamageTweaks.LOGGER.info("LivingHurt: source={}, amount={}, entity={}", event.getSource().m_19385_(), event.getAmount(), entity.m_6095_().m_20675_());
        }

        // The groups are separate ifs, not else-ifs, so a source matching more than one group has
        // its amount set by each match in turn and the last one wins.
        if (event.getSource().m_276093_(DamageTypes.f_268546_)) {
            float damage = calculateDamage(
                    entity,
                    ModConfig.LAVA_DAMAGE_PERCENT.get().floatValue(),
                    ModConfig.LAVA_DAMAGE_BASE.get(),
                    ModConfig.LAVA_PERCENT_PLAYERONLY.get()
            );

            if (ModConfig.ENABLE_DEBUG.get()) {
                PercentageDamageTweaks.LOGGER.info("Setting damage of source {} to {} for {}", event.getSource().m_19385_(), damage, entity.m_6095_().m_20675_());
            }

            // setAmount replaces the incoming amount outright; the original value plays no part in
            // the lava, fire/magma or drowning result.
            event.setAmount(damage);

            if (ModConfig.ENABLE_DEBUG.get()) {
                PercentageDamageTweaks.LOGGER.info("Damage successfully set!");
            }
        }
        if (event.getSource().m_276093_(DamageTypes.f_268468_) || event.getSource().m_276093_(DamageTypes.f_268631_) || event.getSource().m_276093_(DamageTypes.f_268434_)) {
            float damage = calculateDamage(
                    entity,
                    ModConfig.FIREMAGMA_DAMAGE_PERCENT.get().floatValue(),
                    ModConfig.FIREMAGMA_DAMAGE_BASE.get(),
                    ModConfig.FIREMAGMA_PERCENT_PLAYERONLY.get()
            );

            if (ModConfig.ENABLE_DEBUG.get()) {
                PercentageDamageTweaks.LOGGER.info("Setting damage of source {} to {} for {}", event.getSource().m_19385_(), damage, entity.m_6095_().m_20675_());
            }

            event.setAmount(damage);

            if (ModConfig.ENABLE_DEBUG.get()) {
                PercentageDamageTweaks.LOGGER.info("Damage successfully set!");
            }
        }
        if (event.getSource().m_276093_(DamageTypes.f_268722_)) {
            float damage = calculateDamage(
                    entity,
                    ModConfig.DROWNING_DAMAGE_PERCENT.get().floatValue(),
                    ModConfig.DROWNING_DAMAGE_BASE.get(),
                    ModConfig.DROWNING_PERCENT_PLAYERONLY.get()
            );

            if (ModConfig.ENABLE_DEBUG.get()) {
                PercentageDamageTweaks.LOGGER.info("Setting damage of source {} to {} for {}", event.getSource().m_19385_(), damage, entity.m_6095_().m_20675_());
            }

            event.setAmount(damage);

            if (ModConfig.ENABLE_DEBUG.get()) {
                PercentageDamageTweaks.LOGGER.info("Damage successfully set!");
            }
        }

        if (event.getSource().m_276093_(DamageTypes.f_268671_)) {
            // These returns leave the whole handler, which skips nothing only because the fall
            // check comes last; a check added below it would be passed over for fall sources
            // whenever either condition holds.
            if (!ModConfig.PERC_FALL_DAMAGE_ENABLED.get()) return;
            if (ModConfig.PERC_FALL_DAMAGE_PLAYERONLY.get() && !(entity instanceof Player)) return;

            float vanillaDamage = event.getAmount();
            // The incoming amount is taken as a fraction of FATAL_FALL_DISTANCE, whose range
            // starts at 1, so the division never hits zero. With an amount of 10 and a distance of
            // 20 the fraction is 0.5, and with an m_21233_ of 20 the new amount is 10; an amount
            // of 20 or more gives at least the whole m_21233_ value.
            float percent = vanillaDamage / ModConfig.FATAL_FALL_DISTANCE.get().floatValue();
            float maxHealthDamage = entity.m_21233_() * percent;

            if (ModConfig.ENABLE_DEBUG.get()) {
                PercentageDamageTweaks.LOGGER.info("Setting damage of source {} to {} for {}", event.getSource().m_19385_(), maxHealthDamage, entity.m_6095_().m_20675_());
            }

            event.setAmount(maxHealthDamage);

            if (ModConfig.ENABLE_DEBUG.get()) {
                PercentageDamageTweaks.LOGGER.info("Damage successfully set!");
            }
        }
    }
}
