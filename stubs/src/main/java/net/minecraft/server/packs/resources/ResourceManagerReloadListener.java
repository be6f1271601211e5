// Stand-in for Minecraft's ResourceManagerReloadListener: a reload listener with one synchronous step.
package net.minecraft.server.packs.resources;

@FunctionalInterface
public interface ResourceManagerReloadListener extends PreparableReloadListener {
    void onResourceManagerReload(ResourceManager manager);
}
