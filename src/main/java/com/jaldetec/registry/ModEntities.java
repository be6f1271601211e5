/*
 * Declares the mod's seventeen entity types in one deferred register under the "afterhours"
 * namespace, and supplies attribute maps for sixteen of them. Each public holder wraps a supplier
 * that builds its type only when the register is run against the entity-type registry, so no
 * holder can be resolved with get() before that. registerAttributes takes NeoForge's
 * attribute-creation event, resolves each type through its holder and pairs it with the map built
 * by that entity class's createAttributes(). The spawn eggs in ModItems refer to these same
 * holders.
 */
package com.jaldetec.registry;

import com.jaldetec.entity.ClumpEntity;
import com.jaldetec.entity.CrawlerEntity;
import com.jaldetec.entity.DeathmothEntity;
import com.jaldetec.entity.FacelingEntity;
import com.jaldetec.entity.JanitorEntity;
import com.jaldetec.entity.KidEntity;
import com.jaldetec.entity.LifeguardEntity;
import com.jaldetec.entity.MannequinEntity;
import com.jaldetec.entity.MascotEntity;
import com.jaldetec.entity.NurseEntity;
import com.jaldetec.entity.PartygoerEntity;
import com.jaldetec.entity.RatEntity;
import com.jaldetec.entity.SkinStealerEntity;
import com.jaldetec.entity.SmilerEntity;
import com.jaldetec.entity.SwimmerEntity;
import com.jaldetec.entity.TearEntity;
import com.jaldetec.entity.WatcherEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModEntities {
    /**
     * Private constructor, because the class only holds static registry handles and one static
     * method.
     */
    private ModEntities() {}

    /**
     * Every entity type below is queued in this register. Nothing reaches the game's registry
     * until the register is attached to a mod event bus, and the holders stay unresolved until
     * then.
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES =
        DeferredRegister.create(Registries.ENTITY_TYPE, "afterhours");

    /**
     * The same builder pattern is used for every entry. sized takes width then height in blocks,
     * so the watcher's box is 0.6 wide and 3.0 tall, well above a player's 1.8.
     * clientTrackingRange is counted in chunks, so 16 means clients are sent this entity up to 16
     * chunks away. fireImmune blocks fire and lava damage. The id given to build repeats the
     * register name.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<WatcherEntity>> WATCHER = ENTITIES.register(
        "watcher",
        () -> EntityType.Builder
            .of(WatcherEntity::new, MobCategory.MONSTER)
            .sized(0.6f, 3.0f)
            .clientTrackingRange(16)
            .fireImmune()
            .build("watcher"));

    /**
     * The crawler is a 0.9-block cube with a shorter 12-chunk tracking range, so clients stop
     * receiving it sooner than most types here.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<CrawlerEntity>> CRAWLER = ENTITIES.register(
        "crawler",
        () -> EntityType.Builder
            .of(CrawlerEntity::new, MobCategory.MONSTER)
            .sized(0.9f, 0.9f)
            .clientTrackingRange(12)
            .fireImmune()
            .build("crawler"));

    /**
     * MISC rather than MONSTER keeps this type out of the monster category's spawn cap. The kid,
     * faceling and tear use MISC as well.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<LifeguardEntity>> LIFEGUARD = ENTITIES.register(
        "lifeguard",
        () -> EntityType.Builder
            .of(LifeguardEntity::new, MobCategory.MISC)
            .sized(0.6f, 1.8f)
            .clientTrackingRange(16)
            .fireImmune()
            .build("lifeguard"));

    public static final DeferredHolder<EntityType<?>, EntityType<MascotEntity>> MASCOT = ENTITIES.register(
        "mascot",
        () -> EntityType.Builder
            .of(MascotEntity::new, MobCategory.MONSTER)
            .sized(0.7f, 2.1f)
            .clientTrackingRange(16)
            .fireImmune()
            .build("mascot"));

    /**
     * At 0.45 by 1.2, the kid's hitbox is the narrowest of all the types and lower than every
     * player-height one.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<KidEntity>> KID = ENTITIES.register(
        "kid",
        () -> EntityType.Builder
            .of(KidEntity::new, MobCategory.MISC)
            .sized(0.45f, 1.2f)
            .clientTrackingRange(16)
            .fireImmune()
            .build("kid"));

    public static final DeferredHolder<EntityType<?>, EntityType<SmilerEntity>> SMILER = ENTITIES.register(
        "smiler",
        () -> EntityType.Builder
            .of(SmilerEntity::new, MobCategory.MONSTER)
            .sized(0.8f, 1.9f)
            .clientTrackingRange(16)
            .fireImmune()
            .build("smiler"));

    public static final DeferredHolder<EntityType<?>, EntityType<PartygoerEntity>> PARTYGOER = ENTITIES.register(
        "partygoer",
        () -> EntityType.Builder
            .of(PartygoerEntity::new, MobCategory.MONSTER)
            .sized(0.8f, 2.0f)
            .clientTrackingRange(16)
            .fireImmune()
            .build("partygoer"));

    /**
     * The faceling uses the same 0.6 by 1.8 box as the lifeguard and swimmer.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<FacelingEntity>> FACELING = ENTITIES.register(
        "faceling",
        () -> EntityType.Builder
            .of(FacelingEntity::new, MobCategory.MISC)
            .sized(0.6f, 1.8f)
            .clientTrackingRange(16)
            .fireImmune()
            .build("faceling"));

    /**
     * The deathmoth's box is wider than it is tall (1.0 by 0.6). Like the crawler, it is tracked
     * only to 12 chunks.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<DeathmothEntity>> DEATHMOTH = ENTITIES.register(
        "deathmoth",
        () -> EntityType.Builder
            .of(DeathmothEntity::new, MobCategory.MONSTER)
            .sized(1.0f, 0.6f)
            .clientTrackingRange(12)
            .fireImmune()
            .build("deathmoth"));

    public static final DeferredHolder<EntityType<?>, EntityType<SkinStealerEntity>> SKIN_STEALER = ENTITIES.register(
        "skin_stealer",
        () -> EntityType.Builder
            .of(SkinStealerEntity::new, MobCategory.MONSTER)
            .sized(0.6f, 2.6f)
            .clientTrackingRange(16)
            .fireImmune()
            .build("skin_stealer"));

    /**
     * The clump's 1.2-block cube is the widest box in this class.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<ClumpEntity>> CLUMP = ENTITIES.register(
        "clump",
        () -> EntityType.Builder
            .of(ClumpEntity::new, MobCategory.MONSTER)
            .sized(1.2f, 1.2f)
            .clientTrackingRange(16)
            .fireImmune()
            .build("clump"));

    public static final DeferredHolder<EntityType<?>, EntityType<MannequinEntity>> MANNEQUIN = ENTITIES.register(
        "mannequin",
        () -> EntityType.Builder
            .of(MannequinEntity::new, MobCategory.MONSTER)
            .sized(0.6f, 1.95f)
            .clientTrackingRange(16)
            .fireImmune()
            .build("mannequin"));

    public static final DeferredHolder<EntityType<?>, EntityType<NurseEntity>> NURSE = ENTITIES.register(
        "nurse",
        () -> EntityType.Builder
            .of(NurseEntity::new, MobCategory.MONSTER)
            .sized(0.6f, 1.85f)
            .clientTrackingRange(16)
            .fireImmune()
            .build("nurse"));

    public static final DeferredHolder<EntityType<?>, EntityType<JanitorEntity>> JANITOR = ENTITIES.register(
        "janitor",
        () -> EntityType.Builder
            .of(JanitorEntity::new, MobCategory.MONSTER)
            .sized(0.7f, 2.1f)
            .clientTrackingRange(16)
            .fireImmune()
            .build("janitor"));

    /**
     * The rat's 0.4-block height is the lowest of any box here.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<RatEntity>> RAT = ENTITIES.register(
        "rat",
        () -> EntityType.Builder
            .of(RatEntity::new, MobCategory.MONSTER)
            .sized(0.5f, 0.4f)
            .clientTrackingRange(16)
            .fireImmune()
            .build("rat"));

    public static final DeferredHolder<EntityType<?>, EntityType<SwimmerEntity>> SWIMMER = ENTITIES.register(
        "swimmer",
        () -> EntityType.Builder
            .of(SwimmerEntity::new, MobCategory.MONSTER)
            .sized(0.6f, 1.8f)
            .clientTrackingRange(16)
            .fireImmune()
            .build("swimmer"));

    /**
     * The tear differs from every other entry. It has an 8-chunk tracking range, and
     * updateInterval(20) sends position updates to clients once every 20 ticks, one per second. It
     * also has no line in registerAttributes and no spawn egg in ModItems.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<TearEntity>> TEAR = ENTITIES.register(
        "tear",
        () -> EntityType.Builder
            .of(TearEntity::new, MobCategory.MISC)
            .sized(1.0f, 2.0f)
            .clientTrackingRange(8)
            .updateInterval(20)
            .fireImmune()
            .build("tear"));

    /**
     * The holders can be resolved here because this event fires after entity types are registered.
     * Each put maps one resolved type to its finished attribute map, and the lines follow the
     * declaration order above. A new mob type added to the register needs its own line here to
     * receive attributes from this method; TEAR has none.
     */
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        event.put(WATCHER.get(), WatcherEntity.createAttributes().build());
        event.put(CRAWLER.get(), CrawlerEntity.createAttributes().build());
        event.put(LIFEGUARD.get(), LifeguardEntity.createAttributes().build());
        event.put(MASCOT.get(), MascotEntity.createAttributes().build());
        event.put(KID.get(), KidEntity.createAttributes().build());
        event.put(SMILER.get(), SmilerEntity.createAttributes().build());
        event.put(PARTYGOER.get(), PartygoerEntity.createAttributes().build());
        event.put(FACELING.get(), FacelingEntity.createAttributes().build());
        event.put(DEATHMOTH.get(), DeathmothEntity.createAttributes().build());
        event.put(SKIN_STEALER.get(), SkinStealerEntity.createAttributes().build());
        event.put(CLUMP.get(), ClumpEntity.createAttributes().build());
        event.put(MANNEQUIN.get(), MannequinEntity.createAttributes().build());
        event.put(NURSE.get(), NurseEntity.createAttributes().build());
        event.put(JANITOR.get(), JanitorEntity.createAttributes().build());
        event.put(RAT.get(), RatEntity.createAttributes().build());
        event.put(SWIMMER.get(), SwimmerEntity.createAttributes().build());
    }
}
