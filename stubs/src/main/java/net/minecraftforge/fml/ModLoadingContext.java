// Stands in for Forge's ModLoadingContext and mod loading: once, constructs the @Mod and registers
// the @Mod.EventBusSubscriber classes beside META-INF/mods.toml; at each start, loads the configs.
package net.minecraftforge.fml;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.config.ModConfig;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;

import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    private static final Map<String, ForgeConfigSpec> CONFIGS = new LinkedHashMap<>();
    private static String modId;
    private static boolean loaded;

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        CONFIGS.put(modId + "-" + type.name().toLowerCase() + ".toml", spec);
    }

    public static void load(Path gameDir) throws Exception {
        if (!loaded) {
            loaded = true;
            ClassLoader loader = ModLoadingContext.class.getClassLoader();
            Path root = Path.of(loader.getResource("META-INF/mods.toml").toURI()).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                // Read from the bytes, as the mixin class must not be loaded.
                for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                    ClassNode node = new ClassNode();
                    new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
                    String name = node.name.replace('/', '.');
                    // Only invisible annotations are read, which suits this stub's Mod
                    // annotations: they declare no retention, so they stay in the class file only,
                    // whereas Forge's Mod is kept at runtime.
                    for (AnnotationNode annotation : Objects.requireNonNullElse(node.invisibleAnnotations, List.<AnnotationNode>of())) {
                        if (annotation.desc.equals("Lnet/minecraftforge/fml/common/Mod;")) {
                            modId = (String) annotation.values.get(1);
                            Class.forName(name, true, loader).getConstructor().newInstance();
                        } else if (annotation.desc.equals("Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;")) {
                            MinecraftForge.EVENT_BUS.register(Class.forName(name, true, loader));
                        }
                    }
                }
            }
        }
        // This runs on every call, so each start reloads every registered config from
        // gameDir/config.
        for (Map.Entry<String, ForgeConfigSpec> config : CONFIGS.entrySet()) {
            config.getValue().load(gameDir.resolve("config").resolve(config.getKey()));
        }
    }
}
