// Stand-in for NeoForge's mod list screen: one row per mod with a Config button.
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModList;
import net.neoforged.neoforgespi.language.IModInfo;

public class ModListScreen extends Screen {
    private final Screen parent;

    public ModListScreen(Screen parent) {
        super(Component.literal("Mods"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        // Rows are laid out once in fixed 24-pixel steps, with none of the search box or mod
        // detail panel of NeoForge's screen.
        int y = 36;
        for (IModInfo mod : ModList.get().getMods()) {
            var container = ModList.get().getModContainerById(mod.getModId()).orElseThrow();
            var factory = container.getCustomExtension(IConfigScreenFactory.class);
            Button b = Button.builder(Component.literal("Config"), btn -> minecraft.setScreen(factory.get().createScreen(container, this)))
                    .bounds(width / 2 + 60, y, 60, 20).build();
            b.active = factory.isPresent();
            addRenderableWidget(b);
            y += 24;
        }
        addRenderableWidget(Button.builder(Component.literal("Done"), b -> onClose()).bounds(width / 2 - 100, height - 28, 200, 20).build());
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        super.render(g, mouseX, mouseY, partialTick);
        g.drawCenteredString(font, title, width / 2, 14, 0xFFFFFF);
        int y = 42;
        for (IModInfo mod : ModList.get().getMods()) {
            g.drawString(font, mod.getDisplayName() + " " + mod.getVersion() + " (" + mod.getModId() + ")", width / 2 - 160, y, 0xFFFFFF, true);
            y += 24;
        }
    }

    @Override
    public void onClose() { minecraft.setScreen(parent); }
}
