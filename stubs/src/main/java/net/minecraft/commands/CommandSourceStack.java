// Stand-in for Minecraft's CommandSourceStack: who runs a command, with what permission, and where replies go.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.function.Supplier;
import javax.annotation.Nullable;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.GameRules;
import org.slf4j.LoggerFactory;

public class CommandSourceStack {
    private final MinecraftServer server;
    @Nullable private final ServerPlayer player;
    private final int permissionLevel;

    public CommandSourceStack(MinecraftServer server, @Nullable ServerPlayer player, int permissionLevel) {
        this.server = server;
        this.player = player;
        this.permissionLevel = permissionLevel;
    }

    public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }

    public MinecraftServer getServer() { return server; }

    public boolean hasPermission(int level) { return permissionLevel >= level; }

    // Feedback reaches a player only while the sendCommandFeedback rule is on.
    public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins) {
        // broadcastToAdmins is ignored here; Minecraft also tells other operators.
        if (player == null || server.getGameRules().getBoolean(GameRules.RULE_SENDCOMMANDFEEDBACK)) sendFailure(message.get());
    }

    // Both replies go to the player's chat, or to the log without a player.
    public void sendFailure(Component message) {
        // Sent unstyled here; Minecraft colours failures red.
        if (player != null) player.sendSystemMessage(message);
        else LoggerFactory.getLogger(CommandSourceStack.class).info("{}", message.getString());
    }
}
