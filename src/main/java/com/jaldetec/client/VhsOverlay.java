package com.jaldetec.client;

import com.jaldetec.AfterhoursConfig;
import com.jaldetec.world.Zone;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

/**
 * The VHS look and tape HUD, drawn in immediate mode while inside a zone:
 *
 * <ul>
 *   <li>**scanlines** — darkening rows, one gui-px in every three, scrolling with the counter;</li>
 *   <li>**tracking band** — a light sweep that wraps down the screen;</li>
 *   <li>**tape HUD** — a blinking "PLAY ▶" at top-left, "SP" at top-right, and at bottom-left a
 *       tape counter (hour:minute:second) above today's date with the year set to 1998.</li>
 * </ul>
 *
 * Counted in game ticks only (!isPaused()): an open menu does not wind the tape.
 */
public final class VhsOverlay {
    private VhsOverlay() {}

    /**
     * After upper-casing this reads like MAR. 07 1998, with English month names whatever the
     * player's locale.
     */
    private static final DateTimeFormatter DATE =
        DateTimeFormatter.ofPattern("MMM. dd yyyy", Locale.ENGLISH);

    private static long counter;
    private static String date = "";
    /**
     * -1 is never today's epoch day, so the first render always builds the date.
     */
    private static long dateDay = -1L;

    static void tick() {
        var mc = Minecraft.getInstance();
        if (mc.level == null || mc.isPaused()) return;
        var dim = mc.level.dimension(); // the counter restarts on every dimension change
        // lastDim starts null, so the first tick in any level also resets the counter.
        if (dim != lastDim) { lastDim = dim; counter = 0; }
        counter++;
    }

    private static ResourceKey<Level> lastDim;

    static void render(GuiGraphics g, DeltaTracker delta) {
        var mc = Minecraft.getInstance();
        if (mc.level == null || mc.options.hideGui) return;
        if (Zone.of(mc.level) == null || !AfterhoursConfig.VHS_OVERLAY.get()) return;

        int w = g.guiWidth(), h = g.guiHeight();
        // Scanlines and tracking band are only drawn here when shaders are off; the tape HUD always is.
        if (!AfterhoursConfig.SHADERS.get()) {
            // Starting at counter % 3 moves the rows down one pixel per tick. 0x12 alpha black
            // gives a faint darkening.
            for (int y = (int) (counter % 3); y < h; y += 3) g.fill(0, y, w, y + 1, 0x12000000);
            // Moves 2 px per tick through h + 40 positions, from 20 px above the top to 20 px past
            // the bottom. With h = 240 the band runs from -20 to 259.
            int band = (int) ((counter * 2) % (h + 40)) - 20;
            g.fill(0, band, w, band + 6, 0x0CFFFFFF);
        }

        int c = 0xFFF2F2F2;
        // PLAY blinks: one second on, one second off.
        if ((counter / 20) % 2 == 0) g.drawString(mc.font, "PLAY ▶", 14, 12, c, true);
        g.drawString(mc.font, "SP", w - 30, 12, c, true);

        long sec = counter / 20;
        // A counter of 75620 ticks is 3781 s and reads 1:03:01. The hour field never wraps.
        String timer = String.format(Locale.ROOT, "%d:%02d:%02d",
            sec / 3600, sec / 60 % 60, sec % 60);
        // Real month+day, year pinned to 1998; recomputed only when the day changes.
        LocalDate today = LocalDate.now();
        if (today.toEpochDay() != dateDay) {
            dateDay = today.toEpochDay();
            // withYear keeps the date valid: Feb 29 becomes Feb 28, because 1998 is not a leap
            // year.
            date = today.withYear(1998).format(DATE).toUpperCase(Locale.ROOT);
        }
        // Tape counter above the date, bottom-left.
        g.drawString(mc.font, timer, 14, h - 34, c, true);
        g.drawString(mc.font, date, 14, h - 22, c, true);
    }
}
