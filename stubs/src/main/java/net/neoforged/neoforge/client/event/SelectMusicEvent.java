// Stand-in for NeoForge's SelectMusicEvent: lets mods change the situational music each tick.
package net.neoforged.neoforge.client.event;

import javax.annotation.Nullable;
import net.minecraft.sounds.Music;
import net.neoforged.bus.api.Event;

public class SelectMusicEvent extends Event {
    private @Nullable Music music;

    public SelectMusicEvent(@Nullable Music music) { this.music = music; }

    public @Nullable Music getMusic() { return music; }
    public void setMusic(@Nullable Music music) { this.music = music; }
}
