// Stand-in for Minecraft's MobEffectInstance: an effect with duration and amplifier, ticking down on its bearer.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.LivingEntity;

public class MobEffectInstance {
    private final Holder<MobEffect> effect;
    private int duration, amplifier;

    // Ambient and visible only change particles and icons in game.
    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier, boolean ambient, boolean visible) {
        this.effect = effect; this.duration = duration; this.amplifier = amplifier;
    }

    public Holder<MobEffect> getEffect() { return effect; }

    // Takes over a stronger or longer instance of the same effect; true when anything changed.
    public boolean update(MobEffectInstance o) {
        // A weaker, longer instance is dropped; Minecraft keeps it hidden for later.
        if (o.amplifier < amplifier || (o.amplifier == amplifier && o.duration <= duration)) return false;
        amplifier = o.amplifier;
        duration = o.duration;
        return true;
    }

    public boolean tick(LivingEntity entity) {
        if (effect.value().shouldApplyEffectTickThisTick(duration, amplifier) && !effect.value().applyEffectTick(entity, amplifier)) duration = 0;
        return --duration > 0;
    }
}
