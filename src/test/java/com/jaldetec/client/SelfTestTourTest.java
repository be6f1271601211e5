package com.jaldetec.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;
import com.jaldetec.Host;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;
import org.junit.jupiter.api.Test;

/** Runs in its own JVM with -Dafterhours.selftest=true (see the pom), as the README's tour command starts it. */
class SelfTestTourTest {
    /** What stood in the player's level, and what they held, as a shot was saved. */
    private record Shot(String zone, long dayTime, Set<String> things) {}

    /** Job 18: the full tour stages its scenes through the game's commands, saves its shots and stops the game. */
    @Test
    void theTourStagesItsScenesAndStops() throws Exception {
        Minecraft mc = Host.MC;
        File dir = new File(mc.gameDirectory, "screenshots");
        // Old shots must go first. Otherwise the first tick would record them all with whatever
        // scene is showing then.
        for (File f : dir.listFiles() == null ? new File[0] : dir.listFiles()) f.delete();
        Map<String, Shot> shots = new HashMap<>();
        // Registered after SelfTest's handler, so it sees each shot the tick it is saved.
        NeoForge.EVENT_BUS.addListener((ClientTickEvent.Post e) -> {
            String[] files = dir.list();
            // Work happens only on a tick when the folder holds a different number of files than
            // shots recorded. A null listing, when the folder does not exist yet, skips too.
            if (files == null || files.length == shots.size()) return;
            // This expects at least one player on the integrated server; get(0) throws otherwise.
            ServerPlayer p = mc.getSingleplayerServer().getPlayerList().getPlayers().get(0);
            Set<String> things = new HashSet<>();
            mc.level.getAllEntities().forEach(x -> things.add(BuiltInRegistries.ENTITY_TYPE.getKey(x.getType()) + ""));
            // This scans a box of x and z from -3 to 3 and y from -1 to 1 around the player's
            // feet: 7 × 3 × 7 = 147 blocks.
            for (int x = -3; x <= 3; x++) {
                for (int y = -1; y <= 1; y++) {
                    for (int z = -3; z <= 3; z++) {
                        BlockPos b = p.blockPosition().offset(x, y, z);
                        things.add(BuiltInRegistries.BLOCK.getKey(p.level().getBlockState(b).getBlock()) + "");
                    }
                }
            }
            // Only the first 36 inventory slots count, so the hotbar and main inventory but not
            // armour or offhand.
            for (int i = 0; i < 36; i++) things.add(BuiltInRegistries.ITEM.getKey(p.getInventory().getItem(i).getItem()) + "");
            for (String f : files) {
                // putIfAbsent keeps the first record of each shot, so every file already in the
                // map keeps its state and only new names take this tick's. Two shots saved in one
                // tick get the same state.
                shots.putIfAbsent(f.replace(".png", ""),
                    new Shot(p.level().dimension().location().getPath(), p.level().getDayTime(), things));
            }
        });

        assertTrue(mc.run(0), "the tour did not stop the game");
        assertEquals(54, shots.size());
        assertTrue(shots.get("tear").things().contains("afterhours:tear"));
        assertEquals("halls", shots.get("tear_arrive").zone(), "the tear did not haul the player in");
        // The pools' lifeguard vanishes when approached and the halls' smiler in the light, so neither stays for its shot.
        String[][] plan = {{"halls", "watcher"}, {"office", "skin_stealer"}, {"school", "faceling"},
            {"mall", "partygoer"}, {"hotel", "faceling"}, {"hospital", "skin_stealer"}, {"garage", "deathmoth"},
            {"warehouse", "clump"}, {"tunnels", "crawler"}, {"party", "partygoer"}, {"suburb", "faceling"},
            {"field", "kid"}, {"beach", "faceling"}};
        for (String[] p : plan) {
            assertEquals(p[0], shots.get(p[0] + "_entity").zone());
            assertTrue(shots.get(p[0] + "_entity").things().contains("afterhours:" + p[1]), p[0] + "_entity");
        }
        assertTrue(shots.get("lineup_halls").things().containsAll(Set.of("afterhours:crawler", "afterhours:watcher")));
        assertTrue(shots.get("lineup_new").things().containsAll(Set.of("afterhours:clump", "afterhours:skin_stealer")));
        assertEquals(12400, shots.get("field_dusk").dayTime());
        assertEquals(6000, shots.get("beach_clouds").dayTime(), "the day went on with doDaylightCycle off");
        // Indoors the screen shows the zone biome's own fog colour.
        for (String zone : new String[] {"halls", "office"}) {
            // The biome file comes from the classpath. If it is absent, the stream is null and the
            // reader throws.
            var biome = JsonParser.parseReader(new InputStreamReader(
                getClass().getResourceAsStream("/data/afterhours/worldgen/biome/" + zone + ".json"))).getAsJsonObject();
            BufferedImage shot = ImageIO.read(new File(dir, zone + "_1.png"));
            // & 0xFFFFFF drops the alpha byte, so the centre pixel compares as plain RRGGBB with
            // the biome's integer fog_color.
            assertEquals(biome.getAsJsonObject("effects").get("fog_color").getAsInt(),
                shot.getRGB(shot.getWidth() / 2, shot.getHeight() / 2) & 0xFFFFFF, zone);
        }
        assertTrue(shots.get("props").things().containsAll(Set.of("afterhours:supply_crate", "afterhours:crt_tv",
            "afterhours:exit_door", "afterhours:canned_peaches", "afterhours:canned_steak", "afterhours:juice_box")));
    }
}
