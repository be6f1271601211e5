// Stand-in for FML's ModList: the loaded mods by id.
package net.neoforged.fml;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import net.neoforged.neoforgespi.language.IModInfo;

public final class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Map<String, ModContainer> containers = new LinkedHashMap<>();

    public static ModList get() { return INSTANCE; }

    void add(ModContainer container) { containers.put(container.getModId(), container); }

    public Optional<? extends ModContainer> getModContainerById(String modId) { return Optional.ofNullable(containers.get(modId)); }

    public List<IModInfo> getMods() { return containers.values().stream().map(ModContainer::getModInfo).toList(); }
}
