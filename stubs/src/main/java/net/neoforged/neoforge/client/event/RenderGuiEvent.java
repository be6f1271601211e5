// Stand-in for NeoForge's RenderGuiEvent: posted before drawing the GUI layers.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphics;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class RenderGuiEvent extends Event {
    private final DeltaTracker partialTick;

    protected RenderGuiEvent(DeltaTracker partialTick) { this.partialTick = partialTick; }

    public DeltaTracker getPartialTick() { return partialTick; }

    public static class Pre extends RenderGuiEvent implements ICancellableEvent {
        /**
         * The graphics argument is dropped, whereas NeoForge's event keeps it for getGuiGraphics.
         */
        public Pre(GuiGraphics graphics, DeltaTracker partialTick) { super(partialTick); }
    }
}
