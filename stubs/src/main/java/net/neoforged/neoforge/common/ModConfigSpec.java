// Stand-in for NeoForge's ModConfigSpec: typed config values backed by a night-config TOML file.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;
import javax.annotation.Nullable;
import net.neoforged.fml.config.IConfigSpec;

public class ModConfigSpec implements IConfigSpec {
    private final List<ConfigValue<?>> values;
    private final Map<List<String>, String> sectionComments;
    @Nullable private CommentedFileConfig config;

    private ModConfigSpec(List<ConfigValue<?>> values, Map<List<String>, String> sectionComments) {
        this.values = values;
        this.sectionComments = sectionComments;
    }

    @Override
    public synchronized void load(Path file) {
        try {
            Files.createDirectories(file.toAbsolutePath().getParent());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        CommentedFileConfig c = CommentedFileConfig.builder(file, TomlFormat.instance()).sync().preserveInsertionOrder().build();
        if (Files.exists(file)) c.load();
        for (ConfigValue<?> v : values) v.read(c.get(v.path));
        config = c;
        save();
    }

    public boolean isLoaded() { return config != null; }

    @Override
    public synchronized void save() {
        if (config == null) return;
        for (ConfigValue<?> v : values) {
            config.set(v.path, v.value);
            if (v.comment != null) config.setComment(v.path, v.comment);
        }
        sectionComments.forEach(config::setComment);
        config.save();
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final List<String> path;
        private final T defaultValue;
        private final Predicate<Object> valid;
        private final Function<Object, T> convert;
        @Nullable private final String comment;
        private ModConfigSpec spec;
        private T value;

        ConfigValue(List<String> path, T defaultValue, Predicate<Object> valid, Function<Object, T> convert, @Nullable String comment) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.valid = valid;
            this.convert = convert;
            this.comment = comment;
            this.value = defaultValue;
        }

        void read(@Nullable Object raw) { value = raw != null && valid.test(raw) ? convert.apply(raw) : defaultValue; }

        @Override public T get() { return value; }

        public void set(T value) { this.value = value; }

        public T getDefault() { return defaultValue; }

        public List<String> getPath() { return path; }

        public void save() { spec.save(); }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, boolean defaultValue, @Nullable String comment) {
            super(path, defaultValue, o -> o instanceof Boolean, o -> (Boolean) o, comment);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(List<String> path, double defaultValue, double min, double max, @Nullable String comment) {
            super(path, defaultValue, o -> o instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max,
                    o -> ((Number) o).doubleValue(), comment);
        }
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Map<List<String>, String> sectionComments = new LinkedHashMap<>();
        @Nullable private String comment;

        public Builder comment(String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        public Builder translation(String key) { return this; }

        public Builder push(String name) {
            path.addAll(List.of(name.split("\\.")));
            if (comment != null) sectionComments.put(List.copyOf(path), comment);
            comment = null;
            return this;
        }

        public Builder pop() { return pop(1); }

        public Builder pop(int count) {
            if (count > path.size()) throw new IllegalArgumentException("Attempted to pop " + count + " elements when only " + path.size() + " exist");
            for (int i = 0; i < count; i++) path.remove(path.size() - 1);
            return this;
        }

        private List<String> key(String name) {
            List<String> key = new ArrayList<>(path);
            key.addAll(List.of(name.split("\\.")));
            return List.copyOf(key);
        }

        private <V extends ConfigValue<?>> V add(V value) {
            List<String> key = value.getPath();
            for (ConfigValue<?> v : values) if (v.path.equals(key)) throw new IllegalArgumentException("Duplicate config value " + key);
            values.add(value);
            comment = null;
            return value;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(key(name), defaultValue, comment));
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            String range = "Range: " + min + " ~ " + max;
            return add(new DoubleValue(key(name), defaultValue, min, max, comment == null ? range : comment + "\n" + range));
        }

        public ModConfigSpec build() {
            ModConfigSpec spec = new ModConfigSpec(List.copyOf(values), new LinkedHashMap<>(sectionComments));
            for (ConfigValue<?> v : values) v.spec = spec;
            return spec;
        }
    }
}
