// Stand-in for Minecraft's DamageSources: factories for the damage sources entities deal and take.
package net.minecraft.world.damagesource;

import java.util.Set;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.entity.LivingEntity;

public class DamageSources {
    public DamageSource genericKill() { return new DamageSource(Set.of(DamageTypeTags.BYPASSES_INVULNERABILITY)); }
    /**
     * Untagged here; Minecraft tags fall damage is_fall.
     */
    public DamageSource fall() { return new DamageSource(Set.of()); }
    public DamageSource magic() { return new DamageSource(Set.of()); }
    public DamageSource inWall() { return new DamageSource(Set.of()); }
    public DamageSource mobAttack(LivingEntity mob) { return new DamageSource(Set.of()); }
}
