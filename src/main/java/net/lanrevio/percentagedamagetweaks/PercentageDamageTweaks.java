/*
 * Mod entry point: constructing it registers ModConfig.SPEC as the common config, which the loader
 * then reads from percentagedamagetweaks-common.toml in the game's config folder.
 */
package net.lanrevio.percentagedamagetweaks;

import net.lanrevio.percentagedamagetweaks.config.ModConfig;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod("percentagedamagetweaks")
public class PercentageDamageTweaks {

    public static final Logger LOGGER = LoggerFactory.getLogger("percentagedamagetweaks");

    public PercentageDamageTweaks() {
        ModLoadingContext.get().registerConfig(net.minecraftforge.fml.config.ModConfig.Type.COMMON, ModConfig.SPEC);
    }
}
