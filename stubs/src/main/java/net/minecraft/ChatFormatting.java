// Stand-in for Minecraft's ChatFormatting: the text colours and style codes the mod names.
package net.minecraft;

public enum ChatFormatting { GRAY, GREEN, RED, YELLOW, UNDERLINE }
