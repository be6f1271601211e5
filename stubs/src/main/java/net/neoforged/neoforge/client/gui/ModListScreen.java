// Stand-in for NeoForge's mod list screen: one row per mod with a Config button opening its IConfigScreenFactory screen.
package net.neoforged.neoforge.client.gui;

import java.util.List;
import java.util.Optional;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.neoforgespi.language.IModInfo;

public class ModListScreen extends Screen {
    private final Screen parent;

    public ModListScreen(Screen parent) {
        super(Component.literal("Mods"));
        this.parent = parent;
    }

    private List<IModInfo> mods() { return ModList.get().getMods(); }

    private static Optional<Screen> config(IModInfo mod, Screen parent) {
        Optional<? extends ModContainer> c = ModList.get().getModContainerById(mod.getModId());
        return c.flatMap(m -> m.getCustomExtension(IConfigScreenFactory.class).map(f -> f.createScreen(m, parent)));
    }

    @Override
    protected void init() {
        int y = 36;
        for (IModInfo mod : mods()) {
            Button b = Button.builder(Component.literal("Config"),
                    btn -> config(mod, this).ifPresent(minecraft::setScreen)).bounds(width / 2 + 60, y, 60, 20).build();
            b.active = ModList.get().getModContainerById(mod.getModId())
                    .map(m -> m.getCustomExtension(IConfigScreenFactory.class).isPresent()).orElse(false);
            addRenderableWidget(b);
            y += 24;
        }
        addRenderableWidget(Button.builder(Component.literal("Done"), b -> onClose())
                .bounds(width / 2 - 100, height - 28, 200, 20).build());
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        super.render(g, mouseX, mouseY, partialTick);
        g.drawCenteredString(font, title, width / 2, 14, 0xFFFFFF);
        int y = 42;
        for (IModInfo mod : mods()) {
            g.drawString(font, mod.getDisplayName() + " " + mod.getVersion() + " (" + mod.getModId() + ")",
                    width / 2 - 160, y, 0xFFFFFF, true);
            y += 24;
        }
    }

    @Override
    public void onClose() { minecraft.setScreen(parent); }
}
