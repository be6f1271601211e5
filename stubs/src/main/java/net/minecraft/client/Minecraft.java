// Stand-in for Minecraft's client: a headless tick/frame loop over an integrated server.
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import javax.annotation.Nullable;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.worldselection.WorldOpenFlows;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.DimensionSpecialEffects;
import net.minecraft.client.renderer.FogRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.minecraft.sounds.Music;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.client.event.SelectMusicEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;
import net.neoforged.neoforge.common.NeoForge;
import org.joml.Matrix4f;

public class Minecraft {
    private static Minecraft instance;

    public @Nullable ClientLevel level;
    public @Nullable LocalPlayer player;
    public @Nullable Screen screen;
    public final Options options = new Options();
    public final Font font = new Font();
    public final File gameDirectory;
    public final Camera camera = new Camera();
    public final Map<EntityType<?>, EntityRendererProvider<?>> rendererProviders = new HashMap<>();
    public final Map<ModelLayerLocation, Supplier<LayerDefinition>> layerDefinitions = new HashMap<>();
    public final Map<ResourceLocation, LayeredDraw.Layer> guiLayers = new LinkedHashMap<>();
    public final List<PreparableReloadListener> reloadListeners = new ArrayList<>();
    public final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher(camera);
    public final MultiBufferSource.BufferSource bufferSource = new MultiBufferSource.BufferSource();
    public @Nullable Music music;
    private long ticks;
    public int renderedEntities;
    private final Window window = new Window();
    private final RenderTarget mainTarget = new RenderTarget(window.getWidth(), window.getHeight());
    private final ResourceManager resources = ResourceManager.classpath("assets");
    private final TextureManager textures = new TextureManager(resources);
    private final SoundManager sounds = new SoundManager();
    /**
     * Every frame reports partial tick 1 and tick delta 1, whereas Minecraft's timer derives both
     * from elapsed wall-clock time.
     */
    private final DeltaTracker timer = new DeltaTracker.Fixed(1f, 1f);
    private final Music menuMusic = new Music(), gameMusic = new Music();
    private @Nullable MinecraftServer server;
    private @Nullable ServerPlayer serverPlayer;
    private boolean running = true;

    public Minecraft(File gameDirectory) {
        this.gameDirectory = gameDirectory;
        layerDefinitions.put(ModelLayers.PLAYER, () -> LayerDefinition.create(HumanoidModel.createMesh(), 64, 64));
        instance = this;
    }

    public static Minecraft getInstance() { return instance; }

    public Window getWindow() { return window; }
    public RenderTarget getMainRenderTarget() { return mainTarget; }
    public ResourceManager getResourceManager() { return resources; }
    public TextureManager getTextureManager() { return textures; }
    public SoundManager getSoundManager() { return sounds; }
    public DeltaTracker getTimer() { return timer; }
    public boolean hasSingleplayerServer() { return server != null; }
    public @Nullable MinecraftServer getSingleplayerServer() { return server; }
    public WorldOpenFlows createWorldOpenFlows() { return new WorldOpenFlows(this); }
    public void stop() { running = false; }

    /**
     * Minecraft also requires that the integrated server is not published to LAN before it counts
     * as paused.
     */
    public boolean isPaused() { return server != null && screen != null && screen.isPauseScreen(); }

    public void setScreen(@Nullable Screen next) {
        if (next == null && level == null) next = new TitleScreen();
        // The old screen gets no removed() call here, unlike Minecraft's setScreen.
        screen = next;
        if (next != null) next.init(this, window.getGuiScaledWidth(), window.getGuiScaledHeight());
    }

    // Bakes the entity renderers and runs the reload listeners, as a resource reload does.
    public void reloadResources() {
        textures.clear();
        entityRenderDispatcher.bake(rendererProviders, layerDefinitions);
        // Listeners that are not ResourceManagerReloadListeners are skipped here, while
        // Minecraft's reload runs each registered listener.
        for (PreparableReloadListener l : reloadListeners)
            if (l instanceof ResourceManagerReloadListener r) r.onResourceManagerReload(resources);
    }

    // Joins the integrated server as its player.
    public void join(MinecraftServer server, ServerPlayer serverPlayer) {
        this.server = server;
        this.serverPlayer = serverPlayer;
        level = new ClientLevel(this, serverPlayer.serverLevel());
        player = new LocalPlayer(level, serverPlayer);
        setScreen(null);
    }

    // Runs ticks and frames until stop() or, when maxTicks > 0, that many ticks; true when stopped.
    public boolean run(long maxTicks) {
        if (screen == null && level == null) setScreen(null);
        try {
            while (running && (maxTicks <= 0 || ticks < maxTicks)) {
                // Exactly one tick and one frame per pass, whereas Minecraft ticks 20 times a
                // second and renders frames apart from ticks.
                tick();
                renderFrame();
            }
        } finally {
            if (server != null) server.stopServer();
        }
        return !running;
    }

    public void tick() {
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Pre());
        if (screen != null) screen.tick();
        if (server != null && !isPaused()) {
            server.tickServer();
            var here = serverPlayer.serverLevel();
            if (level == null || level.server != here) {
                level = new ClientLevel(this, here);
                player.setLevel(level);
            }
            level.tick();
            player.tick();
        }
        sounds.tick();
        // Only the presence of a level picks the music, whereas Minecraft also weighs the screen,
        // dimension, biome and game mode.
        music = NeoForge.EVENT_BUS.post(new SelectMusicEvent(level == null ? menuMusic : gameMusic)).getMusic();
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        ticks++;
    }

    public void renderFrame() {
        if (level != null && player != null) renderLevel();
        else mainTarget.clear(0.08f, 0.08f, 0.1f);
        GuiGraphics g = new GuiGraphics(this);
        if (level != null && !NeoForge.EVENT_BUS.post(new RenderGuiEvent.Pre(g, timer)).isCanceled())
            for (LayeredDraw.Layer layer : guiLayers.values()) layer.render(g, timer);
        // The mouse position is always -1, -1 here, whereas Minecraft passes the cursor's scaled
        // coordinates.
        if (screen != null) screen.render(g, -1, -1, timer.getGameTimeDeltaPartialTick(false));
    }

    private void renderLevel() {
        float partial = timer.getGameTimeDeltaPartialTick(false);
        camera.setup(player);
        Vec3 cam = camera.getPosition();
        float far = options.renderDistance * 16;
        // The field of view is fixed at 70 degrees, whereas Minecraft takes it from the options
        // and applies effect modifiers.
        Matrix4f projection = new Matrix4f().perspective((float) Math.toRadians(70), (float) window.getWidth() / window.getHeight(), 0.05f, far * 4);
        Matrix4f view = new Matrix4f().rotationX((float) Math.toRadians(camera.getXRot())).rotateY((float) Math.toRadians(camera.getYRot() + 180));
        NeoForge.EVENT_BUS.post(new ViewportEvent.RenderFog(FogRenderer.FogMode.FOG_TERRAIN, camera, far * 0.75f, far));
        DimensionSpecialEffects effects = DimensionSpecialEffects.forId(level.dimensionType().effectsLocation());
        Vec3 fogColor = effects.getBrightnessDependentFogColor(level.getFogColor(cam, partial), level.getDaylight(partial));
        RenderSystem.setShaderFogColor((float) fogColor.x, (float) fogColor.y, (float) fogColor.z);
        mainTarget.clear((float) fogColor.x, (float) fogColor.y, (float) fogColor.z);
        effects.renderSky(level, (int) ticks, partial, view, camera, projection, effects.isFoggyAt((int) cam.x, (int) cam.z), () -> {});
        PoseStack pose = new PoseStack();
        renderedEntities = 0;
        for (Entity e : level.getAllEntities())
            if (entityRenderDispatcher.render(e, partial, pose, bufferSource, 0xF000F0)) renderedEntities++;
        effects.renderClouds(level, (int) ticks, partial, pose, cam.x, cam.y, cam.z, view, projection);
        bufferSource.endBatch();
        NeoForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_LEVEL, view, projection, camera, timer));
    }
}
