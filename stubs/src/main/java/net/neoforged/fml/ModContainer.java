// Stand-in for FML's ModContainer: one loaded mod with its bus, configs and extension points.
package net.neoforged.fml;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.config.IConfigSpec;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforgespi.language.IModInfo;

public class ModContainer {
    private final IModInfo info;
    private final IEventBus eventBus;
    private final List<ModConfig> configs = new ArrayList<>();
    private final Map<Class<? extends IExtensionPoint>, IExtensionPoint> extensions = new HashMap<>();

    public ModContainer(IModInfo info, IEventBus eventBus) {
        this.info = info;
        this.eventBus = eventBus;
    }

    public String getModId() { return info.getModId(); }

    public IModInfo getModInfo() { return info; }

    public IEventBus getEventBus() { return eventBus; }

    public void registerConfig(ModConfig.Type type, IConfigSpec spec) {
        ModConfig config = new ModConfig(type, spec, getModId());
        for (ModConfig c : configs)
            if (c.getFileName().equals(config.getFileName())) throw new IllegalStateException("Config " + config.getFileName() + " registered twice");
        configs.add(config);
    }

    public List<ModConfig> getConfigs() { return Collections.unmodifiableList(configs); }

    public <T extends IExtensionPoint> void registerExtensionPoint(Class<T> point, T extension) { extensions.put(point, extension); }

    public <T extends IExtensionPoint> Optional<T> getCustomExtension(Class<T> point) {
        return Optional.ofNullable(point.cast(extensions.get(point)));
    }
}
