// Stand-in for Minecraft's LocalPlayer: the client's player, mirroring its server player.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class LocalPlayer extends Player {
    public ClientPacketListener connection;
    private final ServerPlayer serverPlayer;

    public LocalPlayer(ClientLevel level, ServerPlayer serverPlayer) {
        super(level, serverPlayer.getGameProfile());
        this.serverPlayer = serverPlayer;
        // Commands sent on this connection run at once on the integrated server as the server
        // player, where Minecraft's listener sends them to the server as a packet.
        this.connection = new ClientPacketListener(serverPlayer);
        setId(serverPlayer.getId());
        tick();
    }

    @Override
    protected GameType currentGameType() { return serverPlayer.gameMode.getGameModeForPlayer(); }

    // Position, look and health come from the server player; nothing is simulated here.
    @Override
    public void tick() {
        tickCount++;
        xo = getX(); zo = getZ();
        setPos(serverPlayer.getX(), serverPlayer.getY(), serverPlayer.getZ());
        setYRot(serverPlayer.getYRot());
        setXRot(serverPlayer.getXRot());
        yBodyRot = serverPlayer.yBodyRot;
        yHeadRot = serverPlayer.yHeadRot;
        setDeltaMovement(serverPlayer.getDeltaMovement());
        setHealth(serverPlayer.getHealth());
    }
}
