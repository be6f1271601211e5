// Stand-in for Minecraft's ResourceManager: resources by location, here read straight from the classpath.
package net.minecraft.server.packs.resources;

import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;
import net.minecraft.resources.ResourceLocation;

public interface ResourceManager {
    Optional<Resource> getResource(ResourceLocation location);

    Map<ResourceLocation, Resource> listResources(String path, Predicate<ResourceLocation> filter);

    static ResourceManager classpath(String root) { return new ClasspathResourceManager(root); }
}
