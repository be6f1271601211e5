package com.jaldetec.world;

import com.jaldetec.Afterhours;

import java.util.Locale;

import javax.annotation.Nullable;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

/**
 * The zones, each its own dimension. Declaration order is the travel order:
 * {@link #next} leads to the following zone, and {@link #number} is the level number.
 */
public enum Zone {
    /**
     * Order matters: next() follows it and number() is the ordinal, so HALLS is level 0 and BEACH
     * is level 13. Reordering changes both.
     */
    HALLS("halls", new HallsLayout(), false),
    OFFICE("office", new OfficeLayout(), false),
    POOLS("pools", new PoolsLayout(), false),
    SCHOOL("school", new SchoolLayout(), false),
    MALL("mall", new MallLayout(), false),
    HOTEL("hotel", new HotelLayout(), false),
    HOSPITAL("hospital", new HospitalLayout(), false),
    GARAGE("garage", new GarageLayout(), false),
    WAREHOUSE("warehouse", new WarehouseLayout(), false),
    TUNNELS("tunnels", new TunnelsLayout(), false),
    PARTY("party", new PartyLayout(), false),
    SUBURB("suburb", new SuburbLayout(), true),
    FIELD("field", new FieldLayout(), true),
    BEACH("beach", new BeachLayout(), true);

    public final String id;
    public final Layout layout;
    /** Open sky overhead. */
    public final boolean outdoor;
    public final ResourceKey<Level> key;

    Zone(String id, Layout layout, boolean outdoor) {
        this.id = id;
        this.layout = layout;
        this.outdoor = outdoor;
        // The key is built from the id. If no dimension is registered under that name, getLevel
        // returns null and Travel skips the trip.
        this.key = ResourceKey.create(Registries.DIMENSION,
                Afterhours.rl(id));
    }

    /** The zone entered from outside the zones. */
    public static Zone entry() { return HALLS; }

    /** The next zone in order, or null for the last one. */
    @Nullable
    public Zone next() {
        Zone[] all = values();
        // BEACH has no successor, so Travel sends the player home after it.
        return ordinal() + 1 < all.length ? all[ordinal() + 1] : null;
    }

    public int number() { return ordinal(); }

    public Component title() {
        return Component.translatable("zone.afterhours." + id);
    }

    /** Level number plus the zone's subtitle. */
    public Component subtitle() {
        return Component.translatable("afterhours.level_number", number(),
                Component.translatable("zone.afterhours." + id + ".sub"));
    }

    @Nullable
    public static Zone byId(String id) {
        // Only the argument is lowercased, and zone ids are already lowercase. An unknown id gives
        // null.
        for (Zone z : values()) if (z.id.equals(id.toLowerCase(Locale.ROOT))) return z;
        return null;
    }

    /** The zone a level belongs to by its dimension. */
    @Nullable
    public static Zone of(ResourceKey<Level> dim) {
        // Keys are compared by identity, which relies on ResourceKey.create returning one shared
        // instance per registry and name.
        for (Zone z : values()) if (z.key == dim) return z;
        return null;
    }

    @Nullable
    public static Zone of(Level level) { return of(level.dimension()); }
}
