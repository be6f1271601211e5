// Stand-in for Minecraft's DamageSources: factories for the damage sources entities deal and take.
package net.minecraft.world.damagesource;

import java.util.Set;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.entity.LivingEntity;

public class DamageSources {
    private static DamageSource of(String id) { return new DamageSource(new DamageType(id), Set.of(), null, null); }

    public DamageSource generic() { return of("generic"); }
    public DamageSource genericKill() {
        return new DamageSource(new DamageType("genericKill"), Set.of(DamageTypeTags.BYPASSES_INVULNERABILITY), null, null);
    }
    public DamageSource fall() { return of("fall"); }
    public DamageSource magic() { return of("magic"); }
    public DamageSource inWall() { return of("inWall"); }
    public DamageSource mobAttack(LivingEntity mob) { return new DamageSource(new DamageType("mob"), Set.of(), mob, mob); }
}
