/*
 * Runs the mod end to end through Launcher.run: each test writes a config TOML into a temporary
 * game directory, feeds it console commands and compares the printed health lines. check expands a
 * compact notation, so "player,15.0/20.0" means "player health: 15.0/20.0" and ";" separates
 * output lines. An empty config string leaves every value missing, so loading writes each one back
 * as its default.
 */
package net.lanrevio.percentagedamagetweaks;

import launcher.Launcher;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.*;

class PercentageDamageTweaksTest {
    @TempDir
    Path gameDir;

    // "a;b" are two console lines; "player,1.0/20.0" is "player health: 1.0/20.0".
    private String play(String config, String commands) throws Exception {
        Files.createDirectories(gameDir.resolve("config"));
        Files.writeString(gameDir.resolve("config/percentagedamagetweaks-common.toml"), config);
        return Launcher.run(gameDir, commands.split(";"));
    }

    private void check(String config, String commands, String health) throws Exception {
        // println ends every printed line with a newline, hence the extra "\n" after the last
        // expected line.
        assertEquals(health.replace(",", " health: ").replace(";", "\n") + "\n", play(config, commands));
    }

    @Test
    void lavaTakesAShareFromPlayersAndTheBaseFromMobs() throws Exception {
        // Lava 4 costs the player 5 of its 20 health, while the mob loses the plain 4, because by
        // default the lava share applies to players only.
        check("", "hurt player lava 4;hurt mob lava 4", "player,15.0/20.0;mob,16.0/20.0");
    }

    @Test
    void configFileValueTurnsLavaPlayerOnlyOff() throws Exception {
        // With the player-only switch off, the mob takes the same 5 from lava 4 that the player
        // takes.
        check("lavaPercentPlayerOnly = false", "hurt mob lava 4", "mob,15.0/20.0");
    }

    @Test
    void fireMagma() throws Exception {
        check("", "hurt player hotFloor 1", "player,18.0/20.0");
    }

    @Test
    void drowning() throws Exception {
        check("", "hurt player drown 1", "player,18.0/20.0");
    }

    @Test
    void fallAndInstantHealthScaleWithMaxHealthButMobsFallVanilla() throws Exception {
        // At max 40, fall 10 costs the player 20 and instant_health at amplifier 0 heals it 10,
        // while the mob at max 40 loses only the plain 10.
        check("", "max player 40;hurt player fall 10;effect player instant_health 0;max mob 40;hurt mob fall 10",
                "player,40.0/40.0;player,20.0/40.0;player,30.0/40.0;mob,40.0/40.0;mob,30.0/40.0");
    }

    @Test
    void fallIsVanillaWhenDisabled() throws Exception {
        check("percentFallDamage = false", "max player 40;hurt player fall 10", "player,40.0/40.0;player,30.0/40.0");
    }

    @Test
    void instantDamageOnPlayersOnlyAndTheTickPathAlike() throws Exception {
        // Both the instant path and the tick path take 4 from the player, down from the 12 (6 <<
        // 1) that the effect passes into the hurt event.
        check("", "effect player instant_damage 1;effect player instant_damage 1 tick", "player,16.0/20.0;player,12.0/20.0");
    }

    @Test
    void undeadMobsTakeVanillaInstantEffects() throws Exception {
        // The zombie counts as undead, so instant_health hurts it 6 on each path (20 to 14 to 8),
        // and instant_damage at amplifier 1 heals it 8 (4 << 1).
        check("", "effect mob instant_health 0;effect mob instant_health 0 tick;effect mob instant_damage 1",
                "mob,14.0/20.0;mob,8.0/20.0;mob,16.0/20.0");
    }

    @Test
    void outOfRangeValueFallsBackToItsDefault() throws Exception {
        // If 5.0 falls outside the defined range, ForgeConfigSpec.load writes the default back, so
        // lava gives the same 15.0/20.0 as with an empty config.
        check("lavaDamagePercent = 5.0", "hurt player lava 4", "player,15.0/20.0");
    }

    @Test
    void debugPrints() throws Exception {
        String out = play("debugPrints = true", "hurt player drown 1");
        assertTrue(out.contains("LivingHurt: source=drown, amount=1.0, entity=entity.minecraft.player"), out);
        assertTrue(out.contains("Setting damage of source drown to 2.0 for entity.minecraft.player"), out);
    }
}
