// Stand-in for Minecraft's PreparableReloadListener: something told when resources reload.
package net.minecraft.server.packs.resources;

/**
 * This stub has no reload method.
 */
public interface PreparableReloadListener {}
