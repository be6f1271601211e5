/*
 * Builds a two-tab settings screen: the look tab edits client-spec values and the gameplay tab
 * edits common-spec values, and each widget writes and saves its spec as soon as it changes.
 * Switching tabs or resetting changes the gameplay flag or the stored values, then calls
 * rebuildWidgets, which reruns init so every widget is recreated from the current config. Row
 * places the widgets in a two-column grid, while tab, toggle and slider build them. A tick counter
 * drives the animated background, the blinking marker and the elapsed-time readout drawn in
 * render. Gameplay widgets are disabled while a remote server is connected.
 */
package com.jaldetec.client;

import com.jaldetec.Afterhours;
import com.jaldetec.AfterhoursConfig;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.common.ModConfigSpec;

/** Hand-built config GUI with labelled toggle buttons and sliders. */
public class AfterhoursConfigScreen extends Screen {
    /**
     * Tiled over the upper part of the screen in renderBackground; the carpet texture fills the
     * bottom strip.
     */
    private static final ResourceLocation WALLPAPER =
            Afterhours.rl("textures/block/yellow_wallpaper.png");
    private static final ResourceLocation CARPET =
            Afterhours.rl("textures/block/damp_carpet.png");

    /**
     * W and H are the width and height given to every widget; GAP is the vertical space between
     * grid rows and also widens the background panel.
     */
    private static final int W = 150, H = 20, GAP = 6;

    private final Screen parent;
    /**
     * False shows the look tab and true the gameplay tab; being a field, it survives
     * rebuildWidgets.
     */
    private boolean gameplay;
    /**
     * Counts screen ticks while this screen is open; the time readout divides it by 20, the client
     * tick rate.
     */
    private int ticks;

    public AfterhoursConfigScreen(Screen parent) {
        super(Component.translatable("afterhours.configuration.title"));
        this.parent = parent;
    }

    /**
     * True with no world loaded or with an integrated server; on a remote server it is false,
     * gameplay sliders are disabled and render shows the server-only warning.
     */
    private boolean canEditCommon() {
        Minecraft mc = Minecraft.getInstance();
        return mc.level == null || mc.hasSingleplayerServer();
    }

    @Override
    protected void init() {
        int cx = this.width / 2;
        // Both tabs share one row and use the same column x positions as the grid below.
        int tabsY = 52;
        addRenderableWidget(tab(cx - W - 3, tabsY, "afterhours.config.tab.look", false));
        addRenderableWidget(tab(cx + 3, tabsY, "afterhours.config.tab.gameplay", true));

        int top = 84;
        Row row = new Row(cx, top);
        // The eight look widgets fill four rows at y 84, 110, 136 and 162, each step being H + GAP
        // = 26.
        if (!gameplay) {
            row.add(toggle("shaders", AfterhoursConfig.SHADERS, AfterhoursConfig.CLIENT_SPEC));
            row.add(toggle("reflections", AfterhoursConfig.REFLECTIONS, AfterhoursConfig.CLIENT_SPEC));
            row.add(slider("vhsIntensity", AfterhoursConfig.VHS_INTENSITY,
                    AfterhoursConfig.CLIENT_SPEC, 0, 1, true));
            row.add(slider("bloom", AfterhoursConfig.BLOOM, AfterhoursConfig.CLIENT_SPEC, 0, 2, false));
            row.add(toggle("volumetricClouds", AfterhoursConfig.CLOUDS, AfterhoursConfig.CLIENT_SPEC));
            row.add(toggle("depthOfField", AfterhoursConfig.DEPTH_OF_FIELD, AfterhoursConfig.CLIENT_SPEC));
            row.add(toggle("haze", AfterhoursConfig.HAZE, AfterhoursConfig.CLIENT_SPEC));
            row.add(toggle("vhsOverlay", AfterhoursConfig.VHS_OVERLAY, AfterhoursConfig.CLIENT_SPEC));
        } else {
            // Read once per rebuild, so the enabled state reflects the connection at the time init
            // last ran.
            boolean edit = canEditCommon();
            row.add(slider("tearChance", AfterhoursConfig.TEAR_CHANCE,
                    AfterhoursConfig.COMMON_SPEC, 0, 1, true), edit);
            row.add(slider("tearLifetimeMinutes", AfterhoursConfig.TEAR_LIFETIME_MINUTES,
                    AfterhoursConfig.COMMON_SPEC, 0.5, 60, false), edit);
            row.add(slider("entityFrequency", AfterhoursConfig.ENTITY_FREQUENCY,
                    AfterhoursConfig.COMMON_SPEC, 0, 5, false), edit);
        }

        // The bottom buttons sit 30 px above the screen edge, below the panel, which ends at
        // height - 40.
        addRenderableWidget(Button.builder(Component.translatable("afterhours.config.reset"),
                b -> reset()).bounds(cx - W - 3, this.height - 30, W, 20).build());
        addRenderableWidget(Button.builder(Component.translatable("gui.done"), b -> onClose())
                .bounds(cx + 3, this.height - 30, W, 20).build());
    }

    /** Lays two widgets per row (left/right of center). */
    private final class Row {
        /**
         * Screen centre x; the left column ends 3 px left of it and the right column starts 3 px
         * right of it, leaving 6 px between the pair.
         */
        private final int cx;
        /**
         * y is the current row's top; n counts widgets added so far, and its parity picks the
         * column.
         */
        private int y, n;

        Row(int cx, int y) {
            this.cx = cx;
            this.y = y;
        }

        void add(AbstractWidget w) {
            add(w, true);
        }

        /**
         * Even n goes left and odd n goes right; once the increment makes n even the row is full
         * and y advances, so an odd count leaves the last widget alone on the left. An inactive
         * widget still renders with its value but ignores input.
         */
        void add(AbstractWidget w, boolean active) {
            w.setX(n % 2 == 0 ? cx - W - 3 : cx + 3);
            w.setY(y);
            w.active = active;
            addRenderableWidget(w);
            if (++n % 2 == 0) y += H + GAP;
        }
    }

    /**
     * The tab that is shown is drawn highlighted and disabled, so only the other tab can be
     * clicked; clicking it sets the flag and rebuilds every widget.
     */
    private Button tab(int x, int y, String key, boolean isGameplay) {
        Component label = Component.translatable(key);
        if (gameplay == isGameplay)
            label = label.copy().withStyle(ChatFormatting.YELLOW, ChatFormatting.UNDERLINE);
        Button b = Button.builder(label, btn -> {
            gameplay = isGameplay;
            rebuildWidgets();
        }).bounds(x, y, W, H).build();
        b.active = gameplay != isGameplay;
        return b;
    }

    /**
     * Config keys map to translation keys under afterhours.configuration, with a .tooltip suffix
     * for the hover text built by tip.
     */
    private static Component name(String key) {
        return Component.translatable("afterhours.configuration." + key);
    }

    private static Tooltip tip(String key) {
        return Tooltip.create(Component.translatable("afterhours.configuration." + key + ".tooltip"));
    }

    // ---- Toggle button: click to flip ------------------------------------

    private Button toggle(String key, ModConfigSpec.BooleanValue value, ModConfigSpec spec) {
        // Flips the value, saves the spec at once and relabels this button in place, so no rebuild
        // is needed; the label shows on or off in green or red.
        Button b = Button.builder(toggleLabel(key, value.get()), btn -> {
            value.set(!value.get());
            spec.save();
            btn.setMessage(toggleLabel(key, value.get()));
        }).bounds(0, 0, W, H).build();
        b.setTooltip(tip(key));
        return b;
    }

    private static Component toggleLabel(String key, boolean on) {
        return Component.empty().append(name(key)).append(": ")
                .append(Component.translatable(on ? "options.on" : "options.off")
                        .withStyle(on ? ChatFormatting.GREEN : ChatFormatting.RED));
    }

    // ---- Slider with nice label and tooltip ------------------------------

    private AbstractSliderButton slider(String key, ModConfigSpec.DoubleValue cfg,
                                        ModConfigSpec spec, double min, double max, boolean percent) {
        // The slider works on a 0 to 1 fraction, so the config value is normalised by its range: a
        // lifetime of 20 with range 0.5 to 60 starts at 19.5 / 59.5, about 0.33. The initializer
        // then calls updateMessage because the constructor was given an empty message.
        AbstractSliderButton s = new AbstractSliderButton(0, 0, W, H, Component.empty(),
                (cfg.get() - min) / (max - min)) {
            { updateMessage(); }

            // Maps the fraction back into the config range, the inverse of the start value
            // computed above.
            private double current() {
                return min + value * (max - min);
            }

            @Override
            protected void updateMessage() {
                double v = current();
                // Percent sliders show the value times 100 rounded, so 0.12 reads 12%; others show
                // one decimal, and Locale.ROOT keeps the separator a dot.
                String text = percent ? Math.round(v * 100) + "%" : String.format(Locale.ROOT, "%.1f", v);
                setMessage(Component.empty().append(name(key)).append(": ")
                        .append(Component.literal(text).withStyle(ChatFormatting.YELLOW)));
            }

            @Override
            protected void applyValue() {
                // Runs on every slider change, so each drag step writes and saves the spec; the
                // clamp keeps floating-point rounding from leaving the range.
                cfg.set(Mth.clamp(current(), min, max));
                spec.save();
            }
        };
        s.setTooltip(tip(key));
        return s;
    }

    /**
     * Look values are always reset, but gameplay values only when canEditCommon allows, matching
     * their disabled widgets. The rebuild afterwards is needed because toggles and sliders read
     * config only when built.
     */
    private void reset() {
        if (!gameplay) {
            AfterhoursConfig.SHADERS.set(true);
            AfterhoursConfig.REFLECTIONS.set(true);
            AfterhoursConfig.VHS_INTENSITY.set(1.0);
            AfterhoursConfig.BLOOM.set(1.0);
            AfterhoursConfig.CLOUDS.set(true);
            AfterhoursConfig.DEPTH_OF_FIELD.set(true);
            AfterhoursConfig.HAZE.set(true);
            AfterhoursConfig.VHS_OVERLAY.set(true);
            AfterhoursConfig.CLIENT_SPEC.save();
        } else if (canEditCommon()) {
            AfterhoursConfig.TEAR_CHANCE.set(0.12);
            AfterhoursConfig.TEAR_LIFETIME_MINUTES.set(20.0);
            AfterhoursConfig.ENTITY_FREQUENCY.set(1.0);
            AfterhoursConfig.COMMON_SPEC.save();
        }
        rebuildWidgets();
    }

    @Override
    public void tick() {
        // Everything animated in renderBackground and render derives from this counter.
        ticks++;
    }

    @Override
    public void renderBackground(GuiGraphics g, int mx, int my, float partialTick) {
        final int tile = 64;
        // Tiles 64 px squares across the screen; tiles whose top is within 40 px of the bottom use
        // the carpet texture.
        for (int y = 0; y < this.height; y += tile)
            for (int x = 0; x < this.width; x += tile)
                g.blit(y < this.height - 40 ? WALLPAPER : CARPET, x, y, 0, 0, tile, tile, tile, tile);
        // Translucent black dims the tiles; the one-pixel dark lines every 3 px start at ticks %
        // 3, so they appear to scroll.
        g.fill(0, 0, this.width, this.height, 0x88000000);
        for (int y = ticks % 3; y < this.height; y += 3)
            g.fill(0, y, this.width, y + 1, 0x18000000);
        // A light band moving 2 px per tick; the modulo wraps over height + 40 and the -20 offset
        // lets it enter and leave off-screen. With height 240 it runs from y -20 to 258 and
        // repeats every 140 ticks.
        int band = (ticks * 2) % (this.height + 40) - 20;
        g.fill(0, band, this.width, band + 8, 0x10FFFFFF);

        int cx = this.width / 2;
        // The panel spans cx ± 164 and y 44 to height - 40; the outline takes the same box as x,
        // y, width and height, so its size terms must change together with the fill.
        g.fill(cx - W - GAP - 8, 44, cx + W + GAP + 8, this.height - 40, 0xB0101008);
        g.renderOutline(cx - W - GAP - 8, 44, W * 2 + GAP * 2 + 16, this.height - 84, 0xFFC9B56C);
    }

    @Override
    public void render(GuiGraphics g, int mx, int my, float pt) {
        // Draws the background and every widget first, so the text below lands on top.
        super.render(g, mx, my, pt);
        int cx = this.width / 2;

        String title = "AFTERHOURS";
        // Title width on screen after the 2x scale; coordinates inside the scaled pose are halved,
        // so tx is the centring left edge in scaled units.
        int tw = font.width(title) * 2;
        g.pose().pushPose();
        g.pose().scale(2.0F, 2.0F, 1.0F);
        int tx = (cx - tw / 2) / 2;
        // Two tinted copies one scaled pixel to either side, then the main colour on top, give a
        // colour-fringe effect.
        g.drawString(font, title, tx - 1, 8, 0x80FF3010, false);
        g.drawString(font, title, tx + 1, 8, 0x8030A0FF, false);
        g.drawString(font, title, tx, 8, 0xFFF2E6B0, false);
        g.pose().popPose();
        g.drawCenteredString(font, Component.translatable("afterhours.config.subtitle")
                .withStyle(ChatFormatting.GRAY), cx, 34, 0xFFFFFFFF);

        // Shown while the whole-second count is even, so it blinks one second on and one second
        // off.
        if ((ticks / 20) % 2 == 0) g.drawString(font, "PLAY ▶", 10, 10, 0xFFF2F2F2, true);
        // Reads this mod's version from the mod list, falling back to ? if the container is
        // absent, and right-aligns it 10 px from the edge.
        String version = ModList.get().getModContainerById("afterhours")
                .map(c -> c.getModInfo().getVersion().toString()).orElse("?");
        g.drawString(font, "v" + version, this.width - 10 - font.width("v" + version), 10, 0xFFF2F2F2, true);

        // Elapsed time as H:MM:SS; for example 75000 ticks give 3750 seconds, shown as 1:02:30.
        long secs = ticks / 20;
        g.drawString(font, String.format(Locale.ROOT, "%d:%02d:%02d",
                secs / 3600, (secs / 60) % 60, secs % 60), 10, 22, 0xFFF2F2F2, true);
        // Today's month and day with the year replaced by a fixed one, using English month names
        // and upper-cased.
        String date = LocalDate.now().withYear(1998)
                .format(DateTimeFormatter.ofPattern("MMM. dd yyyy", Locale.ENGLISH))
                .toUpperCase(Locale.ROOT);
        g.drawString(font, date, this.width - 10 - font.width(date), 22, 0xFFF2F2F2, true);

        // Explains why the gameplay widgets are greyed out, just above the bottom buttons.
        if (gameplay && !canEditCommon())
            g.drawCenteredString(font, Component.translatable("afterhours.config.server_only")
                    .withStyle(ChatFormatting.RED), cx, this.height - 54, 0xFFFFFFFF);
    }

    @Override
    public void onClose() {
        // Values were already saved by each widget, so closing only returns to the previous
        // screen.
        Minecraft.getInstance().setScreen(parent);
    }
}
