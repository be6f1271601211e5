/*
 * Handles client events for the zones: it shortens terrain fog per zone, clears the normal music
 * choice, and after each client tick advances the overlay, zone music and post-effect state. When
 * Zone.of finds no zone, the fog and music handlers leave their events untouched.
 */
package com.jaldetec.client;

import com.jaldetec.world.Zone;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.FogRenderer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.SelectMusicEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;

/** Client gameplay events: zone fog, music suppression, overlay tick. */
@EventBusSubscriber(modid = "afterhours", value = Dist.CLIENT)
public final class ClientEvents {
    private ClientEvents() {}

    /** Pull the terrain fog's far plane in based on the current zone. */
    @SubscribeEvent
    public static void onFog(ViewportEvent.RenderFog event) {
        ClientLevel level = Minecraft.getInstance().level;
        // Only terrain fog is changed; other fog modes, and calls with no level loaded, pass
        // through.
        if (level == null || event.getMode() != FogRenderer.FogMode.FOG_TERRAIN) return;
        Zone zone = Zone.of(level);
        if (zone == null) return;

        // The switch expression must cover every enum constant, so adding a zone without a
        // distance fails to compile.
        float far = switch (zone) {
            case FIELD -> 150f;
            case SUBURB -> 170f;
            case POOLS -> 90f;
            case TUNNELS -> 36f;
            case GARAGE -> 44f;
            case HALLS -> 52f;
            case OFFICE -> 56f;
            case HOSPITAL -> 50f;
            case SCHOOL -> 64f;
            case HOTEL -> 60f;
            case MALL -> 72f;
            case WAREHOUSE -> 80f;
            case PARTY -> 48f;
            case BEACH -> 220f;
        };
        // Taking the minimum keeps a zone from pushing fog farther than the current distance. The
        // near plane is 15 percent of the new far, capped at 8: tunnels give 5.4, while the
        // field's 150 would give 22.5 and is capped. Cancelling the event is what makes NeoForge
        // apply the changed distances.
        event.setFarPlaneDistance(Math.min(event.getFarPlaneDistance(), far));
        event.setNearPlaneDistance(Math.min(event.getFarPlaneDistance() * 0.15F, 8F));
        event.setCanceled(true);
    }

    /** Suppress vanilla music inside any zone. */
    @SubscribeEvent
    public static void onSelectMusic(SelectMusicEvent event) {
        ClientLevel level = Minecraft.getInstance().level;
        // Null music stops the normal track choice for as long as the player is in any zone.
        if (level != null && Zone.of(level) != null) event.setMusic(null);
    }

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        // Runs once per client tick, after the game's own tick, in this fixed order.
        VhsOverlay.tick();
        ZoneMusic.tick();
        PostEffects.tick();
    }
}
