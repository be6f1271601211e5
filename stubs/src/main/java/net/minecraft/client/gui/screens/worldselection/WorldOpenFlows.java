// Stand-in for Minecraft's WorldOpenFlows: starts an integrated server and joins it.
package net.minecraft.client.gui.screens.worldselection;

import com.mojang.authlib.GameProfile;
import java.util.UUID;
import java.util.function.Function;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.LevelSettings;
import net.minecraft.world.level.levelgen.WorldDimensions;
import net.minecraft.world.level.levelgen.WorldOptions;
import org.slf4j.LoggerFactory;

public class WorldOpenFlows {
    private final Minecraft minecraft;

    public WorldOpenFlows(Minecraft minecraft) { this.minecraft = minecraft; }

    public void createFreshLevel(String levelName, LevelSettings settings, WorldOptions options,
            Function<RegistryAccess, WorldDimensions> dimensions, Screen parent) {
        var server = new MinecraftServer(minecraft.gameDirectory.toPath(), options.seed());
        LoggerFactory.getLogger("Minecraft").info("Started '{}' with {} dimensions", levelName, dimensions.apply(server.registryAccess()).dimensions().size());
        // A fixed offline profile named Dev joins and parent is never read; Minecraft takes the
        // player from the logged-in user.
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes("OfflinePlayer:Dev".getBytes()), "Dev");
        if (settings.allowCommands()) server.getPlayerList().op(profile);
        var player = server.getPlayerList().placeNewPlayer(profile);
        player.setGameMode(settings.gameType());
        minecraft.join(server, player);
    }
}
