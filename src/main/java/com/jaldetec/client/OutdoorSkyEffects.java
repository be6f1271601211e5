/*
 * Extends the game's dimension effects to draw the overworld-style sky itself. The constructor
 * picks a fixed, seeded set of star directions and sizes once. renderSky then draws a
 * vertex-colored dome, the stars and the sun and moon discs in that order, on one pose that it
 * rotates by time of day before the stars. The star vertex buffers are built the first time stars
 * are visible and are reused after that. Fog color and cloud handling are separate overrides that
 * the game queries on its own.
 */
package com.jaldetec.client;

import com.jaldetec.Afterhours;
import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexBuffer;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.math.Axis;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.DimensionSpecialEffects;
import net.minecraft.client.renderer.FogRenderer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;
import org.joml.Vector3f;

/**
 * Sky renderer: a smooth gradient dome (deep zenith -> pale horizon, warm
 * sunset toward the sun) drawn by sampling the level's own sky color, a
 * twinkling star field that rotates with the time of day, and sun/moon discs.
 */
public class OutdoorSkyEffects extends DimensionSpecialEffects {

    private static final ResourceLocation SUN = Afterhours.rl("textures/environment/sun_hd.png");
    private static final ResourceLocation SUN_GLOW = Afterhours.rl("textures/environment/sun_glow.png");
    private static final ResourceLocation MOON = Afterhours.rl("textures/environment/moon_hd.png");
    private static final ResourceLocation MOON_GLOW = Afterhours.rl("textures/environment/moon_glow.png");

    private static final int STARS = 2600;
    /**
     * Each star uses four consecutive floats, so star i starts at index i*4 and the array holds
     * STARS*4 values.
     */
    private final float[] stars = new float[STARS * 4]; // dirX,dirY,dirZ,size
    private static final int STAR_GROUPS = 4;

    public OutdoorSkyEffects() {
        // The first argument is the cloud height. SkyType.NORMAL keeps the usual overworld sky
        // handling.
        super(192.0F, true, SkyType.NORMAL, false, false);
        RandomSource r = RandomSource.create(10842L);
        // The fixed seed makes the star field the same in every session and on every client.
        for (int i = 0; i < STARS; i++) {
            Vector3f d;
            do {
                d = new Vector3f(r.nextFloat() * 2.0F - 1.0F, r.nextFloat() * 2.0F - 1.0F, r.nextFloat() * 2.0F - 1.0F);
            } while (d.lengthSquared() > 1.0F || d.lengthSquared() < 0.01F);
            d.normalize();
            stars[i * 4] = d.x;
            stars[i * 4 + 1] = d.y;
            stars[i * 4 + 2] = d.z;
            float m = r.nextFloat();
            // Cubing m skews sizes toward the low end of 0.12..0.62. For example, m=0.5 gives
            // 0.1825.
            stars[i * 4 + 3] = 0.12F + 0.5F * m * m * m; // mostly faint, a few bright
        }
    }

    /**
     * Builds the stars as 4 vertex groups (each group = every 4th star of the
     * field), so each group can be drawn with its own twinkle phase.
     */
    private void buildStars() {
        starBuffers = new VertexBuffer[STAR_GROUPS];
        for (int g = 0; g < STAR_GROUPS; g++) {
            BufferBuilder b = Tesselator.getInstance().begin(VertexFormat.Mode.QUADS, DefaultVertexFormat.POSITION_COLOR);
            Vector3f up = new Vector3f(), right = new Vector3f(), c = new Vector3f();
            for (int i = g; i < STARS; i += STAR_GROUPS) {
                c.set(stars[i * 4], stars[i * 4 + 1], stars[i * 4 + 2]);
                float size = stars[i * 4 + 3];
                // Larger stars are more opaque. Size 0.12 gives 0.264, and any size above about
                // 0.455 reaches the 1.0 cap.
                float a = Mth.clamp(size * 2.2F, 0.25F, 1.0F);
                // (z, 0, -x) is horizontal and perpendicular to c. It collapses only for stars
                // near the poles, which then fall back to the x axis.
                right.set(c.z, 0.0F, -c.x);
                if (right.lengthSquared() < 1.0e-4F) right.set(1.0F, 0.0F, 0.0F);
                right.normalize().mul(size);
                // up is built from the unit direction before c is pushed out to radius 100. right
                // and up therefore form a square of half-width size that faces the center.
                c.cross(right, up).normalize().mul(size);
                c.mul(100.0F);
                // This gives a small, fixed per-star tint spread. Red ranges over 0.85..1.0 and
                // blue over 0.8..1.0; for example, i=1 gives red 0.9625 and blue 0.9.
                float cr = 0.85F + 0.15F * ((i * 13) % 5) / 4.0F;
                float cb = 1.0F - 0.2F * ((i * 7) % 3) / 2.0F;
                b.addVertex(c.x - right.x - up.x, c.y - right.y - up.y, c.z - right.z - up.z).setColor(cr, 0.92F, cb, a);
                b.addVertex(c.x + right.x - up.x, c.y + right.y - up.y, c.z + right.z - up.z).setColor(cr, 0.92F, cb, a);
                b.addVertex(c.x + right.x + up.x, c.y + right.y + up.y, c.z + right.z + up.z).setColor(cr, 0.92F, cb, a);
                b.addVertex(c.x - right.x + up.x, c.y - right.y + up.y, c.z - right.z + up.z).setColor(cr, 0.92F, cb, a);
            }
            // STATIC buffers are uploaded once here. Their color and alpha are then varied only
            // through the shader color at draw time.
            starBuffers[g] = new VertexBuffer(VertexBuffer.Usage.STATIC);
            starBuffers[g].bind();
            starBuffers[g].upload(b.buildOrThrow());
        }
        VertexBuffer.unbind();
    }

    @Override
    public Vec3 getBrightnessDependentFogColor(Vec3 fogColor, float sunBrightness) {
        // Each channel is scaled by 0.06..1.0 (red and green) or 0.09..1.0 (blue) as sunBrightness
        // goes from 0 to 1. Fog at night therefore keeps a slight blue bias.
        return fogColor.multiply(sunBrightness * 0.94F + 0.06F, sunBrightness * 0.94F + 0.06F,
                sunBrightness * 0.91F + 0.09F);
    }

    @Override
    public boolean isFoggyAt(int x, int y) {
        return false;
    }

    /** Vanilla clouds are skipped while the custom clouds are active. */
    @Override
    public boolean renderClouds(ClientLevel level, int ticks, float partialTick, PoseStack poseStack,
            double camX, double camY, double camZ, Matrix4f modelView, Matrix4f projection) {
        return PostEffects.cloudsActive();
    }

    @Override
    public boolean renderSky(ClientLevel level, int ticks, float partialTick, Matrix4f modelView,
            Camera camera, Matrix4f projection, boolean isFoggy, Runnable setupFog) {
        // Fog is set up before the early return, so a foggy view still gets fog state while its
        // sky is left undrawn.
        setupFog.run();
        if (isFoggy) return true;

        float timeOfDay = level.getTimeOfDay(partialTick);
        // sunS: +1 at noon, -1 at midnight, 0 at sunrise/sunset.
        float sunS = Mth.cos(timeOfDay * Mth.TWO_PI);
        // day is 0.5 when the sun crosses the horizon, reaches 1 at sunS 0.2 and reaches 0 at sunS
        // -0.2.
        float day = Mth.clamp(sunS * 2.5F + 0.5F, 0.0F, 1.0F);
        // Sunset/sunrise glow peaks in a narrow band around the horizon crossing.
        float dusk = Mth.clamp(1.0F - Math.abs(sunS) * 3.2F, 0.0F, 1.0F);

        PoseStack pose = new PoseStack();
        pose.mulPose(modelView);
        // The sky writes no depth, so the world drawn afterwards always appears in front of it.
        // Cull is off, so the winding of the dome quads does not matter.
        RenderSystem.depthMask(false);
        RenderSystem.disableCull();
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        FogRenderer.setupNoFog();

        // --- Procedural gradient dome: zenith / horizon colors from the level's
        // own sky color.
        Vec3 skyCol = level.getSkyColor(camera.getPosition(), partialTick);
        Vector3f zenith = new Vector3f((float) skyCol.x, (float) skyCol.y, (float) skyCol.z)
                .mul(0.78F);
        // The pale horizon tint fades with the sun, keeping night dark.
        Vector3f horizon = new Vector3f(zenith).lerp(new Vector3f(0.85F, 0.88F, 0.95F)
                .mul(day * 0.9F + 0.08F), 0.6F);
        Vector3f sunsetCol = new Vector3f(1.0F, 0.48F, 0.20F);
        float sunAngle = level.getSunAngle(partialTick);
        // Only the sign of sunDirX is used. It picks which side of the x axis receives the sunset
        // glow.
        float sunDirX = -Mth.sin(sunAngle);
        RenderSystem.setShader(GameRenderer::getPositionColorShader);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        Matrix4f m = pose.last().pose();
        BufferBuilder b = Tesselator.getInstance().begin(VertexFormat.Mode.QUADS, DefaultVertexFormat.POSITION_COLOR);
        final int rings = 12, segs = 32;
        for (int ri = 0; ri < rings; ri++) {
            // Twelve rings span -22.5 to 90 degrees of elevation in 9.375-degree steps. The lowest
            // rings close the gap below the horizon line.
            float a0 = -0.25F + (ri / (float) rings) * 1.25F;       // -0.25..1.0 (starts below the rim)
            float a1 = -0.25F + ((ri + 1) / (float) rings) * 1.25F;
            float el0 = a0 * (Mth.HALF_PI), el1 = a1 * (Mth.HALF_PI);
            for (int si = 0; si < segs; si++) {
                float az0 = (si / (float) segs) * Mth.TWO_PI;
                float az1 = ((si + 1) / (float) segs) * Mth.TWO_PI;
                // The four corners go around one ring/segment cell, which forms one QUADS quad per
                // cell.
                dome(b, m, el0, az0, zenith, horizon, sunsetCol, dusk, sunDirX);
                dome(b, m, el0, az1, zenith, horizon, sunsetCol, dusk, sunDirX);
                dome(b, m, el1, az1, zenith, horizon, sunsetCol, dusk, sunDirX);
                dome(b, m, el1, az0, zenith, horizon, sunsetCol, dusk, sunDirX);
            }
        }
        BufferUploader.drawWithShader(b.buildOrThrow());

        float rain = 1.0F - level.getRainLevel(partialTick);
        // Stars fade in only as the sky darkens -- never at noon.
        float starAlpha = Mth.clamp(1.0F - day * 1.6F, 0.0F, 1.0F) * rain;
        pose.pushPose();
        pose.mulPose(Axis.YP.rotationDegrees(-90.0F));
        // The sun, moon and stars share this rotation. The sun is placed at +y and the moon at -y,
        // so they stay opposite and cross the sky together.
        pose.mulPose(Axis.XP.rotationDegrees(timeOfDay * 360.0F));
        m = pose.last().pose();
        // Color is added to what is already in the sky, so dim stars brighten the dome instead of
        // covering it.
        RenderSystem.blendFuncSeparate(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE,
                GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ZERO);
        if (starAlpha > 0.01F) {
            // The buffers are only built when stars first need drawing, inside a render call.
            if (starBuffers == null) buildStars();
            float t = (ticks + partialTick) * 0.05F;
            for (int g = 0; g < STAR_GROUPS; g++) {
                // tw swings between 0.24 and 1.0. Each group has its own rate (1 + 0.37g) and
                // offset (1.7g), so neighboring stars twinkle out of step.
                float tw = 0.62F + 0.38F * Mth.sin(t * (1.0F + g * 0.37F) + g * 1.7F);
                RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, starAlpha * tw);
                starBuffers[g].bind();
                starBuffers[g].drawWithShader(m, projection, GameRenderer.getPositionColorShader());
            }
            VertexBuffer.unbind();
            RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        }

        // --- Sun and moon.
        RenderSystem.setShader(GameRenderer::getPositionTexShader);
        // sunTint is 1 in full day and 0.75 at peak dusk, which lowers green and blue to warm the
        // sun near the horizon.
        float sunTint = 0.75F + 0.25F * (1.0F - dusk);
        RenderSystem.setShaderColor(1.0F, 0.75F + 0.25F * sunTint, 0.55F + 0.45F * sunTint, rain);
        quad(m, SUN_GLOW, 60.0F, 100.0F, 0, 0, 1, 1);
        RenderSystem.setShaderColor(1.0F, 0.85F + 0.15F * sunTint, 0.70F + 0.30F * sunTint, rain);
        quad(m, SUN, 11.0F, 100.0F, 0, 0, 1, 1);

        int phase = level.getMoonPhase();
        // The moon texture is read as a 4x2 grid of phases. For example, phase 5 gives u0 0.25 and
        // v0 0.5.
        float u0 = (phase % 4) / 4.0F, v0 = ((phase / 4) % 2) / 2.0F;
        RenderSystem.setShaderColor(0.75F, 0.82F, 1.0F, rain * 0.5F);
        quad(m, MOON_GLOW, -36.0F, -100.0F, 0, 0, 1, 1);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, rain);
        // The moon disc is drawn with normal alpha blending, unlike the additive glow and sun
        // before it.
        RenderSystem.defaultBlendFunc();
        // Passing the far corner as the start flips the phase cell in both u and v.
        quad(m, MOON, -9.0F, -100.0F, u0 + 0.25F, v0 + 0.5F, u0, v0);

        pose.popPose();
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.disableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.depthMask(true);
        RenderSystem.enableCull();
        // Fog is set up again because setupNoFog turned it off for the sky. Returning true reports
        // that the sky has been drawn.
        setupFog.run();
        return true;
    }

    /** Lazily built on first render. */
    private VertexBuffer[] starBuffers;

    private static void dome(BufferBuilder b, Matrix4f m, float el, float az, Vector3f zenith,
            Vector3f horizon, Vector3f sunset, float dusk, float sunDirX) {
        float y = Mth.sin(el), r = Mth.cos(el);
        float x = r * Mth.cos(az), z = r * Mth.sin(az);
        float h = Mth.clamp(y, 0.0F, 1.0F);
        // k is 0 at the zenith, 0.125 at y 0.5 and 1 at or below the horizon, so the horizon tint
        // stays in a low band.
        float k = (float) Math.pow(1.0F - h, 3.0);                    // compress toward zenith
        Vector3f c = new Vector3f(zenith).lerp(horizon, k);
        // Without the guard, a zero sunDirX would give a sign of 0 and remove the directional part
        // of the glow.
        float towardSun = Mth.clamp(x * Math.signum(sunDirX == 0 ? 1 : sunDirX), 0.0F, 1.0F);
        // At peak dusk the glow at the horizon on the sun side is 1.0, which is capped to 0.85. On
        // the far side it is 0.35.
        float glow = dusk * (float) Math.pow(1.0F - h, 4.0) * (0.35F + 0.65F * towardSun * towardSun);
        c.lerp(sunset, Mth.clamp(glow, 0.0F, 0.85F));
        // Brightness drops by three times the depth below the horizon. y -0.1 gives 0.7, and
        // anything at or below -0.25 gives 0.25.
        if (y < 0.0F) c.mul(Mth.clamp(1.0F + y * 3.0F, 0.25F, 1.0F)); // dark below horizon
        b.addVertex(m, x * 100.0F, y * 100.0F, z * 100.0F).setColor(c.x, c.y, c.z, 1.0F);
    }

    private static void quad(Matrix4f m, ResourceLocation tex, float s, float y,
            float u0, float v0, float u1, float v1) {
        RenderSystem.setShaderTexture(0, tex);
        // Only the magnitude of s sets the half-width, so a negative size draws the same square.
        float h = Math.abs(s);
        BufferBuilder b = Tesselator.getInstance().begin(VertexFormat.Mode.QUADS, DefaultVertexFormat.POSITION_TEX);
        if (y > 0) {
            b.addVertex(m, -h, y, -h).setUv(u0, v0);
            b.addVertex(m, h, y, -h).setUv(u1, v0);
            b.addVertex(m, h, y, h).setUv(u1, v1);
            b.addVertex(m, -h, y, h).setUv(u0, v1);
        } else {
            // The plane below the camera swaps the z order of its corners compared with the plane
            // above. This mirrors the texture along z relative to the upper plane.
            b.addVertex(m, -h, y, h).setUv(u0, v0);
            b.addVertex(m, h, y, h).setUv(u1, v0);
            b.addVertex(m, h, y, -h).setUv(u1, v1);
            b.addVertex(m, -h, y, -h).setUv(u0, v1);
        }
        BufferUploader.drawWithShader(b.buildOrThrow());
    }
}
