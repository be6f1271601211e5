// Stand-in for Minecraft's Options: the client settings the game reads.
package net.minecraft.client;

public class Options {
    public boolean hideGui;
    /**
     * A plain int here; Minecraft holds it as an OptionInstance.
     */
    public int renderDistance = 12;
}
