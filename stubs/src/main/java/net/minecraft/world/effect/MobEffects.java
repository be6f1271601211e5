// Stand-in for Minecraft's MobEffects: the vanilla status effects the mod inflicts.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.LivingEntity;

public final class MobEffects {
    private MobEffects() {}

    public static final Holder<MobEffect> MOVEMENT_SLOWDOWN = Holder.direct(new MobEffect(false, 0x8BAFE0));
    public static final Holder<MobEffect> CONFUSION = Holder.direct(new MobEffect(false, 0x551D4A));
    public static final Holder<MobEffect> WEAKNESS = Holder.direct(new MobEffect(false, 0x484D48));
    public static final Holder<MobEffect> BLINDNESS = Holder.direct(new MobEffect(false, 0x1F1F23));
    public static final Holder<MobEffect> POISON = Holder.direct(new MobEffect(false, 0x87A363) {
        @Override public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
            int every = 25 >> amplifier;
            return every <= 0 || duration % every == 0;
        }

        @Override public boolean applyEffectTick(LivingEntity e, int amplifier) {
            if (e.getHealth() > 1.0F) e.hurt(e.damageSources().magic(), 1.0F);
            return true;
        }
    });
}
