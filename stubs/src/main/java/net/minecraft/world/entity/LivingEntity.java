// Stand-in for Minecraft's LivingEntity: health, damage and death, effects, attributes, line of sight, item use.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
    private static final EntityDataAccessor<Float> DATA_HEALTH = SynchedEntityData.defineId(LivingEntity.class, EntityDataSerializers.FLOAT);

    public float yBodyRot, yHeadRot;
    public int deathTime;
    private final Map<Holder<Attribute>, Double> attributes = new HashMap<>();
    private final Map<Holder<MobEffect>, MobEffectInstance> activeEffects = new HashMap<>();
    private final ItemStack[] hands = {ItemStack.EMPTY};
    private ItemStack useItem = ItemStack.EMPTY;
    private int useItemRemaining;
    @Nullable private InteractionHand usedHand;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier supplier = DefaultAttributes.getSupplier(type);
        if (supplier != null) attributes.putAll(supplier.values());
        setHealth(getMaxHealth());
    }

    @Override protected void defineSynchedData(SynchedEntityData.Builder builder) { builder.define(DATA_HEALTH, 1.0F); }
    @Override protected void readAdditionalSaveData(CompoundTag tag) { if (tag.contains("Health")) setHealth((float) tag.getDouble("Health")); }
    @Override protected void addAdditionalSaveData(CompoundTag tag) { tag.putDouble("Health", getHealth()); }

    // Attributes not in the builder keep their defaults.
    public static AttributeSupplier.Builder createLivingAttributes() { return AttributeSupplier.builder(); }

    // The type's registered base value, else the attribute's default (no modifiers in the stand-in).
    public double getAttributeValue(Holder<Attribute> a) { return attributes.getOrDefault(a, a.value().getDefaultValue()); }

    @Override public float maxUpStep() { return (float) getAttributeValue(Attributes.STEP_HEIGHT); }

    public float getHealth() { return entityData.get(DATA_HEALTH); }
    public void setHealth(float health) { entityData.set(DATA_HEALTH, Math.max(0, Math.min(health, getMaxHealth()))); }
    public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }
    public void heal(float amount) { if (getHealth() > 0) setHealth(getHealth() + amount); }
    @Override public void kill() { hurt(damageSources().genericKill(), Float.MAX_VALUE); }
    public boolean isDeadOrDying() { return getHealth() <= 0; }
    @Override public boolean isAlive() { return !isRemoved() && getHealth() > 0; }

    protected boolean isInvulnerableTo(DamageSource source) { return isRemoved(); }

    // A hit leaves the entity invulnerable for 10 ticks (to damage that does not bypass invulnerability).
    @Override
    public boolean hurt(DamageSource source, float amount) {
        if (level().isClientSide || isInvulnerableTo(source) || isDeadOrDying()) return false;
        // During the cooldown any hit is refused here, while Minecraft lets a stronger hit through
        // and deals only the excess over the last one.
        if (invulnerableTime > 10 && !source.is(DamageTypeTags.BYPASSES_INVULNERABILITY)) return false;
        invulnerableTime = 20;
        // No armor, enchantment or resistance reduction applies here, unlike Minecraft's damage
        // handling.
        setHealth(getHealth() - amount);
        if (isDeadOrDying()) stopUsingItem();
        return true;
    }

    protected void tickDeath() { if (++deathTime >= 20) discard(); }

    @Override
    public boolean causeFallDamage(float distance, float multiplier, DamageSource source) {
        int damage = (int) Math.ceil((distance - 3.0F) * multiplier);
        return damage > 0 && hurt(source, damage);
    }

    public boolean addEffect(MobEffectInstance effect) {
        MobEffectInstance old = activeEffects.get(effect.getEffect());
        if (old != null) return old.update(effect);
        activeEffects.put(effect.getEffect(), effect);
        return true;
    }

    public boolean removeEffect(Holder<MobEffect> effect) { return activeEffects.remove(effect) != null; }
    public boolean hasEffect(Holder<MobEffect> effect) { return activeEffects.containsKey(effect); }
    public Collection<MobEffectInstance> getActiveEffects() { return activeEffects.values(); }

    // Steps along the eye-to-eye ray; any block with a collision shape on the way blocks the view.
    public boolean hasLineOfSight(Entity other) {
        Vec3 from = getEyePosition(), to = other.getEyePosition();
        double len = from.distanceTo(to);
        if (other.level() != level() || len > 128.0) return false;
        // This is coarser than Minecraft's ray clip: a block whose cell the ray passes blocks the
        // view even where the ray misses its shape, such as the empty half of a slab.
        int steps = Math.max(1, (int) Math.ceil(len * 10));
        for (int i = 0; i <= steps; i++) {
            BlockPos p = BlockPos.containing(from.add(to.subtract(from).scale(i / (double) steps)));
            if (!level().getBlockState(p).getCollisionShape(level(), p).isEmpty()) return false;
        }
        return true;
    }

    public float getYHeadRot() { return yHeadRot; }
    /**
     * This is always false here, while Minecraft reports true while the entity has a sleeping
     * position.
     */
    public boolean isSleeping() { return false; }

    public ItemStack getItemInHand(InteractionHand hand) { return hands[hand.ordinal()]; }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { hands[hand.ordinal()] = stack; }

    public void startUsingItem(InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        if (stack.isEmpty() || isUsingItem()) return;
        useItem = stack;
        useItemRemaining = stack.getItem().getUseDuration(stack, this);
        usedHand = hand;
    }

    public boolean isUsingItem() { return usedHand != null; }
    public ItemStack getUseItem() { return useItem; }
    public void stopUsingItem() { useItem = ItemStack.EMPTY; usedHand = null; }

    @Override
    protected void baseTick() {
        super.baseTick();
        if (isAlive() && isInWall()) hurt(damageSources().inWall(), 1.0F);
        activeEffects.values().removeIf(e -> !e.tick(this));
        if (isDeadOrDying()) {
            tickDeath();
            return;
        }
        // Counts down the item in use; at zero the item finishes and its result goes into the hand.
        InteractionHand hand = usedHand;
        if (hand != null && getItemInHand(hand) != useItem) {
            stopUsingItem();
        } else if (hand != null && --useItemRemaining <= 0) {
            ItemStack result = useItem.getItem().finishUsingItem(useItem, level(), this);
            stopUsingItem();
            setItemInHand(hand, result.isEmpty() ? ItemStack.EMPTY : result);
        }
        aiStep();
    }

    public void aiStep() {}

    // Entities do not push each other in the stand-in (only players could: the mod's entities refuse).
    protected void pushEntities() {}
    protected void doPush(Entity e) {}
}
