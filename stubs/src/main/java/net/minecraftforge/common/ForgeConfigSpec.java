// Stands in for Forge's ForgeConfigSpec: values defined by a builder, read from a TOML file.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.function.Predicate;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values = new ArrayList<>();
    private CommentedFileConfig config;

    // A missing, mistyped or out-of-range value is written back as its default.
    public void load(Path file) throws IOException {
        Files.createDirectories(file.getParent());
        CommentedFileConfig loaded = CommentedFileConfig.builder(file, TomlFormat.instance()).preserveInsertionOrder().build();
        loaded.load();
        for (ConfigValue<?> value : values) {
            if (!value.valid.test(loaded.get(value.path))) loaded.set(value.path, value.def);
            loaded.setComment(value.path, " " + value.comment);
        }
        loaded.save();
        config = loaded;
    }

    public static class Builder {
        private final ForgeConfigSpec spec = new ForgeConfigSpec();
        private String comment;

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public BooleanValue define(String path, boolean def) {
            return add(new BooleanValue(), path, def, o -> o instanceof Boolean);
        }

        public IntValue defineInRange(String path, int def, int min, int max) {
            return add(new IntValue(), path, def, o -> o instanceof Integer i && i >= min && i <= max);
        }

        public DoubleValue defineInRange(String path, double def, double min, double max) {
            return add(new DoubleValue(), path, def, o -> o instanceof Double d && d >= min && d <= max);
        }

        private <T, V extends ConfigValue<T>> V add(V value, String path, T def, Predicate<Object> valid) {
            value.spec = spec;
            value.path = path;
            // The comment stays set for later defines, whereas Forge's builder clears it after
            // each value.
            value.comment = comment;
            value.def = def;
            value.valid = valid;
            spec.values.add(value);
            return value;
        }

        public ForgeConfigSpec build() {
            return spec;
        }
    }

    public static class ConfigValue<T> {
        ForgeConfigSpec spec;
        String path, comment;
        T def;
        Predicate<Object> valid;

        public T get() {
            // Returns the default before loading, whereas Forge throws an IllegalStateException.
            return spec.config == null ? def : spec.config.get(path);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {}
    public static class IntValue extends ConfigValue<Integer> {}
    public static class DoubleValue extends ConfigValue<Double> {}
}
