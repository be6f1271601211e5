// Stand-in for Minecraft's Packet: a message from server to client (kept, not sent over a network).
package net.minecraft.network.protocol;

public interface Packet<T> {}
