/*
 * Boots the game client once per JVM from a static initializer and gives the tests shared helpers:
 * a new server in the run directory, an opped survival player, server ticking, commands run as a
 * player, and the level of a zone. The boot runs on the first use of the class, before any server
 * is built through it.
 */
package com.jaldetec;

import com.mojang.authlib.GameProfile;

import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.GameType;

/** Boots the stand-in host once per test run, the way the client launcher does. */
public final class Host {
    private Host() {}

    /**
     * Relative to the working directory; the run's config files and worlds are written under it.
     */
    public static final Path DIR = Path.of("target", "test-run");
    public static final Minecraft MC;

    static {
        try {
            // Runs once, when the class is initialized; an IOException is rethrown as
            // ExceptionInInitializerError, which fails the test that first touched the class.
            MC = Main.boot(DIR);
        } catch (java.io.IOException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /** A fresh server with the mod's levels and commands. */
    public static MinecraftServer server() {
        // The fixed seed 1998 keeps world generation the same from run to run.
        return new MinecraftServer(DIR, 1998L);
    }

    /** An opped survival player at the overworld spawn. */
    public static ServerPlayer player(MinecraftServer server, String name) {
        // A name-based UUID, so the same name gives the same UUID in every test.
        var profile = new GameProfile(UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)), name);
        server.getPlayerList().op(profile);
        ServerPlayer p = server.getPlayerList().placeNewPlayer(profile);
        p.setGameMode(GameType.SURVIVAL);
        return p;
    }

    public static void tick(MinecraftServer server, int ticks) {
        // Ticks synchronously on the calling thread; zero or a negative count runs none.
        for (int i = 0; i < ticks; i++) server.tickServer();
    }

    public static void run(ServerPlayer p, String command) {
        p.server.getCommands().performPrefixedCommand(p.createCommandSourceStack(), command);
    }

    public static ServerLevel level(MinecraftServer server, com.jaldetec.world.Zone zone) {
        return server.getLevel(zone.key);
    }
}
