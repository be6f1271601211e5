// Stand-in for NeoForge's RegisterClientReloadListenersEvent: adds reload listeners.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.Minecraft;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterClientReloadListenersEvent extends Event implements IModBusEvent {
    /**
     * Adds to Minecraft's list directly, not to the resource manager.
     */
    public void registerReloadListener(PreparableReloadListener listener) { Minecraft.getInstance().reloadListeners.add(listener); }
}
