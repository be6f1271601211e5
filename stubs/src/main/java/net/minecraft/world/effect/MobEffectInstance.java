// Stand-in for Minecraft's MobEffectInstance: an effect with duration and amplifier, ticking down on its bearer.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.LivingEntity;

public class MobEffectInstance {
    public static final int INFINITE_DURATION = -1;
    private final Holder<MobEffect> effect;
    private int duration, amplifier;
    private boolean ambient, visible;

    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier, boolean ambient, boolean visible) {
        this.effect = effect; this.duration = duration; this.amplifier = amplifier; this.ambient = ambient; this.visible = visible;
    }

    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier) { this(effect, duration, amplifier, false, true); }
    public MobEffectInstance(Holder<MobEffect> effect, int duration) { this(effect, duration, 0); }

    public Holder<MobEffect> getEffect() { return effect; }
    public int getDuration() { return duration; }
    public int getAmplifier() { return amplifier; }
    public boolean isAmbient() { return ambient; }
    public boolean isVisible() { return visible; }
    public boolean isInfiniteDuration() { return duration == INFINITE_DURATION; }

    // Takes over a stronger or longer instance of the same effect; true when anything changed.
    public boolean update(MobEffectInstance o) {
        boolean longer = !isInfiniteDuration() && (o.isInfiniteDuration() || o.duration > duration);
        if (o.amplifier > amplifier || (o.amplifier == amplifier && longer)) {
            amplifier = o.amplifier; duration = o.duration; ambient = o.ambient; visible = o.visible;
            return true;
        }
        return false;
    }

    // One tick on the bearer; false once the effect has run out.
    public boolean tick(LivingEntity entity) {
        if (duration == 0) return false;
        if (effect.value().shouldApplyEffectTickThisTick(duration, amplifier)
                && !effect.value().applyEffectTick(entity, amplifier)) duration = 0;
        else if (!isInfiniteDuration()) duration--;
        return duration != 0;
    }

    @Override public String toString() { return "MobEffectInstance[amplifier=" + amplifier + ", duration=" + duration + "]"; }
}
