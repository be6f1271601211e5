// Stand-in for Minecraft's AbstractSliderButton: a 0..1 slider set by clicking along it.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractSliderButton extends AbstractWidget {
    protected double value;

    public AbstractSliderButton(int x, int y, int w, int h, Component message, double value) {
        super(x, y, w, h, message);
        this.value = value;
    }

    protected abstract void updateMessage();

    protected abstract void applyValue();

    public void setValue(double v) {
        double old = value;
        value = Math.max(0, Math.min(1, v));
        if (old != value) applyValue();
        updateMessage();
    }

    @Override
    public void onClick(double mx, double my) { setValue((mx - (x + 4)) / (width - 8)); }

    @Override
    protected void renderWidget(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        renderFrame(g);
        int hx = x + (int) (value * (width - 8));
        g.fill(hx, y, hx + 8, y + height, active ? 0xFFC6C6C6 : 0xFF5A5A5A);
        renderLabel(g);
    }
}
