// Stand-in for NeoForge's RegisterGuiLayersEvent: adds named GUI layers drawn each frame.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterGuiLayersEvent extends Event implements IModBusEvent {
    public void registerAboveAll(ResourceLocation id, LayeredDraw.Layer layer) { Minecraft.getInstance().guiLayers.put(id, layer); }
}
