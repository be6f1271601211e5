// Stand-in for Minecraft's MinecraftServer: the flat overworld plus one level per data/*/dimension/*.json, ticking and commands.
package net.minecraft.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.commands.Commands;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.RegistryDataLoader;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.FlatLevelSource;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public class MinecraftServer {
    private final long seed;
    private final RegistryAccess registryAccess;
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList(this);
    private final Commands commands = new Commands();
    private final GameRules gameRules = new GameRules();

    public MinecraftServer(Path gameDir, long seed) {
        this.seed = seed;
        ResourceManager data = ResourceManager.classpath("data");
        this.registryAccess = RegistryDataLoader.load(data);
        Registry<DimensionType> types = registryAccess.registryOrThrow(Registries.DIMENSION_TYPE);
        // The overworld always gets a plain FlatLevelSource here, unlike Minecraft, whose
        // overworld generator comes from the world's settings.
        addLevel(Level.OVERWORLD, types.get(ResourceLocation.withDefaultNamespace("overworld")), new FlatLevelSource());
        for (Map.Entry<ResourceLocation, Resource> e : data.listResources("dimension", id -> id.getPath().endsWith(".json")).entrySet()) {
            String path = e.getKey().getPath();
            ResourceKey<Level> key = ResourceKey.create(Registries.DIMENSION, e.getKey().withPath(path.substring(10, path.length() - 5)));
            if (levels.containsKey(key)) continue;
            JsonObject json;
            try (Reader reader = e.getValue().openAsReader()) {
                json = JsonParser.parseReader(reader).getAsJsonObject();
            } catch (IOException ex) {
                throw new IllegalStateException("Cannot read dimension " + e.getValue(), ex);
            }
            JsonObject generator = json.getAsJsonObject("generator");
            ChunkGenerator gen = BuiltInRegistries.CHUNK_GENERATOR.get(ResourceLocation.parse(generator.get("type").getAsString())).decode(generator);
            addLevel(key, types.get(ResourceLocation.parse(json.get("type").getAsString())), gen);
        }
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.getDispatcher()));
    }

    private void addLevel(ResourceKey<Level> key, DimensionType type, ChunkGenerator generator) {
        ServerLevel level = new ServerLevel(this, key, type, generator, seed);
        levels.put(key, level);
        registryAccess.registryOrThrow(Registries.DIMENSION).register(key.location(), level);
    }

    /**
     * Only ServerTickEvent.Post is posted; NeoForge also posts ServerTickEvent.Pre before the
     * levels tick.
     */
    public void tickServer() {
        for (ServerLevel level : new ArrayList<>(levels.values())) level.tick();
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
    }

    public Iterable<ServerLevel> getAllLevels() { return levels.values(); }

    public ServerLevel overworld() { return levels.get(Level.OVERWORLD); }

    @Nullable public ServerLevel getLevel(ResourceKey<Level> key) { return levels.get(key); }

    public PlayerList getPlayerList() { return playerList; }

    public Commands getCommands() { return commands; }

    public GameRules getGameRules() { return gameRules; }

    public RegistryAccess registryAccess() { return registryAccess; }

    /**
     * Every operator gets level 4 here, unlike Minecraft, which returns the level stored in that
     * player's ops entry.
     */
    public int getProfilePermissions(GameProfile profile) { return playerList.isOp(profile) ? 4 : 0; }

    /**
     * Only the players are removed and nothing is saved, unlike Minecraft, which saves the levels
     * and player data while stopping.
     */
    public void stopServer() {
        for (var player : new ArrayList<>(playerList.getPlayers())) playerList.remove(player);
    }
}
