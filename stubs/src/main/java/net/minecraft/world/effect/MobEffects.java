// Stand-in for Minecraft's MobEffects: the vanilla status effects the mod inflicts and the tours give, registered as minecraft:<id>.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public final class MobEffects {
    /**
     * These are plain effects. Unlike Minecraft, slowness and weakness carry no attribute
     * modifiers, so they change neither speed nor attack damage.
     */
    public static final Holder<MobEffect> MOVEMENT_SLOWDOWN = register("slowness", new MobEffect());
    public static final Holder<MobEffect> CONFUSION = register("nausea", new MobEffect());
    public static final Holder<MobEffect> WEAKNESS = register("weakness", new MobEffect());
    public static final Holder<MobEffect> BLINDNESS = register("blindness", new MobEffect());
    // Hurts 1 every 25 ticks (halved per amplifier level) while health is above 1.
    public static final Holder<MobEffect> POISON = register("poison", new MobEffect() {
        @Override public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
            int every = 25 >> amplifier;
            return every <= 0 || duration % every == 0;
        }

        @Override public boolean applyEffectTick(LivingEntity e, int amplifier) {
            if (e.getHealth() > 1.0F) e.hurt(e.damageSources().magic(), 1.0F);
            return true;
        }
    });

    static {
        register("night_vision", new MobEffect());
    }

    private static Holder<MobEffect> register(String id, MobEffect effect) {
        BuiltInRegistries.MOB_EFFECT.register(ResourceLocation.withDefaultNamespace(id), effect);
        return Holder.direct(effect);
    }
}
