// Stand-in for Minecraft's LivingEntity: health, damage and death, effects, attributes, line of sight, item use.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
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
import net.minecraft.world.effect.MobEffects;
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
    public int hurtTime, deathTime;
    private final Map<Holder<Attribute>, Double> attributes = new HashMap<>();
    private final Map<Holder<MobEffect>, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private ItemStack mainHand = ItemStack.EMPTY, offHand = ItemStack.EMPTY;
    private ItemStack useItem = ItemStack.EMPTY;
    private int useItemRemaining;
    @Nullable private InteractionHand usedHand;
    @Nullable private BlockPos sleepingPos;
    private float lastHurt;
    private double walkX, walkZ;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier supplier = DefaultAttributes.getSupplier(type);
        attributes.putAll((supplier != null ? supplier : defaultAttributes().build()).values());
        setHealth(getMaxHealth());
    }

    @Override protected void defineSynchedData(SynchedEntityData.Builder builder) { builder.define(DATA_HEALTH, 1.0F); }
    @Override protected void readAdditionalSaveData(CompoundTag tag) { if (tag.contains("Health")) setHealth((float) tag.getDouble("Health")); }
    @Override protected void addAdditionalSaveData(CompoundTag tag) { tag.putDouble("Health", getHealth()); }

    // ---- attributes
    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder().add(Attributes.MAX_HEALTH).add(Attributes.KNOCKBACK_RESISTANCE)
                .add(Attributes.MOVEMENT_SPEED).add(Attributes.STEP_HEIGHT);
    }

    // The attributes of a type that registered none.
    protected AttributeSupplier.Builder defaultAttributes() { return createLivingAttributes(); }

    public double getAttributeBaseValue(Holder<Attribute> a) { return attributes.getOrDefault(a, a.value().getDefaultValue()); }

    // Base value with the effects that change it: slowness slows, weakness weakens.
    public double getAttributeValue(Holder<Attribute> a) {
        double v = getAttributeBaseValue(a);
        MobEffectInstance slow = getEffect(MobEffects.MOVEMENT_SLOWDOWN), weak = getEffect(MobEffects.WEAKNESS);
        if (a == Attributes.MOVEMENT_SPEED && slow != null) v *= Math.max(0, 1 - 0.15 * (slow.getAmplifier() + 1));
        if (a == Attributes.ATTACK_DAMAGE && weak != null) v = Math.max(0, v - 4 * (weak.getAmplifier() + 1));
        return v;
    }

    @Override public float maxUpStep() { return (float) getAttributeValue(Attributes.STEP_HEIGHT); }

    // ---- health, damage, death
    public float getHealth() { return entityData.get(DATA_HEALTH); }
    public void setHealth(float health) { entityData.set(DATA_HEALTH, Math.max(0, Math.min(health, getMaxHealth()))); }
    public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }
    public void heal(float amount) { if (getHealth() > 0) setHealth(getHealth() + amount); }
    public boolean isDeadOrDying() { return getHealth() <= 0; }
    @Override public boolean isAlive() { return !isRemoved() && getHealth() > 0; }

    protected boolean isInvulnerableTo(DamageSource source) { return isRemoved(); }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        if (level().isClientSide || isInvulnerableTo(source) || isDeadOrDying()) return false;
        if (invulnerableTime > 10 && !source.is(DamageTypeTags.BYPASSES_INVULNERABILITY)) {
            if (amount <= lastHurt) return false;
            setHealth(getHealth() - (amount - lastHurt));
            lastHurt = amount;
        } else {
            lastHurt = amount;
            invulnerableTime = 20;
            hurtTime = 10;
            setHealth(getHealth() - amount);
            Entity attacker = source.getDirectEntity();
            if (attacker != null) knockback(0.4, attacker.getX() - getX(), attacker.getZ() - getZ());
        }
        if (isDeadOrDying()) die(source);
        return true;
    }

    protected void die(DamageSource source) { deathTime = 0; stopUsingItem(); }

    // Dead living entities are removed after 20 ticks.
    protected void tickDeath() { if (++deathTime >= 20) discard(); }

    @Override public void kill() { hurt(damageSources().genericKill(), Float.MAX_VALUE); }

    public void knockback(double strength, double dx, double dz) {
        strength *= 1.0 - getAttributeValue(Attributes.KNOCKBACK_RESISTANCE);
        if (strength <= 0) return;
        double len = Math.sqrt(dx * dx + dz * dz);
        if (len < 1.0E-4) { dx = random.nextDouble() - 0.5; dz = random.nextDouble() - 0.5; len = Math.sqrt(dx * dx + dz * dz); }
        Vec3 v = getDeltaMovement();
        setDeltaMovement(v.x / 2 - dx / len * strength, onGround() ? Math.min(0.4, v.y / 2 + strength) : v.y, v.z / 2 - dz / len * strength);
        hasImpulse = hurtMarked = true;
    }

    @Override
    public boolean causeFallDamage(float distance, float multiplier, DamageSource source) {
        int damage = (int) Math.ceil((distance - 3.0F) * multiplier);
        if (damage <= 0) return false;
        hurt(source, damage);
        return true;
    }

    // ---- effects
    public boolean addEffect(MobEffectInstance effect) {
        MobEffectInstance old = activeEffects.get(effect.getEffect());
        if (old != null) return old.update(effect);
        activeEffects.put(effect.getEffect(), new MobEffectInstance(effect.getEffect(), effect.getDuration(),
                effect.getAmplifier(), effect.isAmbient(), effect.isVisible()));
        return true;
    }

    public boolean removeEffect(Holder<MobEffect> effect) { return activeEffects.remove(effect) != null; }
    public boolean hasEffect(Holder<MobEffect> effect) { return activeEffects.containsKey(effect); }
    @Nullable public MobEffectInstance getEffect(Holder<MobEffect> effect) { return activeEffects.get(effect); }
    public Collection<MobEffectInstance> getActiveEffects() { return activeEffects.values(); }

    protected void tickEffects() {
        for (MobEffectInstance e : new ArrayList<>(activeEffects.values())) {
            if (!e.tick(this)) activeEffects.remove(e.getEffect(), e);
        }
    }

    // ---- sight
    // Steps along the eye-to-eye ray; any block with a collision shape on the way blocks the view.
    public boolean hasLineOfSight(Entity other) {
        if (other.level() != level()) return false;
        Vec3 from = getEyePosition(), to = other.getEyePosition();
        double len = from.distanceTo(to);
        if (len > 128.0) return false;
        int steps = Math.max(1, (int) Math.ceil(len * 10));
        int lx = Integer.MIN_VALUE, ly = 0, lz = 0;
        for (int i = 0; i <= steps; i++) {
            double t = i / (double) steps;
            BlockPos p = BlockPos.containing(from.x + (to.x - from.x) * t, from.y + (to.y - from.y) * t, from.z + (to.z - from.z) * t);
            if (p.getX() == lx && p.getY() == ly && p.getZ() == lz) continue;
            lx = p.getX(); ly = p.getY(); lz = p.getZ();
            if (!level().getBlockState(p).getCollisionShape(level(), p).isEmpty()) return false;
        }
        return true;
    }

    @Override public float getYHeadRot() { return yHeadRot; }

    // ---- sleeping
    public boolean isSleeping() { return sleepingPos != null; }
    public void startSleeping(BlockPos pos) { sleepingPos = pos; }
    public void stopSleeping() { sleepingPos = null; }

    // ---- hands and item use
    public ItemStack getItemInHand(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? mainHand : offHand; }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) mainHand = stack; else offHand = stack;
    }

    public ItemStack getMainHandItem() { return getItemInHand(InteractionHand.MAIN_HAND); }

    public void startUsingItem(InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        if (stack.isEmpty() || isUsingItem()) return;
        useItem = stack;
        useItemRemaining = stack.getUseDuration(this);
        usedHand = hand;
    }

    public boolean isUsingItem() { return usedHand != null; }
    public ItemStack getUseItem() { return useItem; }
    public int getUseItemRemainingTicks() { return useItemRemaining; }
    public void stopUsingItem() { useItem = ItemStack.EMPTY; useItemRemaining = 0; usedHand = null; }

    // Counts down the item in use; at zero the item finishes and its result goes into the hand.
    protected void updateUsingItem() {
        if (usedHand == null) return;
        InteractionHand hand = usedHand;
        if (getItemInHand(hand) != useItem) { stopUsingItem(); return; }
        if (--useItemRemaining > 0) return;
        ItemStack result = useItem.finishUsingItem(level(), this);
        stopUsingItem();
        setItemInHand(hand, result.isEmpty() ? ItemStack.EMPTY : result);
    }

    // ---- ticking
    @Override
    protected void baseTick() {
        super.baseTick();
        if (hurtTime > 0) hurtTime--;
        if (isAlive() && isInWall()) hurt(damageSources().inWall(), 1.0F);
        tickEffects();
        if (isDeadOrDying()) { tickDeath(); return; }
        updateUsingItem();
        aiStep();
        pushEntities();
    }

    // Where the entity wants to walk this tick, in blocks per tick; it speeds up toward that against friction.
    public void setWalkInput(double x, double z) { walkX = x; walkZ = z; }

    @Override
    protected void travelStep() {
        if (walkX != 0 || walkZ != 0) {
            double k = isInWater() ? 0.2 : onGround() ? 0.454 : 0.09;
            setDeltaMovement(getDeltaMovement().add(walkX * k, 0, walkZ * k));
            walkX = walkZ = 0;
        }
        super.travelStep();
    }

    // The entity's own decisions for this tick, before it moves.
    public void aiStep() {}

    protected void pushEntities() {
        for (Entity e : level().getEntitiesOfClass(Entity.class, getBoundingBox(), e -> e != this && e.isPushable())) doPush(e);
    }

    protected void doPush(Entity e) { e.push(this); }

    @Override public boolean isPushable() { return isAlive() && !isSpectator(); }
    @Override public boolean isPickable() { return !isRemoved(); }
}
