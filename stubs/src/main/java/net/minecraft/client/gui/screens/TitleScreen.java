// Stand-in for Minecraft's TitleScreen: shown at start, with a button to the mod list.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.client.gui.ModListScreen;

public class TitleScreen extends Screen {
    public TitleScreen() { super(Component.literal("MINECRAFT")); }

    @Override
    protected void init() {
        // Adds only Mods; Minecraft's title screen also has singleplayer, multiplayer, options and
        // quit buttons.
        addRenderableWidget(Button.builder(Component.literal("Mods"), b -> minecraft.setScreen(new ModListScreen(this)))
                .bounds(width / 2 - 100, height / 2, 200, 20).build());
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        super.render(g, mouseX, mouseY, partialTick);
        g.drawCenteredString(font, title, width / 2, height / 4, 0xFFFFFF);
    }

    @Override
    public boolean isPauseScreen() { return false; }
}
