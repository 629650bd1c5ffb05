// Stands in for Minecraft's server console, with a player and a zombie.
package net.minecraft.server;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.fml.ModLoadingContext;

import java.io.BufferedReader;
import java.nio.file.Path;
import java.util.Map;

/**
 * Applies each input line to a fixed player or zombie and prints that entity's health; a bad line
 * prints the usage and reading goes on.
 */
public class Console {

    public static void run(Path gameDir, BufferedReader in) throws Exception {
        ModLoadingContext.load(gameDir);
        Map<String, LivingEntity> entities = Map.of("player", new Player(), "mob", new LivingEntity(new EntityType("entity.minecraft.zombie")));
        Map<String, MobEffect> effects = Map.of("instant_health", MobEffects.f_19601_, "instant_damage", MobEffects.f_19602_);
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+");
            try {
                LivingEntity entity = find(entities, words[1]);
                switch (words[0]) {
                    case "hurt" -> entity.m_6469_(new DamageSource(words[2]), Float.parseFloat(words[3]));
                    case "effect" -> {
                        MobEffect effect = find(effects, words[2]);
                        int amplifier = Integer.parseInt(words[3]);
                        if (words.length > 4 && words[4].equals("tick")) effect.applyEffectTick(entity, amplifier);
                        else effect.applyInstantenousEffect(null, null, entity, amplifier, 1.0);
                    }
                    case "max" -> entity.maxHealth = entity.health = Float.parseFloat(words[2]);
                    default -> throw new IllegalArgumentException(words[0]);
                }
                System.out.println(words[1] + " health: " + entity.health + "/" + entity.maxHealth);
            } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
                System.out.println("usage: hurt <player|mob> <type> <amount> | effect <player|mob> <effect> <amplifier> [tick] | max <player|mob> <value>");
            }
        }
    }

    private static <T> T find(Map<String, T> map, String name) {
        T value = map.get(name);
        if (value == null) throw new IllegalArgumentException(name);
        return value;
    }
}
