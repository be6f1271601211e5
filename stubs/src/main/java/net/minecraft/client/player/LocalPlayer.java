// Stand-in for Minecraft's LocalPlayer: the client's player, mirroring its server player each tick.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public ClientPacketListener connection;
    private final ServerPlayer serverPlayer;

    public LocalPlayer(Minecraft minecraft, ClientLevel level, ServerPlayer serverPlayer) {
        super(level, serverPlayer.getGameProfile());
        this.serverPlayer = serverPlayer;
        this.connection = new ClientPacketListener(serverPlayer);
        setUUID(serverPlayer.getUUID());
        setId(serverPlayer.getId());
        sync();
    }

    public ServerPlayer serverPlayer() { return serverPlayer; }

    @Override
    public boolean isCreative() { return serverPlayer.isCreative(); }

    @Override
    public boolean isSpectator() { return serverPlayer.isSpectator(); }

    // Position, look and health come from the server player; nothing is simulated here.
    @Override
    public void tick() {
        tickCount++;
        sync();
    }

    private void sync() {
        xo = getX(); yo = getY(); zo = getZ();
        setPos(serverPlayer.getX(), serverPlayer.getY(), serverPlayer.getZ());
        setYRot(serverPlayer.getYRot());
        setXRot(serverPlayer.getXRot());
        yBodyRot = serverPlayer.yBodyRot;
        yHeadRot = serverPlayer.yHeadRot;
        setDeltaMovement(serverPlayer.getDeltaMovement());
        setHealth(serverPlayer.getHealth());
    }
}
