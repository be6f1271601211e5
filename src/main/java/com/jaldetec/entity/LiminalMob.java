package com.jaldetec.entity;

import com.jaldetec.registry.ModSounds;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Base for mobs bound to a single target player.
 *
 * Subclasses implement {@link #liminalTick} and get handed that player each tick. The mob
 * vanishes when the target is gone, dead, in another level, a spectator, or when its
 * lifetime runs out. Ordinary damage makes it vanish instead of hurting it.
 */
public abstract class LiminalMob extends PathfinderMob {

	protected @Nullable UUID targetId;
	protected int life;
	/**
	 * This default holds only if neither bind nor a natural spawn sets the lifespan.
	 */
	protected int maxLife = 1800;
	/**
	 * Only subclasses increase this, and nothing resets it, so it totals every watched tick.
	 */
	protected int lookedAt;

	protected LiminalMob(EntityType<? extends LiminalMob> type, Level level) {
		super(type, level);
		this.xpReward = 0;
		// Silent mutes the mob's own entity sounds. The level().playSound calls with a null player
		// still play.
		this.setSilent(true);
	}

	/**
	 * Server only, on an entity not yet added. Position and targetId are set before
	 * addFreshEntity, so onAddedToLevel does not bind it to the nearest player instead.
	 */
	public <T extends LiminalMob> T bind(ServerPlayer target, Vec3 pos, int lifespan) {
		this.moveTo(pos.x, pos.y, pos.z, 0, 0);
		this.targetId = target.getUUID();
		this.maxLife = lifespan;
		this.faceTarget(target, true);
		this.level().addFreshEntity(this);
		// This runs after the entity is added and the lifespan is set, so subclasses can still
		// change maxLife here.
		onBound(target);
		// This is an unchecked cast. A wrong T fails with ClassCastException at the caller.
		return (T) this;
	}

	public boolean isBoundTo(ServerPlayer p) {
		// False for an unbound mob, since equals(null) is false.
		return p.getUUID().equals(targetId);
	}

	@Override
	public void tick() {
		super.tick();
		if (level().isClientSide) return;

		// life is incremented before the check, so with maxLife 1800 the last liminalTick runs at
		// life 1800.
		life++;
		ServerPlayer target = target();
		// The target is looked up by UUID each tick, so a logged-out target makes the mob vanish.
		if (target == null || !target.isAlive() || target.level() != level() || life > maxLife
				|| target.isSpectator()) {
			vanish(false);
			return;
		}
		liminalTick(target);
	}

	/**
	 * A mob added without a target (e.g. spawned naturally) binds to the nearest
	 * player within 128 blocks and gets a lifetime of 3600 ticks.
	 */
	@Override
	public void onAddedToLevel() {
		super.onAddedToLevel();
		// Skipped on the client and for mobs that bind() already bound.
		if (level().isClientSide || targetId != null) return;
		// With no player within 128 blocks the mob stays unbound and vanishes on its first server
		// tick.
		if (level().getNearestPlayer(this, 128) instanceof ServerPlayer p) {
			targetId = p.getUUID();
			maxLife = 3600;
			faceTarget(p, true);
			onBound(p);
		}
	}

	/** One-time setup that needs a live player (e.g. picking an exit). */
	protected void onBound(ServerPlayer target) {}

	/** Every server tick while the bound target is valid and the lifetime has not run out. */
	protected abstract void liminalTick(ServerPlayer target);

	protected @Nullable ServerPlayer target() {
		// Always null on the client.
		if (targetId == null || !(level() instanceof ServerLevel sl)) return null;
		return sl.getServer().getPlayerList().getPlayer(targetId);
	}

	protected void faceTarget(LivingEntity t, boolean body) {
		double dx = t.getX() - getX();
		double dz = t.getZ() - getZ();
		double dy = t.getEyeY() - getEyeY();
		// Minecraft yaw 0 faces +Z. A target due +Z gives atan2 of 90°, minus 90, which is 0.
		float yaw = (float) (Mth.atan2(dz, dx) * (180F / Math.PI)) - 90F;
		// Negated so that looking up gives a negative pitch.
		float pitch = (float) -(Mth.atan2(dy, Math.sqrt(dx * dx + dz * dz)) * (180F / Math.PI));
		if (body) { setYRot(yaw); yBodyRot = yaw; }
		yHeadRot = yaw;
		setXRot(pitch);
	}

	/** Direct gaze: in their view cone and not behind something. */
	public boolean isLookedAtBy(ServerPlayer player) {
		Vec3 look = player.getViewVector(1).normalize();
		Vec3 to = new Vec3(getX() - player.getX(),
				getY() + getBbHeight() * 0.6 - player.getEyeY(), getZ() - player.getZ());
		// The threshold is a cosine. At 1 block it is 0.65 (about 49°), at 10 blocks 0.965 (about
		// 15°), and beyond 24 blocks 0.985 (about 10°). Math.max avoids dividing by zero.
		double dist = to.length();
		// The cone narrows with distance and stays fixed beyond 24 blocks.
		double min = dist > 24 ? 0.985 : 1.0 - 0.35 / Math.max(dist, 1);
		return look.dot(to.normalize()) > min && player.hasLineOfSight(this);
	}

	public void vanish(boolean audible) {
		// Repeated calls do nothing, so tick and hurt can both call vanish without a second sound.
		if (isRemoved()) return;
		if (audible) {
			level().playSound(null, getX(), getY(), getZ(),
					ModSounds.VANISH.get(), SoundSource.HOSTILE, 0.7F, 0.9F + random.nextFloat() * 0.2F);
		}
		discard();
	}

	// --- Gifts ----------------------------------------------------------

	protected void dropGift(ItemStack stack) {
		var item = new ItemEntity(level(),
				getX(), getY() + 0.5, getZ(), stack);
		item.setDefaultPickUpDelay();
		level().addFreshEntity(item);
	}

	// --- Shared behavior -------------------------------------------------

	/**
	 * On the server, damage that does not bypass invulnerability makes the mob vanish
	 * instead of hurting it.
	 */
	@Override
	public boolean hurt(DamageSource source, float amount) {
		// Damage that bypasses invulnerability, such as /kill, still hurts normally, as does
		// anything on the client.
		if (level().isClientSide || source.is(DamageTypeTags.BYPASSES_INVULNERABILITY)) {
			return super.hurt(source, amount);
		}
		vanish(true);
		// False reports that no damage was taken.
		return false;
	}

	/** Subclasses that can take real damage call this from hurt(). */
	protected final boolean realHurt(DamageSource source, float amount) {
		// Calls PathfinderMob's hurt directly and skips the vanish logic above.
		return super.hurt(source, amount);
	}

	/**
	 * Never saved, so the mob is gone after its chunk unloads or the server restarts.
	 */
	@Override public boolean shouldBeSaved() { return false; }
	@Override public boolean removeWhenFarAway(double dist) { return false; }
	/**
	 * Vanilla despawning is off. Only the lifetime and target checks remove the mob.
	 */
	@Override public void checkDespawn() {}
	@Override public boolean isPushable() { return false; }
	@Override protected void doPush(Entity e) {}
	@Override protected void pushEntities() {}
	@Override public boolean canBeLeashed() { return false; }
	@Override public boolean causeFallDamage(float d, float m, DamageSource s) { return false; }
	@Override public boolean isInWall() { return false; }
}
