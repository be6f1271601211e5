/*
 * Runs two post-processing chains over the picture: a scene chain after the level renders and a
 * VHS chain before the GUI, both fed with uniforms taken from the per-zone Look table. tick()
 * keeps tear proximity, pull and arrival-fade state, and the GUI handler interpolates it by
 * partial tick to drive the VHS strength outside zones. Chains load lazily on first use and are
 * closed on every resource reload. A failed load sets a broken flag that keeps both chains off
 * until that reload. allowed() is the shared gate: broken flag, shaders config and a cached
 * reflective check for an active Iris shader pack.
 */
package com.jaldetec.client;

import com.jaldetec.Afterhours;
import com.jaldetec.AfterhoursConfig;
import com.jaldetec.entity.TearEntity;
import com.jaldetec.world.Zone;
import com.mojang.blaze3d.systems.RenderSystem;

import java.lang.reflect.Method;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.EffectInstance;
import net.minecraft.client.renderer.PostChain;
import net.minecraft.client.renderer.PostPass;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterClientReloadListenersEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;

import org.joml.Matrix4f;
import org.joml.Vector3f;

/**
 * Post-process shaders: a scene pass (reflections, caustics, ambient light, clouds) after the level,
 * and a VHS grade before the GUI, tuned per zone and by nearby tears. The shaders config and an
 * active Iris shader pack turn them off.
 */
@EventBusSubscriber(modid = "afterhours", value = Dist.CLIENT)
public final class PostEffects {
    private PostEffects() {}

    /**
     * The zone look: screen-space reflection, ambient light, and the grade.
     *
     * @param reflect    mirror strength
     * @param waterY     water surface height (-1000 = nowhere)
     * @param causticY   caustic ripples appear at or below this height (-1000 = nowhere)
     * @param wet        how wet the ground reads
     * @param ao         how much contact shadow (0..1)
     * @param ambient    ambient light color of enclosed zones
     * @param tint       color mood of the picture
     * @param saturation saturation
     * @param bloom      bloom strength of the VHS grade
     * @param haze       haze density
     */
    private record Look(
        float reflect, float waterY, float causticY, float wet, float ao, Vec3 ambient,
        Vec3 tint, float saturation, float bloom, float haze
    ) {}

    /**
     * Height meaning "nowhere", used for waterY and causticY in zones without water or caustic
     * ripples.
     */
    private static final float NONE = -1000;

    /**
     * A null zone gets a neutral look with no reflection, water, ambient or haze. The switch
     * expression must stay exhaustive over Zone, so a new Zone constant needs a case here. In
     * POOLS the water sits at 32 + 8/9 ≈ 32.89, with caustics at or below 31.
     */
    private static Look look(@Nullable Zone zone) {
        if (zone == null) return new Look(0, NONE, NONE, 0, 0, Vec3.ZERO, new Vec3(1, 0.98, 1.02), 0.82f, 0.45f, 0);
        return switch (zone) {
            case GARAGE -> new Look(0.05f, NONE, NONE, 0.6f, 1, new Vec3(0.25, 0.17, 0.08), new Vec3(1.08, 0.95, 0.80), 0.8f, 0.85f, 0.020f);
            case POOLS -> new Look(0.55f, 32 + 8 / 9f, 31f, 0, 0.8f, new Vec3(0.78, 0.9, 0.93), new Vec3(0.95, 1.02, 1.05), 0.85f, 0.85f, 0.009f);
            case HALLS -> new Look(0, NONE, NONE, 0.45f, 1, new Vec3(0.79, 0.71, 0.42), new Vec3(1.04, 1.01, 0.84), 0.78f, 0.75f, 0.014f);
            case MALL -> new Look(0.35f, NONE, NONE, 0, 1, new Vec3(0.18, 0.14, 0.25), new Vec3(1.00, 0.95, 1.06), 0.92f, 0.95f, 0.012f);
            case OFFICE -> new Look(0, NONE, NONE, 0, 1, new Vec3(0.7, 0.72, 0.7), new Vec3(0.98, 1.02, 1.0), 0.8f, 0.7f, 0.012f);
            case TUNNELS -> new Look(0, 32 + 8 / 9f, NONE, 0.7f, 1, new Vec3(0.12, 0.1, 0.08), new Vec3(1.06, 0.98, 0.84), 0.75f, 0.9f, 0.030f);
            case WAREHOUSE -> new Look(0.15f, NONE, NONE, 0.2f, 1, new Vec3(0.4, 0.4, 0.42), new Vec3(1.0, 1.0, 1.02), 0.8f, 0.85f, 0.014f);
            case HOSPITAL -> new Look(0.4f, NONE, NONE, 0, 1, new Vec3(0.72, 0.8, 0.74), new Vec3(0.95, 1.04, 0.98), 0.75f, 0.75f, 0.012f);
            case SCHOOL -> new Look(0.3f, NONE, NONE, 0, 1, new Vec3(0.78, 0.76, 0.68), new Vec3(1.03, 1.0, 0.92), 0.85f, 0.7f, 0.010f);
            case HOTEL -> new Look(0, NONE, NONE, 0, 1, new Vec3(0.3, 0.2, 0.12), new Vec3(1.05, 0.97, 0.88), 0.85f, 0.65f, 0.012f);
            case PARTY -> new Look(0, NONE, NONE, 0, 1, new Vec3(0.85, 0.7, 0.8), new Vec3(1.04, 0.98, 1.04), 1.05f, 0.8f, 0.008f);
            case BEACH -> new Look(0, 64 + 8 / 9f, NONE, 0, 0.6f, new Vec3(0.6, 0.7, 0.8), new Vec3(1.04, 1.0, 0.95), 0.95f, 0.6f, 0.003f);
            case FIELD -> new Look(0, NONE, NONE, 0, 0.75f, new Vec3(0.6, 0.6, 0.65), new Vec3(1.05, 1.0, 0.92), 0.9f, 0.6f, 0.004f);
            case SUBURB -> new Look(0, NONE, NONE, 0.3f, 0.75f, new Vec3(0.3, 0.3, 0.35), new Vec3(1.0, 0.99, 1.0), 0.85f, 0.65f, 0.004f);
        };
    }

    /**
     * Same sky condition as onRenderLevel: an outdoor zone with clouds enabled, checked through
     * allowed() as well.
     */
    public static boolean cloudsActive() {
        var mc = Minecraft.getInstance();
        var zone = mc.level == null ? null : Zone.of(mc.level);
        return zone != null && zone.outdoor && AfterhoursConfig.CLOUDS.get() && allowed() && !broken;
    }

    /**
     * Null until first needed and again after close(); the render handlers rebuild them through
     * load().
     */
    @Nullable
    private static PostChain scene;
    @Nullable
    private static PostChain vhs;
    /**
     * Set by a failed load(); cleared only by close() on a resource reload.
     */
    private static boolean broken;
    /**
     * Last size pushed by checkSize(); starts at 0, so the first check records the window size and
     * resizes any loaded chain.
     */
    private static int width;
    private static int height;

    // Tear state, updated in tick() and read while rendering.
    private static float tearNear; // 0..1 by proximity
    private static float tearPull; // 0..1 once in the mouth
    private static float arrive;    // 0..1 on dimension change, decays each tick
    /**
     * The previous tick's values, kept so the GUI pass can interpolate smoothly between ticks.
     */
    private static float prevPull;
    private static float prevArrive;
    @Nullable
    private static ResourceKey<Level> lastDim;

    /**
     * With no level or player, lastDim is cleared, so rejoining a world later does not count as a
     * dimension change.
     */
    static void tick() {
        var mc = Minecraft.getInstance();
        prevPull = tearPull;
        prevArrive = arrive;
        if (mc.level == null || mc.player == null) {
            lastDim = null;
            return;
        }
        if (mc.level.dimension() != lastDim) {
            // The fade only starts when a known dimension is left. Decay runs in the same tick, so
            // it begins at 0.965 and reaches 0 after 29 ticks (1 / 0.035 ≈ 28.6).
            if (lastDim != null) arrive = 1;
            lastDim = mc.level.dimension();
            tearPull = 0;
        }
        arrive = Math.max(0, arrive - 0.035f);

        float near = 0;
        boolean inside = false;
        // The 40-block search box matches the 40-block falloff radius below.
        for (var tear : mc.level.getEntitiesOfClass(TearEntity.class, mc.player.getBoundingBox().inflate(40))) {
            double distance = tear.center().distanceTo(mc.player.getEyePosition());
            // Falloff is (1 − d/40)^1.6 scaled by openness; at 20 blocks that is 0.5^1.6 ≈ 0.33
            // for a fully open tear. Box corners past 40 blocks clamp to 0.
            float proximity = (float) Math.pow(Math.max(0, 1 - distance / 40), 1.6) * tear.openness(1);
            near = Math.max(near, proximity);
            // Only a tear that is not closing can pull; its mouth is grown by 0.15 so brushing the
            // edge counts.
            if (tear.closing() == 0 && tear.mouth().inflate(0.15).intersects(mc.player.getBoundingBox())) inside = true;
        }
        tearNear = near;
        // Inside, pull rises by 1/PULL_TICKS per tick and reaches 1 after PULL_TICKS ticks.
        // Outside, it drops 0.1 per tick, from 1 to 0 in 10 ticks.
        tearPull = inside ? Math.min(1, tearPull + 1f / TearEntity.PULL_TICKS) : Math.max(0, tearPull - 0.1f);
    }

    @Nullable
    private static Object irisApi;
    @Nullable
    private static Method irisInUse;
    private static boolean irisLooked;

    /** Iris, when present, owns the screen — a shader pack on, our passes off. */
    private static boolean irisPackInUse() {
        // The lookup runs once: irisLooked is set first, so a missing Iris class is not searched
        // for again. Any failure leaves irisApi null and the check reports false.
        if (!irisLooked) {
            irisLooked = true;
            try {
                var api = Class.forName("net.irisshaders.iris.api.v0.IrisApi");
                irisApi = api.getMethod("getInstance").invoke(null);
                irisInUse = api.getMethod("isShaderPackInUse");
            } catch (ReflectiveOperationException | LinkageError ignored) {
                irisApi = null;
            }
        }
        if (irisApi == null || irisInUse == null) return false;
        try {
            // Asked on every call, so switching the pack on or off in game takes effect at once.
            return (Boolean) irisInUse.invoke(irisApi);
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }

    /**
     * The cheap flag and config checks run before the reflective Iris call.
     */
    private static boolean allowed() {
        return !broken && AfterhoursConfig.SHADERS.get() && !irisPackInUse();
    }

    /** Loads a chain by name and sizes it to the window, or turns the shaders off on failure. */
    @Nullable
    private static PostChain load(String name) {
        // Reads shaders/post/<name>.json from the mod's namespace and sizes the chain to the
        // current window.
        var mc = Minecraft.getInstance();
        try {
            var chain = new PostChain(
                mc.getTextureManager(), mc.getResourceManager(), mc.getMainRenderTarget(),
                Afterhours.rl("shaders/post/" + name + ".json")
            );
            chain.resize(mc.getWindow().getWidth(), mc.getWindow().getHeight());
            return chain;
        } catch (Exception e) {
            Afterhours.LOG.error("Couldn't load the {} shader; turning the mod's shaders off", name, e);
            // Blocks both chains via allowed(), not just the one that failed.
            broken = true;
            return null;
        }
    }

    @EventBusSubscriber(modid = "afterhours", value = Dist.CLIENT)
    public static final class Setup {
        private Setup() {}

        /** Resource reloads invalidate the chains — drop them and rebuild on demand. */
        @SubscribeEvent
        public static void onReloadListeners(RegisterClientReloadListenersEvent event) {
            // On each reload the chains are dropped and broken cleared; the next render event
            // loads them afresh.
            event.registerReloadListener((ResourceManagerReloadListener) manager -> close());
        }
    }

    private static void close() {
        if (scene != null) scene.close();
        if (vhs != null) vhs.close();
        // Nulling the fields is what makes the render handlers call load() again.
        scene = vhs = null;
        broken = false; // let the chains load again
    }

    /**
     * Resizes only when the window size changed since the last call.
     */
    private static void checkSize() {
        var mc = Minecraft.getInstance();
        int w = mc.getWindow().getWidth();
        int h = mc.getWindow().getHeight();
        if (w == width && h == height) return;
        width = w;
        height = h;
        if (scene != null) scene.resize(w, h);
        if (vhs != null) vhs.resize(w, h);
    }

    /** Hands every pass of the chain to the setter. */
    private static void uniforms(PostChain chain, Consumer<PostPass> set) {
        for (var pass : chain.passes) set.accept(pass);
    }

    private static float time() {
        var mc = Minecraft.getInstance();
        // Game time modulo 72000 ticks plus the partial tick, in seconds, so it wraps every 3600 s
        // and stays small.
        return mc.level == null ? 0 : (mc.level.getGameTime() % 72000 + mc.getTimer().getGameTimeDeltaPartialTick(false)) / 20f;
    }

    @SubscribeEvent
    public static void onRenderLevel(RenderLevelStageEvent event) {
        // Only the AFTER_LEVEL stage runs the scene chain.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_LEVEL) return;
        var mc = Minecraft.getInstance();
        var zone = mc.level == null ? null : Zone.of(mc.level);
        boolean reflections = AfterhoursConfig.REFLECTIONS.get();
        boolean sky = zone != null && zone.outdoor && AfterhoursConfig.CLOUDS.get();
        // Nothing runs outside zones, when neither reflections nor clouds are wanted, or when
        // allowed() is false.
        if (zone == null || !(reflections || sky) || !allowed()) return;
        // A failed load returns null and sets broken, so later frames stop at allowed().
        if (scene == null && (scene = load("scene")) == null) return;
        checkSize();
        var look = look(zone);

        // Copies are needed because JOML's invert() works in place; projInv is built from a second
        // copy so proj and the event's matrix stay unchanged.
        var proj = new Matrix4f(event.getProjectionMatrix());
        var projInv = new Matrix4f(proj).invert();
        var view = new Matrix4f(event.getModelViewMatrix());
        var cam = event.getCamera().getPosition();
        float[] fog = RenderSystem.getShaderFogColor();
        // Outdoor zones take ambient light from the current fog color, enclosed zones from their
        // Look.
        var ambient = zone.outdoor
            ? new Vec3(fog[0], fog[1], fog[2])
            : look.ambient();
        float time = time();
        // celestial is the fraction of the day. The up vector is turned by that fraction of a full
        // turn about X, then −90° about Y. At 0 the sun is straight up (y = 1); at 0.5 it is
        // straight down.
        float celestial = mc.level.getTimeOfDay(event.getPartialTick().getGameTimeDeltaPartialTick(false));
        var sun = new Vector3f(0, 1, 0)
            .rotateX(celestial * (float) Math.PI * 2)
            .rotateY((float) Math.toRadians(-90));
        // Maps sun height to 0..1. At y ≤ −0.2 it is 0, at y ≥ 0.2 it is 1, and at y = 0 it is
        // 0.5.
        float dayLight = Math.max(0, Math.min(1, sun.y * 2.5f + 0.5f));
        // Once the sun drops below y = −0.08, light comes from the opposite direction instead.
        var lightDir = sun.y > -0.08f ? sun : new Vector3f(sun).negate();
        // Every pass gets the same full set; safeGetUniform lets a pass that lacks one of these
        // names skip it.
        uniforms(scene, pass -> {
            EffectInstance u = pass.getEffect();
            u.safeGetUniform("CamProj").set(proj);
            u.safeGetUniform("CamProjInv").set(projInv);
            u.safeGetUniform("CamView").set(view);
            u.safeGetUniform("CamPos").set((float) cam.x, (float) cam.y, (float) cam.z);
            u.safeGetUniform("GameTime").set(time);
            u.safeGetUniform("Reflect").set(look.reflect());
            u.safeGetUniform("WaterY").set(look.waterY());
            u.safeGetUniform("CausticY").set(look.causticY());
            u.safeGetUniform("Wet").set(look.wet());
            u.safeGetUniform("AOStrength").set(look.ao());
            u.safeGetUniform("Fancy").set(reflections ? 1f : 0f);
            u.safeGetUniform("Clouds").set(sky ? 1f : 0f);
            u.safeGetUniform("SunDir").set(lightDir.x, lightDir.y, lightDir.z);
            u.safeGetUniform("DayLight").set(dayLight);
            u.safeGetUniform("Haze").set(AfterhoursConfig.HAZE.get() ? look.haze() : 0f);
            u.safeGetUniform("Focus").set(AfterhoursConfig.DEPTH_OF_FIELD.get() ? 1f : 0f);
            u.safeGetUniform("Ambient").set((float) ambient.x, (float) ambient.y, (float) ambient.z);
        });

        // Blend and depth test are off while the chain draws. Afterwards the main target is bound
        // again and depth testing restored for the rest of the frame.
        RenderSystem.disableBlend();
        RenderSystem.disableDepthTest();
        RenderSystem.resetTextureMatrix();
        scene.process(event.getPartialTick().getGameTimeDeltaTicks());
        mc.getMainRenderTarget().bindWrite(false);
        RenderSystem.enableDepthTest();
    }

    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Pre event) {
        var mc = Minecraft.getInstance();
        if (mc.level == null || !allowed()) return;

        var zone = Zone.of(mc.level);
        float partial = event.getPartialTick().getGameTimeDeltaPartialTick(false);
        // Linear interpolation between ticks, e.g. prevPull 0.2, tearPull 0.3, partial 0.5 gives
        // 0.25.
        float pull = prevPull + (tearPull - prevPull) * partial;
        float fade = prevArrive + (arrive - prevArrive) * partial;

        // Inside a zone the grade runs at full strength; elsewhere it follows tear proximity.
        float strength = (zone != null ? 1f : Math.max(tearNear, pull)) * AfterhoursConfig.VHS_INTENSITY.get().floatValue();
        float bloom = look(zone).bloom() * AfterhoursConfig.BLOOM.get().floatValue();
        // Outside zones the pass is skipped entirely while both the grade and the arrival fade are
        // near zero.
        if (zone == null && strength <= 0.01f && fade <= 0.01f) return;
        if (vhs == null && (vhs = load("vhs")) == null) return;
        checkSize();
        var look = look(zone);
        float time = time();
        uniforms(vhs, pass -> {
            EffectInstance u = pass.getEffect();
            u.safeGetUniform("GameTime").set(time);
            u.safeGetUniform("Strength").set(strength);
            u.safeGetUniform("TearPull").set(pull);
            u.safeGetUniform("Arrive").set(fade);
            u.safeGetUniform("Tint").set((float) look.tint().x, (float) look.tint().y, (float) look.tint().z);
            u.safeGetUniform("Saturation").set(look.saturation());
            // Outside zones bloom scales with strength but never below 0.3, e.g. strength 0.1
            // gives 0.3 × bloom.
            u.safeGetUniform("BloomAmount").set(bloom * (zone != null ? 1f : Math.max(strength, 0.3f)));
        });

        RenderSystem.disableBlend();
        RenderSystem.disableDepthTest();
        RenderSystem.resetTextureMatrix();
        vhs.process(event.getPartialTick().getGameTimeDeltaTicks());
        // Unlike the scene pass, this rebind also resets the viewport before the GUI draws.
        mc.getMainRenderTarget().bindWrite(true);
    }
}
