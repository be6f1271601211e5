// Stand-in for Minecraft's ClientPacketListener: hands the player's commands straight to the integrated server.
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerPlayer;

public class ClientPacketListener {
    private final ServerPlayer player;

    public ClientPacketListener(ServerPlayer player) { this.player = player; }

    public void sendCommand(String command) {
        player.server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), command);
    }
}
