// Stand-in for Minecraft's Attributes: the vanilla attributes the mod's creatures use.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

public final class Attributes {
    /**
     * These are direct, unregistered holders with no bounds, unlike Minecraft, which registers
     * each attribute and clamps values through RangedAttribute.
     */
    public static final Holder<Attribute> MAX_HEALTH = Holder.direct(new Attribute(20.0));
    public static final Holder<Attribute> MOVEMENT_SPEED = Holder.direct(new Attribute(0.7));
    public static final Holder<Attribute> FOLLOW_RANGE = Holder.direct(new Attribute(32.0));
    public static final Holder<Attribute> KNOCKBACK_RESISTANCE = Holder.direct(new Attribute(0.0));
    public static final Holder<Attribute> ATTACK_DAMAGE = Holder.direct(new Attribute(2.0));
    public static final Holder<Attribute> STEP_HEIGHT = Holder.direct(new Attribute(0.6));
}
