// Stand-in for Minecraft's JukeboxSong: a song a jukebox plays, read from data/*/jukebox_song/*.json.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;

public record JukeboxSong(ResourceLocation soundEvent) {}
