// Stand-in for Minecraft's MobEffects: the vanilla status effects the mod inflicts.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.LivingEntity;

public final class MobEffects {
    public static final Holder<MobEffect> MOVEMENT_SLOWDOWN = Holder.direct(new MobEffect());
    public static final Holder<MobEffect> CONFUSION = Holder.direct(new MobEffect());
    public static final Holder<MobEffect> WEAKNESS = Holder.direct(new MobEffect());
    public static final Holder<MobEffect> BLINDNESS = Holder.direct(new MobEffect());
    // Hurts 1 every 25 ticks (halved per amplifier level) while health is above 1.
    public static final Holder<MobEffect> POISON = Holder.direct(new MobEffect() {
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
