/*
 * Declares the mod's settings on one shared ForgeConfigSpec.Builder and freezes them into SPEC.
 * Each public static handle is read with get() by DamageEvents (lava, fire/magma, drowning, fall
 * and debug) or by MobEffectMixin (instant health and damage). Field initializers run top to
 * bottom, each adding its key, comment and range to BUILDER, and the static block builds SPEC only
 * after all of them.
 */
package net.lanrevio.percentagedamagetweaks.config;

import net.minecraftforge.common.ForgeConfigSpec;

public class ModConfig {

    /**
     * Shared by every field below; each define call must happen before build, since SPEC is made
     * from what the builder holds at that moment.
     */
    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    /**
     * Final and assigned only in the static block at the end, so it exists only once every value
     * above has been defined.
     */
    public static final ForgeConfigSpec SPEC;

    // Lava damage config
    public static ForgeConfigSpec.DoubleValue LAVA_DAMAGE_PERCENT =
        BUILDER
                .comment("Percentage of maximum health dealt by lava each hit.")
                .defineInRange("lavaDamagePercent", 0.05, 0.0, 1.0);

    /**
     * Added after the percent share in DamageEvents.calculateDamage; when player-only is on, it is
     * the whole amount non-players take. The range allows whole numbers from 0 to 100000.
     */
    public static ForgeConfigSpec.IntValue LAVA_DAMAGE_BASE =
        BUILDER
                .comment("Base damage dealt by lava each hit. (Default = 4)")
                .defineInRange("lavaDamageBase", 4, 0, 100000);

    /**
     * When true, DamageEvents gives entities other than Player the base alone instead of the
     * percent-plus-base amount.
     */
    public static ForgeConfigSpec.BooleanValue LAVA_PERCENT_PLAYERONLY =
        BUILDER
                .comment("Whether percentage-based lava damage should apply to players only.")
                .define("lavaPercentPlayerOnly", true);

    // Fire and magma block damage config
    public static ForgeConfigSpec.DoubleValue FIREMAGMA_DAMAGE_PERCENT =
            BUILDER
                    .comment("Percentage of maximum health dealt by fire + magma blocks each hit.")
                    .defineInRange("fireMagmaDamagePercent", 0.05, 0.0, 1.0);

    /**
     * Shared by all three fire/magma damage types checked in DamageEvents, so they cannot be tuned
     * apart.
     */
    public static ForgeConfigSpec.IntValue FIREMAGMA_DAMAGE_BASE =
            BUILDER
                    .comment("Base damage dealt by fire + magma blocks each hit. (Default = 1)")
                    .defineInRange("fireMagmaDamageBase", 1, 0, 100000);

    public static ForgeConfigSpec.BooleanValue FIREMAGMA_PERCENT_PLAYERONLY =
            BUILDER
                    .comment("Whether percentage-based fire + magma block damage should apply to players only.")
                    .define("fireMagmaPercentPlayerOnly", true);

    // Drowning damage config
    public static ForgeConfigSpec.DoubleValue DROWNING_DAMAGE_PERCENT =
            BUILDER
                    .comment("Percentage of maximum health damage taken when drowning each hit.")
                    .defineInRange("drowningDamagePercent", 0.0, 0.0, 1.0);
    /**
     * Because the drowning percent defaults to 0.0, default drowning damage is a flat 2 for every
     * entity, player or not.
     */
    public static ForgeConfigSpec.IntValue DROWNING_DAMAGE_BASE =
            BUILDER
                    .comment("Base damage taken when drowning. (Default = 2)")
                    .defineInRange("drowningDamageBase", 2, 0, 100000);

    public static ForgeConfigSpec.BooleanValue DROWNING_PERCENT_PLAYERONLY =
            BUILDER
                    .comment("Whether percentage-based drowning damage should apply to players only.")
                    .define("drowningPercentPlayerOnly", true);

    // Fall damage config
    public static ForgeConfigSpec.BooleanValue PERC_FALL_DAMAGE_ENABLED =
            BUILDER
                    .comment("Whether percentage-based fall damage is enabled.")
                    .define("percentFallDamage", true);
    /**
     * Checked only after PERC_FALL_DAMAGE_ENABLED; when both are true, falls by non-players keep
     * the incoming amount untouched.
     */
    public static ForgeConfigSpec.BooleanValue PERC_FALL_DAMAGE_PLAYERONLY =
            BUILDER
                    .comment("Whether percentage-based fall damage should apply to players only.")
                    .define("percentFallDamagePlayerOnly", true);
    /**
     * Divisor for the incoming fall amount in DamageEvents; the lower bound of 1 keeps it from
     * being zero, and at the default of 20 an incoming 5 becomes a quarter of m_21233_.
     */
    public static ForgeConfigSpec.IntValue FATAL_FALL_DISTANCE =
            BUILDER
                    .comment("Distance after the safe fall distance needed for a fall to be fatal to an unprotected mob. (Default = 20)")
                    .defineInRange("fatalFallDistance", 20, 1, 100000);


    // Instant Health & Damage config
    public static ForgeConfigSpec.DoubleValue INSTANT_HEALTH_PERCENT_PER_LEVEL =
        BUILDER
                .comment("Percentage of maximum health restored by Instant Health per level.")
                .defineInRange("instantHealthPercentPerLevel", 0.25, 0.0, 1.0);
    /**
     * Multiplied by amplifier + 1 in MobEffectMixin, so at 0.1 an amplifier of 1 takes 0.2 of
     * m_21233_. The 1.0 cap bounds each level only, and higher amplifiers can exceed the whole
     * value.
     */
    public static ForgeConfigSpec.DoubleValue INSTANT_DAMAGE_PERCENT_PER_LEVEL =
            BUILDER
                    .comment("Percentage of maximum health dealt by Instant Damage per level (To players only).")
                    .defineInRange("instantDamagePercentPerLevel", 0.1, 0.0, 1.0);

    // Debug prints config
    public static ForgeConfigSpec.BooleanValue ENABLE_DEBUG =
        BUILDER
                .comment("Whether to enable debug prints.")
                .define("debugPrints", false);

    static {
        // Must stay after every field initializer, because Java runs static initializers in source
        // order and an earlier build would leave the later values out of SPEC.
        SPEC = BUILDER.build();
    }
}
