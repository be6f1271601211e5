// Stand-in for Minecraft's AbstractSliderButton: a 0..1 slider.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/**
 * Nothing here handles clicks, drags or arrow keys, which move Minecraft's slider; only setValue
 * does.
 */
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
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        super.render(g, mouseX, mouseY, partialTick);
        g.renderOutline(x + (int) (value * (width - 8)), y, 8, height, active ? 0xFFC6C6C6 : 0xFF5A5A5A);
    }
}
