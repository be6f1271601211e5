// Stand-in for Minecraft's DamageSource: a damage type with its tags and the entities behind it.
package net.minecraft.world.damagesource;

import java.util.Set;
import javax.annotation.Nullable;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final DamageType type;
    private final Set<TagKey<DamageType>> tags;
    @Nullable private final Entity direct, causing;

    public DamageSource(DamageType type, Set<TagKey<DamageType>> tags, @Nullable Entity direct, @Nullable Entity causing) {
        this.type = type; this.tags = tags; this.direct = direct; this.causing = causing;
    }

    public boolean is(TagKey<DamageType> tag) { return tags.contains(tag); }
    public DamageType type() { return type; }
    @Nullable public Entity getEntity() { return causing; }
    @Nullable public Entity getDirectEntity() { return direct; }

    @Override public String toString() { return "DamageSource (" + type.msgId() + ")"; }
}
