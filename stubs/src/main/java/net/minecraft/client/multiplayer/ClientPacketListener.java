// Stand-in for Minecraft's ClientPacketListener: sends commands to the integrated server.
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerPlayer;

public class ClientPacketListener {
    private final ServerPlayer player;

    public ClientPacketListener(ServerPlayer player) { this.player = player; }

    public void sendCommand(String command) {
        // Runs the command directly here; Minecraft sends it to the server as a packet.
        player.server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), command);
    }
}
