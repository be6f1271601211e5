// Stand-in for Minecraft's DamageSource: a damage type with its tags.
package net.minecraft.world.damagesource;

import java.util.Set;
import net.minecraft.tags.TagKey;

public class DamageSource {
    private final Set<TagKey<DamageType>> tags;

    public DamageSource(Set<TagKey<DamageType>> tags) { this.tags = tags; }

    public boolean is(TagKey<DamageType> tag) { return tags.contains(tag); }
}
