// Stand-in for Minecraft's ServerPlayer: a player on the server, with game mode, connection and cross-level teleports.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
    public final MinecraftServer server;
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);
    public ServerGamePacketListenerImpl connection = new ServerGamePacketListenerImpl();

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, profile);
        this.server = server;
    }

    @Override protected GameType currentGameType() { return gameMode == null ? GameType.SURVIVAL : gameMode.getGameModeForPlayer(); }
    public boolean setGameMode(GameType type) { return gameMode.changeGameModeForPlayer(type); }
    public ServerLevel serverLevel() { return (ServerLevel) level(); }

    /**
     * Moves the player and swaps its level directly, without the packets Minecraft sends the
     * client on a teleport.
     */
    public void teleportTo(ServerLevel to, double x, double y, double z, float yRot, float xRot) {
        moveTo(x, y, z, yRot, xRot);
        if (level() != to) {
            stopUsingItem();
            setLevel(to);
            to.addFreshEntity(this);
        }
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(server, this, server.getProfilePermissions(getGameProfile()));
    }
}
