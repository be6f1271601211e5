// Stand-in for Blaze3D's Window: a fixed-size headless window with a GUI scale.
package com.mojang.blaze3d.platform;

public class Window {
    private final int width = 854, height = 480, guiScale = 2;

    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public int getGuiScale() { return guiScale; }
    public int getGuiScaledWidth() { return width / guiScale; }
    public int getGuiScaledHeight() { return height / guiScale; }
}
