// Stand-in for Minecraft's AbstractWidget: a rectangle with a message that draws itself and takes clicks.
package net.minecraft.client.gui.components;

import javax.annotation.Nullable;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget implements GuiEventListener {
    protected int x, y, width, height;
    public boolean active = true, visible = true;
    private Component message;
    private @Nullable Tooltip tooltip;

    public AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x; this.y = y; this.width = width; this.height = height;
        this.message = message;
    }

    public int getX() { return x; }
    public int getY() { return y; }
    public void setX(int x) { this.x = x; }
    public void setY(int y) { this.y = y; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public Component getMessage() { return message; }
    public void setMessage(Component message) { this.message = message; }
    public @Nullable Tooltip getTooltip() { return tooltip; }
    public void setTooltip(@Nullable Tooltip tooltip) { this.tooltip = tooltip; }

    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        if (visible) renderWidget(g, mouseX, mouseY, partialTick);
    }

    protected abstract void renderWidget(GuiGraphics g, int mouseX, int mouseY, float partialTick);

    @Override
    public boolean mouseClicked(double mx, double my, int button) {
        if (!active || !visible || button != 0 || mx < x || my < y || mx >= x + width || my >= y + height) return false;
        onClick(mx, my);
        return true;
    }

    public void onClick(double mx, double my) {}

    protected void renderFrame(GuiGraphics g) {
        g.fill(x, y, x + width, y + height, active ? 0xFF6F6F6F : 0xFF2E2E2E);
        g.renderOutline(x, y, width, height, 0xFF000000);
    }

    protected void renderLabel(GuiGraphics g) {
        Font font = Minecraft.getInstance().font;
        String s = message.getString();
        g.drawString(font, s, x + (width - font.width(s)) / 2, y + (height - 8) / 2, active ? 0xFFFFFF : 0xA0A0A0, true);
    }
}
