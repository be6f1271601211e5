/*
 * Drives the windowless client through the mod's client features in a fixed order: the config
 * screen, zone fog and music, the tape overlay, the post-processing passes, the skies, the entity
 * renderers and the tear's flare. Tests 1 and 2 run with no world open. goTo creates one
 * singleplayer world on first use and then moves the player by command, so each later test uses
 * the world left by the earlier ones. ticks advances one tick and one frame at a time, and restore
 * resets shared settings after each test.
 */
package com.jaldetec.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jaldetec.Afterhours;
import com.jaldetec.AfterhoursConfig;
import com.jaldetec.Host;
import com.jaldetec.entity.LiminalMob;
import com.jaldetec.entity.TearEntity;
import com.jaldetec.registry.ModEntities;
import com.jaldetec.registry.ModSounds;
import com.jaldetec.world.Zone;
import com.mojang.blaze3d.vertex.BufferUploader;

import java.nio.file.Files;
import java.util.List;

import net.irisshaders.iris.api.v0.IrisApi;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.DimensionSpecialEffects;
import net.minecraft.client.renderer.FogRenderer;
import net.minecraft.client.renderer.PostChain;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.LevelSettings;
import net.minecraft.world.level.WorldDataConfiguration;
import net.minecraft.world.level.levelgen.WorldOptions;
import net.minecraft.world.level.levelgen.presets.WorldPresets;
import net.neoforged.neoforge.client.event.ViewportEvent;
import net.neoforged.neoforge.common.NeoForge;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** The client jobs on the headless client; the first test runs before the world is opened. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ClientTest {
    /**
     * Reading Host.MC when this class loads makes sure the game has booted.
     */
    private static final Minecraft MC = Host.MC;

    @AfterEach
    void restore() {
        // These settings are static and shared, so without this reset one test's toggles would
        // carry into the next.
        AfterhoursConfig.SHADERS.set(true);
        AfterhoursConfig.CLOUDS.set(true);
        AfterhoursConfig.ENTITY_FREQUENCY.set(1.0);
        IrisApi.packInUse = false;
    }

    private static void ticks(int n) {
        // Each step runs one game tick and then draws one frame, so both logic and render code
        // run.
        for (int i = 0; i < n; i++) {
            MC.tick();
            MC.renderFrame();
        }
    }

    /** Opens the singleplayer world once, as the title screen does, then enters the zone (null: home). */
    private static void goTo(Zone zone) {
        // The world is created only on the first call; later calls reuse it.
        if (MC.level == null) {
            var settings = new LevelSettings("test", GameType.CREATIVE, false, Difficulty.NORMAL, true,
                    new GameRules(), WorldDataConfiguration.DEFAULT);
            MC.createWorldOpenFlows().createFreshLevel("test", settings, new WorldOptions(1998L, false, false),
                    WorldPresets::createNormalWorldDimensions, null);
        }
        // Zeroed before each move; restore sets it back to 1.0 after the test.
        AfterhoursConfig.ENTITY_FREQUENCY.set(0.0);
        // Runs the mod's command as the client player: "afterhours home" for null, otherwise
        // "afterhours enter" followed by the zone id.
        MC.player.connection.sendCommand(zone == null ? "afterhours home" : "afterhours enter " + zone.id);
        // Two ticks let the server move the player and the client switch levels, which the
        // dimension check then confirms.
        ticks(2);
        assertSame(zone == null ? net.minecraft.world.level.Level.OVERWORLD : zone.key, MC.level.dimension());
    }

    /**
     * Returns the first child of the open screen that has the given class and a label beginning
     * with label, so "Tear Chance" matches "Tear Chance: 12%". Throws AssertionError when none
     * matches.
     */
    private static <T extends AbstractWidget> T widget(Class<T> type, String label) {
        for (var w : MC.screen.children()) {
            if (type.isInstance(w) && ((AbstractWidget) w).getMessage().getString().startsWith(label)) return type.cast(w);
        }
        throw new AssertionError("no widget " + label);
    }

    @Order(1)
    @Test
    void theGameplayTabIsReadOnlyOnARemoteServer() {
        // A client level built on a separate server's overworld, while no singleplayer server
        // runs, so the screen sees a remote world.
        MC.level = new ClientLevel(MC, Host.server().overworld()); // another server's world
        try {
            MC.setScreen(new AfterhoursConfigScreen(null));
            widget(Button.class, "Gameplay").onPress();
            // On a remote server the gameplay sliders are inactive, and Reset leaves the tear
            // chance at 0.5 instead of resetting it.
            assertFalse(widget(AbstractSliderButton.class, "Tear Chance").active);
            AfterhoursConfig.TEAR_CHANCE.set(0.5);
            widget(Button.class, "Reset").onPress();
            assertEquals(0.5, AfterhoursConfig.TEAR_CHANCE.get());
            assertFalse(widget(AbstractSliderButton.class, "Entity Frequency").active);
        } finally {
            // Test 2 expects 12% on the slider, so the value is put back here.
            AfterhoursConfig.TEAR_CHANCE.set(0.12);
            // Clearing the level leaves test 2 with no world open, which its check after Done
            // relies on.
            MC.level = null;
            MC.setScreen(null);
        }
    }

    /** Job 11: toggles, sliders, reset and done on the Look tab; the Gameplay tab's sliders. */
    @Order(2)
    @Test
    void theConfigScreenEditsAndSavesTheSettings() throws Exception {
        MC.setScreen(new AfterhoursConfigScreen(null));
        Button shaders = widget(Button.class, "Shaders");
        shaders.onPress();
        assertFalse(AfterhoursConfig.SHADERS.get());
        assertTrue(shaders.getMessage().getString().endsWith("OFF"));
        // A slider position of 0.25 stores a bloom of 0.5. The file is already updated on the next
        // line, before Done is pressed.
        widget(AbstractSliderButton.class, "Bloom").setValue(0.25);
        assertEquals(0.5, AfterhoursConfig.BLOOM.get(), 1e-9);
        String saved = Files.readString(Host.DIR.resolve("config/afterhours-client.toml"));
        assertTrue(saved.contains("shaders = false") && saved.contains("bloom = 0.5"), saved);

        // Reset brings back the Look tab defaults: shaders on and bloom 1.0.
        widget(Button.class, "Reset").onPress();
        assertTrue(AfterhoursConfig.SHADERS.get());
        assertEquals(1.0, AfterhoursConfig.BLOOM.get());

        widget(Button.class, "Gameplay").onPress();
        var chance = widget(AbstractSliderButton.class, "Tear Chance");
        assertTrue(chance.active);
        assertEquals("Tear Chance: 12%", chance.getMessage().getString());
        // With no world open, Done closes the config screen and MC.level stays null.
        widget(Button.class, "Done").onPress();
        assertNull(MC.level);
        assertFalse(MC.screen instanceof AfterhoursConfigScreen);
    }

    /** Job 12: the zone pulls the terrain fog in and silences vanilla music; outside, both are left alone. */
    @Order(3)
    @Test
    void zoneFogAndSilencedMusic() {
        goTo(Zone.TUNNELS);
        // The terrain fog event starts at near 144 and far 192. In the zone it is cancelled with
        // far 36 and near 5.4, which is 15% of 36.
        var fog = NeoForge.EVENT_BUS.post(new ViewportEvent.RenderFog(FogRenderer.FogMode.FOG_TERRAIN, MC.camera, 144, 192));
        assertTrue(fog.isCanceled());
        assertEquals(36, fog.getFarPlaneDistance());
        assertEquals(5.4f, fog.getNearPlaneDistance(), 1e-4);
        // Sky fog is left alone in the zone.
        var sky = NeoForge.EVENT_BUS.post(new ViewportEvent.RenderFog(FogRenderer.FogMode.FOG_SKY, MC.camera, 144, 192));
        assertFalse(sky.isCanceled());
        assertNull(MC.music);

        goTo(null);
        assertFalse(NeoForge.EVENT_BUS.post(
                new ViewportEvent.RenderFog(FogRenderer.FogMode.FOG_TERRAIN, MC.camera, 144, 192)).isCanceled());
        assertNotNull(MC.music);
    }

    /**
     * Zone tracks in the sound manager's playing list, in its order.
     */
    private static List<ZoneMusic.Track> tracks() {
        return MC.getSoundManager().playing().stream()
                .filter(s -> s instanceof ZoneMusic.Track).map(s -> (ZoneMusic.Track) s).toList();
    }

    /** Job 13: a zone's track fades in; the next zone's waits until the previous one has faded out. */
    @Order(4)
    @Test
    void zoneMusicFadesInAndOut() {
        goTo(Zone.HALLS);
        // After 20 ticks one track plays, and its volume is still rising 20 ticks later.
        ticks(20);
        assertEquals(1, tracks().size());
        ZoneMusic.Track halls = tracks().get(0);
        assertEquals(ModSounds.MUSIC_HALLS.getId(), halls.getLocation());
        assertEquals(SoundSource.MUSIC, halls.getSource()); // under the music slider
        float early = halls.getVolume();
        ticks(20);
        assertTrue(halls.getVolume() > early);

        goTo(Zone.POOLS);
        // Five ticks after entering the pools, only the fading halls track plays. After 60 more
        // ticks halls has stopped and the pools track has started.
        ticks(5);
        assertEquals(List.of(halls), tracks());
        ticks(60);
        assertTrue(halls.isStopped());
        assertEquals(ModSounds.MUSIC_POOLS.getId(), tracks().get(0).getLocation());
    }

    /**
     * Fills the main render target with background and draws the overlay on top. Element 0 counts
     * pixels in the middle column that differ from background. Elements 1 to 3 count changed
     * pixels in the top-left, top-right and bottom-left regions, each a quarter of the width by an
     * eighth of the height.
     */
    private static int[] rowsAndCorners(int background) {
        var image = MC.getMainRenderTarget().image;
        var g = image.createGraphics();
        g.setColor(new java.awt.Color(background));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.dispose();
        VhsOverlay.render(new GuiGraphics(MC), MC.getTimer());
        int x = image.getWidth() / 2, darker = 0;
        // Masking with 0xFFFFFF drops alpha, so only the RGB value is compared.
        for (int y = 0; y < image.getHeight(); y++) if ((image.getRGB(x, y) & 0xFFFFFF) != background) darker++;
        int h = image.getHeight(), w = image.getWidth();
        return new int[] {darker, changed(image, 0, 0, w / 4, h / 8, background),
                changed(image, w * 3 / 4, 0, w, h / 8, background), changed(image, 0, h * 3 / 4, w / 4, h, background)};
    }

    /**
     * Counts pixels that differ from background in the half-open rectangle from (x0, y0) up to,
     * but not including, (x1, y1).
     */
    private static int changed(java.awt.image.BufferedImage image, int x0, int y0, int x1, int y1, int background) {
        int n = 0;
        for (int x = x0; x < x1; x++) for (int y = y0; y < y1; y++) if ((image.getRGB(x, y) & 0xFFFFFF) != background) n++;
        return n;
    }

    /** Job 14: the tape HUD in the corners; scanlines only while the shaders are off. */
    @Order(5)
    @Test
    void theVhsHudAndItsScanlines() {
        goTo(Zone.OFFICE);
        // On black, all three corners change, so the HUD is drawn. On white with shaders on, no
        // row of the middle column changes, so there are no scanlines.
        int[] on = rowsAndCorners(0x000000);
        assertTrue(on[1] > 0 && on[2] > 0 && on[3] > 0, "PLAY, SP and the counter");
        assertEquals(0, rowsAndCorners(0xFFFFFF)[0]);
        AfterhoursConfig.SHADERS.set(false);
        // With shaders off, more than a quarter of the rows must change; on a 480-pixel-high
        // target that is over 120.
        int scan = rowsAndCorners(0xFFFFFF)[0];
        assertTrue(scan > MC.getMainRenderTarget().image.getHeight() / 4, scan + " rows");
        goTo(null);
        // At home the top-left corner stays black, so the HUD is drawn only in a zone.
        assertEquals(0, rowsAndCorners(0x000000)[1]);
    }

    /**
     * Reads a private static field of PostEffects by reflection; the value is null when that chain
     * is not loaded.
     */
    private static PostChain chain(String name) throws ReflectiveOperationException {
        var f = PostEffects.class.getDeclaredField(name);
        f.setAccessible(true);
        return (PostChain) f.get(null);
    }

    private static float uniform(PostChain chain, String name) {
        // The first value of the named uniform in the chain's first pass.
        return chain.passes.get(0).getEffect().safeGetUniform(name).values[0];
    }

    /** Job 15: both passes run with the zone's uniforms; the config, an Iris pack or a broken shader turn them off. */
    @Order(6)
    @Test
    void postEffectsRunPerZone() throws Exception {
        goTo(Zone.POOLS);
        PostChain scene = chain("scene"), vhs = chain("vhs");
        assertEquals(0.55f, uniform(scene, "Reflect"));
        assertEquals(32.88889f, uniform(scene, "WaterY"));
        assertEquals(1f, uniform(vhs, "Strength"));
        // runs counts how often the pass has run; one more tick must raise it.
        int runs = vhs.passes.get(0).runs;
        ticks(1);
        assertTrue(vhs.passes.get(0).runs > runs);

        // Each switch, the config toggle or an active Iris pack, must stop the vhs pass for a
        // tick; restore turns both back before the next one.
        for (Runnable off : new Runnable[] {() -> AfterhoursConfig.SHADERS.set(false), () -> IrisApi.packInUse = true}) {
            off.run();
            runs = vhs.passes.get(0).runs;
            ticks(1);
            assertEquals(runs, vhs.passes.get(0).runs);
            restore();
        }

        // A shader that fails to load turns the mod's shaders off until the next resource reload.
        var loader = Thread.currentThread().getContextClassLoader();
        // This class loader hides every resource ending in vhs.fsh, so the reload fails to load
        // that shader. The original loader is put back in finally.
        Thread.currentThread().setContextClassLoader(new ClassLoader(loader) {
            @Override
            public java.net.URL getResource(String name) {
                return name.endsWith("vhs.fsh") ? null : super.getResource(name);
            }
        });
        try {
            MC.reloadResources();
            ticks(1);
        } finally {
            Thread.currentThread().setContextClassLoader(loader);
        }
        // After the failure the vhs chain is gone, and the scene chain stays loaded but no longer
        // runs.
        assertNull(chain("vhs"));
        scene = chain("scene");
        runs = scene.passes.get(0).runs;
        ticks(1);
        assertNull(chain("vhs"));
        assertEquals(runs, scene.passes.get(0).runs);
        // A reload without the hidden file brings the vhs chain back.
        MC.reloadResources();
        ticks(1);
        assertNotNull(chain("vhs"));
    }

    /** Job 16: outdoor zones draw their sky and, when allowed, the clouds; indoor zones draw none. */
    @Order(7)
    @Test
    void skies() {
        goTo(Zone.FIELD);
        var outdoor = DimensionSpecialEffects.forId(Afterhours.rl("field"));
        assertInstanceOf(OutdoorSkyEffects.class, outdoor);
        // drawnVertices rises only if renderSky sends geometry.
        long before = BufferUploader.drawnVertices;
        assertTrue(outdoor.renderSky(MC.level, 0, 0, new org.joml.Matrix4f(), MC.camera, new org.joml.Matrix4f(), false, () -> {}));
        assertTrue(BufferUploader.drawnVertices > before);
        // renderClouds returns true while clouds are allowed and false once CLOUDS is off.
        assertTrue(outdoor.renderClouds(MC.level, 0, 0, new com.mojang.blaze3d.vertex.PoseStack(), 0, 0, 0, null, null));
        AfterhoursConfig.CLOUDS.set(false);
        assertFalse(outdoor.renderClouds(MC.level, 0, 0, new com.mojang.blaze3d.vertex.PoseStack(), 0, 0, 0, null, null));

        var indoor = DimensionSpecialEffects.forId(Afterhours.rl("halls"));
        assertInstanceOf(IndoorSkyEffects.class, indoor);
        before = BufferUploader.drawnVertices;
        boolean[] fog = {false};
        // The indoor sky runs the fog callback it is given, and neither its sky nor its clouds add
        // vertices.
        assertTrue(indoor.renderSky(MC.level, 0, 0, new org.joml.Matrix4f(), MC.camera, new org.joml.Matrix4f(), false,
                () -> fog[0] = true));
        assertTrue(fog[0]);
        assertTrue(indoor.renderClouds(MC.level, 0, 0, new com.mojang.blaze3d.vertex.PoseStack(), 0, 0, 0, null, null));
        assertEquals(before, BufferUploader.drawnVertices);
    }

    /** Job 17: every creature and the tear are drawn by their renderers, glowing eyes and ribbons included. */
    @Order(8)
    @Test
    void everyEntityIsRendered() {
        goTo(Zone.HALLS);
        // The integrated server's halls level, where entities are added so they reach the client.
        var server = MC.getSingleplayerServer().getLevel(Zone.HALLS.key);
        var at = MC.player.position();
        int n = 0;
        for (var holder : ModEntities.ENTITIES.getEntries()) {
            var e = ((EntityType<?>) holder.get()).create(server);
            // x cycles through -1.5, -0.5, 0.5 and 1.5. Since n is incremented before n / 4 is
            // read, z is +3 for the first three entities and +4 for the fourth to the seventh.
            e.moveTo(at.x + (n++ % 4) - 1.5, at.y, at.z + 3 + n / 4, 0, 0);
            server.addFreshEntity(e);
        }
        ticks(2);
        // Some creatures vanish at once in the light; every twin left is drawn.
        int twins = MC.level.getEntitiesOfClass(LiminalMob.class, MC.player.getBoundingBox().inflate(20)).size();
        // At least 12 mobs must remain on the client within 20 blocks, and more entities than
        // those mobs must be drawn.
        assertTrue(twins >= 12, twins + " twins");
        assertTrue(MC.renderedEntities > twins, MC.renderedEntities + " rendered");
        var types = MC.bufferSource.lastBatch.keySet().stream().map(t -> t.name()).toList();
        // Both the eyes and the end_portal render types must appear in the last batch drawn.
        assertTrue(types.contains("eyes") && types.contains("end_portal"), types.toString());
        // The box models draw their skins.
        var skins = MC.bufferSource.lastBatch.keySet().stream()
                .filter(t -> t.texture() != null && !t.name().equals("eyes")).map(t -> t.texture().getPath()).toList();
        // Each creature's skin must appear in the texture path of a render type other than eyes.
        for (String name : new String[] {"watcher", "crawler", "partygoer", "deathmoth", "skin_stealer", "clump", "rat"}) {
            assertTrue(skins.stream().anyMatch(t -> t.contains("/" + name)), name + " in " + skins);
        }
    }

    /** A capture bumps the tear's pulse; its client twin flares its rim. */
    @Order(9)
    @Test
    void aCaptureFlaresTheTearOnTheClient() {
        goTo(null);
        var server = MC.getSingleplayerServer();
        var player = server.getPlayerList().getPlayers().get(0);
        // The tear is placed 20 blocks east of the player at home; five ticks let its client twin
        // arrive.
        var tear = new TearEntity(ModEntities.TEAR.get(), player.serverLevel());
        tear.moveTo(player.getX() + 20, player.getY(), player.getZ(), 0, 0);
        player.serverLevel().addFreshEntity(tear);
        ticks(5);
        TearEntity twin = MC.level.getEntitiesOfClass(TearEntity.class, MC.player.getBoundingBox().inflate(40)).get(0);
        // flare(0) is zero until the player is moved onto the tear; two ticks later the client
        // twin's flare is positive.
        assertEquals(0, twin.flare(0));
        player.teleportTo(player.serverLevel(), tear.getX(), tear.getY(), tear.getZ(), 0, 0);
        ticks(2);
        assertTrue(twin.flare(0) > 0);
    }
}
