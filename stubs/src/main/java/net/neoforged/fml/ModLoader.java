// Stand-in for FML's mod loading: reads neoforge.mods.toml, constructs @Mod classes, wires subscribers, configs and registration.
package net.neoforged.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Constructor;
import java.net.URI;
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
import java.util.jar.JarFile;
import java.util.stream.Stream;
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
import org.slf4j.LoggerFactory;

public final class ModLoader {
    private static final Map<String, ModContainer> MODS = new LinkedHashMap<>();
    private static final List<Class<?>> CLASSES = new ArrayList<>();
    private static Dist dist;

    private record Info(String getModId, String getDisplayName, ArtifactVersion getVersion) implements IModInfo {}

    private ModLoader() {}

    public static synchronized void load(Dist side, Path dir) {
        if (dist != null) return;
        dist = side;
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        try {
            for (String name : new String[] {"level.block.Blocks", "effect.MobEffects", "entity.EntityType", "level.block.entity.BlockEntityType"})
                Class.forName("net.minecraft.world." + name, true, loader);
            for (URL toml : Collections.list(loader.getResources("META-INF/neoforge.mods.toml"))) readMods(toml, loader);
            List<Class<?>> mods = new ArrayList<>(CLASSES.stream().filter(c -> c.isAnnotationPresent(Mod.class)).toList());
            mods.sort(Comparator.comparing(c -> c.getAnnotation(Mod.class).dist().length));
            for (Class<?> c : mods) {
                Mod mod = c.getAnnotation(Mod.class);
                if (forSide(mod.dist())) construct(c, MODS.get(mod.value()));
            }
        } catch (Exception e) {
            throw new IllegalStateException("Loading mods failed", e);
        }
        for (Class<?> c : CLASSES) {
            EventBusSubscriber sub = c.getAnnotation(EventBusSubscriber.class);
            if (sub == null || !forSide(sub.value())) continue;
            boolean modBus = Arrays.stream(c.getDeclaredMethods()).anyMatch(m -> m.isAnnotationPresent(SubscribeEvent.class)
                    && m.getParameterCount() == 1 && IModBusEvent.class.isAssignableFrom(m.getParameterTypes()[0]));
            (modBus ? MODS.get(sub.modid()).getEventBus() : NeoForge.EVENT_BUS).register(c);
        }
        for (ModContainer mod : MODS.values()) {
            for (ModConfig config : mod.configs)
                if (config.type() != ModConfig.Type.CLIENT || side == Dist.CLIENT)
                    config.spec().load(dir.resolve("config").resolve(mod.getModId() + "-" + config.type().name().toLowerCase() + ".toml"));
        }
        List<Registry<?>> order = new ArrayList<>(BuiltInRegistries.registries());
        order.sort(Comparator.comparingInt(r -> r.key() == Registries.BLOCK ? 0 : r.key() == Registries.ITEM ? 1 : 2));
        for (Registry<?> registry : order)
            for (ModContainer mod : MODS.values()) mod.getEventBus().post(new RegisterEvent(registry.key()));
        EntityAttributeCreationEvent attributes = new EntityAttributeCreationEvent();
        for (ModContainer mod : MODS.values()) mod.getEventBus().post(attributes);
        attributes.getAttributes().forEach(DefaultAttributes::put);
        LoggerFactory.getLogger("FML").info("Loaded mods {} for {}", MODS.keySet(), side);
    }

    private static boolean forSide(Dist[] sides) { return sides.length == 0 || Arrays.asList(sides).contains(dist); }

    private static void readMods(URL toml, ClassLoader loader) throws Exception {
        Config config;
        try (Reader reader = new InputStreamReader(toml.openStream(), StandardCharsets.UTF_8)) {
            config = new TomlParser().parse(reader);
        }
        for (Config m : config.<List<Config>>getOrElse("mods", List.of())) {
            String id = m.get("modId");
            Info info = new Info(id, m.getOrElse("displayName", id), new DefaultArtifactVersion(m.getOrElse("version", "0")));
            ModContainer container = new ModContainer(info, BusBuilder.builder().markerType(IModBusEvent.class).build());
            MODS.put(id, container);
            ModList.get().add(container);
        }
        // the mod's classes: every .class file in the classpath entry (jar or directory) holding this toml
        List<String> names = new ArrayList<>();
        String url = toml.toString();
        if (url.startsWith("jar:")) {
            try (JarFile jar = new JarFile(Path.of(new URI(url.substring(4, url.indexOf("!/")))).toFile())) {
                jar.stream().forEach(e -> names.add(e.getName()));
            }
        } else {
            Path root = Path.of(toml.toURI()).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                files.forEach(f -> names.add(root.relativize(f).toString().replace('\\', '/')));
            }
        }
        Collections.sort(names);
        for (String name : names)
            if (name.endsWith(".class") && !name.endsWith("-info.class"))
                CLASSES.add(Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, loader));
    }

    private static void construct(Class<?> c, ModContainer container) throws ReflectiveOperationException {
        List<Class<?>> supported = List.of(IEventBus.class, ModContainer.class, Dist.class);
        Constructor<?> ctor = Arrays.stream(c.getDeclaredConstructors())
                .filter(k -> supported.containsAll(Arrays.asList(k.getParameterTypes()))).findFirst().orElseThrow();
        Object[] args = Arrays.stream(ctor.getParameterTypes())
                .map(t -> t == IEventBus.class ? container.getEventBus() : t == ModContainer.class ? container : dist).toArray();
        ctor.setAccessible(true);
        ctor.newInstance(args);
    }

    public static IEventBus modBus(String modId) { return MODS.get(modId).getEventBus(); }


    public static List<Class<?>> modClasses() { return CLASSES; }
}
