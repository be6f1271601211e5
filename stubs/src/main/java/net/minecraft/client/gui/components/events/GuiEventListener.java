// Stand-in for Minecraft's GuiEventListener: something on a screen that can take a mouse click.
package net.minecraft.client.gui.components.events;

public interface GuiEventListener {
    default boolean mouseClicked(double mouseX, double mouseY, int button) { return false; }
}
