// Stand-in for Minecraft's ServerGamePacketListenerImpl: a player's connection; packets sent are kept in order.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.protocol.Packet;

public class ServerGamePacketListenerImpl {
    public final List<Packet<?>> sent = new ArrayList<>();

    /**
     * Packets are only recorded here and never reach a client.
     */
    public void send(Packet<?> packet) { sent.add(packet); }
}
