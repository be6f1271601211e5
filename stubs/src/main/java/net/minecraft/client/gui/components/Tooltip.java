// Stand-in for Minecraft's Tooltip: the text shown when hovering a widget (never drawn here).
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public final class Tooltip {
    /**
     * Drops the message; Minecraft keeps it.
     */
    public static Tooltip create(Component message) { return new Tooltip(); }
}
