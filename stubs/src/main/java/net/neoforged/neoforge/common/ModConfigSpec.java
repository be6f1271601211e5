// Stand-in for NeoForge's ModConfigSpec: typed config values backed by a night-config TOML file.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;
import javax.annotation.Nullable;
import net.neoforged.fml.config.IConfigSpec;

public class ModConfigSpec implements IConfigSpec {
    private final List<ConfigValue<?>> values;
    @Nullable private CommentedFileConfig config;

    private ModConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    @Override
    public void load(Path file) {
        try {
            Files.createDirectories(file.toAbsolutePath().getParent());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        config = CommentedFileConfig.builder(file, TomlFormat.instance()).sync().preserveInsertionOrder().build();
        if (Files.exists(file)) config.load();
        for (ConfigValue<?> v : values) v.read(config.get(v.name));
        save();
    }

    public void save() {
        if (config == null) return;
        for (ConfigValue<?> v : values) {
            config.set(v.name, v.value);
            if (v.comment != null) config.setComment(v.name, v.comment);
        }
        config.save();
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final String name;
        private final T defaultValue;
        private final Function<Object, T> convert;
        @Nullable private final String comment;
        private T value;

        // convert returns null for a stored value that is of the wrong type or out of range
        ConfigValue(String name, T defaultValue, Function<Object, T> convert, @Nullable String comment) {
            this.name = name;
            this.defaultValue = defaultValue;
            this.convert = convert;
            this.comment = comment;
            this.value = defaultValue;
        }

        void read(@Nullable Object raw) {
            T v = raw == null ? null : convert.apply(raw);
            value = v != null ? v : defaultValue;
        }

        /**
         * Before load this gives the default value, whereas NeoForge's get throws an
         * IllegalStateException.
         */
        @Override public T get() { return value; }

        public void set(T value) { this.value = value; }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String name, boolean defaultValue, @Nullable String comment) {
            super(name, defaultValue, o -> o instanceof Boolean b ? b : null, comment);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(String name, double defaultValue, double min, double max, @Nullable String comment) {
            super(name, defaultValue, o -> o instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max ? n.doubleValue() : null, comment);
        }
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        @Nullable private String comment;

        public Builder comment(String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        /**
         * The key is dropped, whereas NeoForge keeps it to label the value on its config screen.
         */
        public Builder translation(String key) { return this; }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            comment = null;
            return value;
        }

        public BooleanValue define(String name, boolean defaultValue) { return add(new BooleanValue(name, defaultValue, comment)); }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            String range = "Range: " + min + " ~ " + max;
            return add(new DoubleValue(name, defaultValue, min, max, comment == null ? range : comment + "\n" + range));
        }

        public ModConfigSpec build() { return new ModConfigSpec(List.copyOf(values)); }
    }
}
