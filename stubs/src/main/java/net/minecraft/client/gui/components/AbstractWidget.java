// Stand-in for Minecraft's AbstractWidget: a rectangle with a message that draws itself.
package net.minecraft.client.gui.components;

import javax.annotation.Nullable;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget implements GuiEventListener {
    protected int x, y, width, height;
    public boolean active = true;
    private Component message;

    public AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x; this.y = y; this.width = width; this.height = height;
        this.message = message;
    }

    public void setX(int x) { this.x = x; }
    public void setY(int y) { this.y = y; }
    public Component getMessage() { return message; }
    public void setMessage(Component message) { this.message = message; }
    public void setTooltip(@Nullable Tooltip tooltip) {} // tooltips are not drawn

    /**
     * mouseX and mouseY go unused, so hovering changes nothing; Minecraft tracks hover and
     * highlights hovered widgets.
     */
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        g.fill(x, y, x + width, y + height, active ? 0xFF6F6F6F : 0xFF2E2E2E);
        g.renderOutline(x, y, width, height, 0xFF000000);
        Font font = Minecraft.getInstance().font;
        String s = message.getString();
        g.drawString(font, s, x + (width - font.width(s)) / 2, y + (height - 8) / 2, active ? 0xFFFFFF : 0xA0A0A0, true);
    }
}
