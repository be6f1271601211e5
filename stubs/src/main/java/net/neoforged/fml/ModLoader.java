// Stand-in for FML's mod loading: reads neoforge.mods.toml, constructs @Mod classes, wires subscribers, configs and registration.
package net.neoforged.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;
import javax.annotation.Nullable;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.registries.RegisterEvent;
import net.neoforged.neoforgespi.language.IModInfo;
import org.apache.maven.artifact.versioning.ArtifactVersion;
import org.apache.maven.artifact.versioning.DefaultArtifactVersion;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ModLoader {
    private static final Logger LOG = LoggerFactory.getLogger(ModLoader.class);
    private static final String TOML = "META-INF/neoforge.mods.toml";
    private static final String[] VANILLA = {"net.minecraft.world.level.block.Blocks", "net.minecraft.world.item.Items",
            "net.minecraft.world.entity.EntityType", "net.minecraft.world.level.block.entity.BlockEntityType"};

    private static final Map<String, ModContainer> MODS = new LinkedHashMap<>();
    private static final List<Class<?>> CLASSES = new ArrayList<>();
    private static Dist dist;
    private static Path gameDir;

    private record Info(String getModId, String getDisplayName, String getDescription, ArtifactVersion getVersion) implements IModInfo {}

    private ModLoader() {}

    public static synchronized void load(Dist side, Path dir) {
        if (dist != null) return;
        dist = side;
        gameDir = dir;
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        for (String name : VANILLA) {
            try {
                Class.forName(name, true, loader);
            } catch (ClassNotFoundException ignored) {
                // that vanilla holder is not part of the stand-in
            }
        }
        try {
            for (URL toml : Collections.list(loader.getResources(TOML))) readMods(toml, loader);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        List<Class<?>> mods = new ArrayList<>(CLASSES.stream().filter(c -> c.isAnnotationPresent(Mod.class)).toList());
        mods.sort(Comparator.comparing((Class<?> c) -> c.getAnnotation(Mod.class).dist().length).thenComparing(Class::getName));
        for (Class<?> c : mods) {
            Mod mod = c.getAnnotation(Mod.class);
            if (forSide(mod.dist())) construct(c, container(mod.value()));
        }
        for (Class<?> c : CLASSES) {
            EventBusSubscriber sub = c.getAnnotation(EventBusSubscriber.class);
            if (sub == null || !forSide(sub.value())) continue;
            boolean modBus = Arrays.stream(c.getDeclaredMethods()).anyMatch(m -> m.isAnnotationPresent(SubscribeEvent.class)
                    && m.getParameterCount() == 1 && IModBusEvent.class.isAssignableFrom(m.getParameterTypes()[0]));
            String id = sub.modid().isEmpty() ? MODS.keySet().stream().findFirst().orElse("") : sub.modid();
            (modBus ? container(id).getEventBus() : NeoForge.EVENT_BUS).register(c);
        }
        for (ModContainer mod : MODS.values()) {
            for (ModConfig config : mod.getConfigs()) {
                if (config.getType() != ModConfig.Type.CLIENT || side == Dist.CLIENT)
                    config.getSpec().load(dir.resolve("config").resolve(config.getFileName()));
            }
        }
        List<Registry<?>> order = new ArrayList<>(BuiltInRegistries.registries());
        order.sort(Comparator.comparingInt(r -> r.key() == Registries.BLOCK ? 0 : r.key() == Registries.ITEM ? 1 : 2));
        for (Registry<?> registry : order)
            for (ModContainer mod : MODS.values()) mod.getEventBus().post(new RegisterEvent(registry.key()));
        EntityAttributeCreationEvent attributes = new EntityAttributeCreationEvent();
        for (ModContainer mod : MODS.values()) mod.getEventBus().post(attributes);
        attributes.getAttributes().forEach(DefaultAttributes::put);
        LOG.info("Loaded mods {} for {}", MODS.keySet(), side);
    }

    private static boolean forSide(Dist[] sides) { return sides.length == 0 || Arrays.asList(sides).contains(dist); }

    private static ModContainer container(String modId) {
        ModContainer c = MODS.get(modId);
        if (c == null) throw new IllegalStateException("Mod " + modId + " is not declared in any " + TOML);
        return c;
    }

    private static void readMods(URL toml, ClassLoader loader) throws IOException {
        Config config;
        try (Reader reader = new InputStreamReader(toml.openStream(), StandardCharsets.UTF_8)) {
            config = new TomlParser().parse(reader);
        }
        List<Config> mods = config.getOrElse("mods", List.of());
        for (Config m : mods) {
            String id = m.get("modId");
            Info info = new Info(id, m.getOrElse("displayName", id), m.getOrElse("description", ""),
                    new DefaultArtifactVersion(m.getOrElse("version", "0")));
            ModContainer container = new ModContainer(info, BusBuilder.builder().markerType(IModBusEvent.class).build());
            MODS.put(id, container);
            ModList.get().add(container);
        }
        for (String name : classNames(toml)) {
            try {
                CLASSES.add(Class.forName(name, false, loader));
            } catch (ClassNotFoundException | LinkageError e) {
                LOG.warn("Skipping class {}: {}", name, e.toString());
            }
        }
    }

    private static List<String> classNames(URL toml) throws IOException {
        List<String> names = new ArrayList<>();
        String url = toml.toString();
        try {
            if (url.startsWith("jar:")) {
                try (JarFile jar = new JarFile(Path.of(new URI(url.substring(4, url.indexOf("!/")))).toFile())) {
                    for (JarEntry e : Collections.list(jar.entries())) addClass(names, e.getName());
                }
            } else {
                Path root = Path.of(toml.toURI()).getParent().getParent();
                try (Stream<Path> files = Files.walk(root)) {
                    files.filter(Files::isRegularFile).forEach(f -> addClass(names, root.relativize(f).toString().replace('\\', '/')));
                }
            }
        } catch (URISyntaxException e) {
            throw new IOException("Bad classpath entry " + url, e);
        }
        Collections.sort(names);
        return names;
    }

    private static void addClass(List<String> names, String path) {
        if (path.endsWith(".class") && !path.endsWith("module-info.class") && !path.endsWith("package-info.class"))
            names.add(path.substring(0, path.length() - 6).replace('/', '.'));
    }

    private static void construct(Class<?> c, ModContainer container) {
        try {
            List<Class<?>> supported = List.of(IEventBus.class, ModContainer.class, Dist.class);
            Constructor<?> ctor = Arrays.stream(c.getDeclaredConstructors())
                    .filter(k -> supported.containsAll(Arrays.asList(k.getParameterTypes()))).findFirst()
                    .orElseThrow(() -> new IllegalStateException("Mod " + c.getName() + " has no constructor taking IEventBus, ModContainer, Dist"));
            Class<?>[] types = ctor.getParameterTypes();
            Object[] args = new Object[types.length];
            for (int i = 0; i < args.length; i++)
                args[i] = types[i] == IEventBus.class ? container.getEventBus() : types[i] == ModContainer.class ? container : dist;
            ctor.setAccessible(true);
            ctor.newInstance(args);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("Constructing mod " + c.getName() + " failed", e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot construct mod " + c.getName(), e);
        }
    }

    public static IEventBus modBus(String modId) { return container(modId).getEventBus(); }

    @Nullable public static Dist dist() { return dist; }

    @Nullable public static Path gameDir() { return gameDir; }

    public static List<Class<?>> modClasses() { return Collections.unmodifiableList(CLASSES); }
}
