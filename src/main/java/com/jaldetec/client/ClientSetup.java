/*
 * Registers the client-side render hooks during startup: one renderer per entity type, the model
 * layer definitions those renderers bake, one sky effect per zone and a full-screen overlay layer.
 * Renderers built on the model classes bake a layer from the context when they are created, so
 * every layer they name must also be registered in onRegisterLayers or baking fails. The liminal
 * renderers and the tear renderer bake no layer here. Each handler runs only on its own
 * registration event and keeps no state.
 */
package com.jaldetec.client;

import com.jaldetec.Afterhours;
import com.jaldetec.client.render.BackroomsModels;
import com.jaldetec.client.render.BackroomsRenderer;
import com.jaldetec.client.render.LiminalRenderer;
import com.jaldetec.client.render.TearRenderer;
import com.jaldetec.registry.ModEntities;
import com.jaldetec.world.Zone;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterDimensionSpecialEffectsEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;

@EventBusSubscriber(modid = "afterhours", value = Dist.CLIENT)
public final class ClientSetup {
    private ClientSetup() {}

    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Factories run later, when renderers are created, so each call bakes a fresh model from
        // the context; the name, numbers and flags are handed to BackroomsRenderer as given.
        event.registerEntityRenderer(ModEntities.WATCHER.get(),
                ctx -> new BackroomsRenderer<>(ctx,
                        new BackroomsModels.Tall<>(ctx.bakeLayer(BackroomsModels.TALL)),
                        "watcher", 0.4f, 1.0f, true, false));
        event.registerEntityRenderer(ModEntities.CRAWLER.get(),
                ctx -> new BackroomsRenderer<>(ctx,
                        new BackroomsModels.Hound<>(ctx.bakeLayer(BackroomsModels.HOUND)),
                        "crawler", 0.7f, 1.3f, true, false));
        event.registerEntityRenderer(ModEntities.SMILER.get(),
                ctx -> new BackroomsRenderer<>(ctx,
                        new BackroomsModels.Smile<>(ctx.bakeLayer(BackroomsModels.SMILE)),
                        "smiler", 0f, 1.0f, false, true));
        event.registerEntityRenderer(ModEntities.PARTYGOER.get(),
                ctx -> new BackroomsRenderer<>(ctx,
                        new BackroomsModels.Partygoer<>(ctx.bakeLayer(BackroomsModels.PARTYGOER)),
                        "partygoer", 0.5f, 1f, false, false));
        event.registerEntityRenderer(ModEntities.DEATHMOTH.get(),
                ctx -> new BackroomsRenderer<>(ctx,
                        new BackroomsModels.Moth<>(ctx.bakeLayer(BackroomsModels.MOTH)),
                        "deathmoth", 0.3f, 1.0f, true, false));
        // Reuses the TALL layer with the watcher, but bakes its own model instance, so the two
        // renderers share no model object.
        event.registerEntityRenderer(ModEntities.SKIN_STEALER.get(),
                ctx -> new BackroomsRenderer<>(ctx,
                        new BackroomsModels.Tall<>(ctx.bakeLayer(BackroomsModels.TALL)),
                        "skin_stealer", 0.5f, 0.92f, true, false));
        event.registerEntityRenderer(ModEntities.CLUMP.get(),
                ctx -> new BackroomsRenderer<>(ctx,
                        new BackroomsModels.Clump<>(ctx.bakeLayer(BackroomsModels.CLUMP)),
                        "clump", 0.8f, 1.1f, false, false));
        // Liminal renderers get only a name, a style and a flag and bake nothing here, so they
        // need no entry in onRegisterLayers.
        event.registerEntityRenderer(ModEntities.MANNEQUIN.get(),
                ctx -> new LiminalRenderer<>(ctx, "mannequin", LiminalRenderer.Style.MANNEQUIN, false));
        event.registerEntityRenderer(ModEntities.NURSE.get(),
                ctx -> new LiminalRenderer<>(ctx, "nurse", LiminalRenderer.Style.NURSE, false));
        event.registerEntityRenderer(ModEntities.JANITOR.get(),
                ctx -> new LiminalRenderer<>(ctx, "janitor", LiminalRenderer.Style.JANITOR, true));
        event.registerEntityRenderer(ModEntities.SWIMMER.get(),
                ctx -> new LiminalRenderer<>(ctx, "swimmer", LiminalRenderer.Style.SWIMMER, false));
        event.registerEntityRenderer(ModEntities.RAT.get(),
                ctx -> new BackroomsRenderer<>(ctx,
                        new BackroomsModels.Rat<>(ctx.bakeLayer(BackroomsModels.RAT)),
                        "rat", 0.3f, 1.7f, true, false));
        event.registerEntityRenderer(ModEntities.FACELING.get(),
                ctx -> new LiminalRenderer<>(ctx, "faceling", LiminalRenderer.Style.PERSON, false));
        event.registerEntityRenderer(ModEntities.LIFEGUARD.get(),
                ctx -> new LiminalRenderer<>(ctx, "lifeguard", LiminalRenderer.Style.STILL, false));
        event.registerEntityRenderer(ModEntities.MASCOT.get(),
                ctx -> new LiminalRenderer<>(ctx, "mascot", LiminalRenderer.Style.MASCOT, true));
        event.registerEntityRenderer(ModEntities.KID.get(),
                ctx -> new LiminalRenderer<>(ctx, "kid", LiminalRenderer.Style.KID, false));
        // The constructor reference works because the tear renderer takes only the context.
        event.registerEntityRenderer(ModEntities.TEAR.get(), TearRenderer::new);
    }

    @SubscribeEvent
    public static void onRegisterLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // These seven definitions cover every layer baked above; TALL appears once even though two
        // renderers use it.
        event.registerLayerDefinition(BackroomsModels.TALL, BackroomsModels::tall);
        event.registerLayerDefinition(BackroomsModels.HOUND, BackroomsModels::hound);
        event.registerLayerDefinition(BackroomsModels.SMILE, BackroomsModels::smile);
        event.registerLayerDefinition(BackroomsModels.PARTYGOER, BackroomsModels::partygoer);
        event.registerLayerDefinition(BackroomsModels.MOTH, BackroomsModels::moth);
        event.registerLayerDefinition(BackroomsModels.CLUMP, BackroomsModels::clump);
        event.registerLayerDefinition(BackroomsModels.RAT, BackroomsModels::rat);
    }

    /** Per-zone sky: outdoor zones get the outdoor sky effects, the rest the indoor ones. */
    @SubscribeEvent
    public static void onRegisterSkies(RegisterDimensionSpecialEffectsEvent event) {
        // Each key is built from a zone's id, so a dimension type must name that same id as its
        // effects to get these skies; every enum constant is registered, whether or not a
        // dimension uses it.
        for (Zone z : Zone.values())
            event.register(Afterhours.rl(z.id),
                    z.outdoor ? new OutdoorSkyEffects() : new IndoorSkyEffects());
    }

    @SubscribeEvent
    public static void onRegisterGuiLayers(RegisterGuiLayersEvent event) {
        // Registered above every other GUI layer, so the overlay draws over the rest of the HUD.
        event.registerAboveAll(Afterhours.rl("vhs"), VhsOverlay::render);
    }
}
