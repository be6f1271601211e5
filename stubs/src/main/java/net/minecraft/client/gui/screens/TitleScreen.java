// Stand-in for Minecraft's TitleScreen: shown at start; opens a fresh creative world or the mod list.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.LevelSettings;
import net.minecraft.world.level.WorldDataConfiguration;
import net.minecraft.world.level.levelgen.WorldOptions;
import net.minecraft.world.level.levelgen.presets.WorldPresets;
import net.neoforged.neoforge.client.gui.ModListScreen;

public class TitleScreen extends Screen {
    public TitleScreen() { super(Component.literal("Minecraft")); }

    @Override
    protected void init() {
        addRenderableWidget(Button.builder(Component.literal("Singleplayer"), b -> minecraft.createWorldOpenFlows().createFreshLevel("New World",
                new LevelSettings("New World", GameType.CREATIVE, false, Difficulty.NORMAL, true, new GameRules(), WorldDataConfiguration.DEFAULT),
                new WorldOptions(System.nanoTime(), true, false), WorldPresets::createNormalWorldDimensions, this)).bounds(width / 2 - 100, height / 2, 200, 20).build());
        addRenderableWidget(Button.builder(Component.literal("Mods"), b -> minecraft.setScreen(new ModListScreen(this)))
                .bounds(width / 2 - 100, height / 2 + 24, 200, 20).build());
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        super.render(g, mouseX, mouseY, partialTick);
        g.drawCenteredString(font, title.getString().toUpperCase(), width / 2, height / 4, 0xFFFFFF);
    }

    @Override
    public boolean isPauseScreen() { return false; }
}
