// Stand-in for Minecraft's DamageSource: a damage type with its tags and the entity dealing it.
package net.minecraft.world.damagesource;

import java.util.Set;
import javax.annotation.Nullable;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final Set<TagKey<DamageType>> tags;
    @Nullable private final Entity direct;

    public DamageSource(Set<TagKey<DamageType>> tags, @Nullable Entity direct) { this.tags = tags; this.direct = direct; }

    public boolean is(TagKey<DamageType> tag) { return tags.contains(tag); }
    @Nullable public Entity getDirectEntity() { return direct; }
}
