// Stand-in for Minecraft's Entity: position, motion with gravity and block collision, synched data, save and load.
package net.minecraft.world.entity;

import java.util.List;
import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static final DamageSources DAMAGE_SOURCES = new DamageSources();
    private static int nextId;

    public boolean hurtMarked, noPhysics, horizontalCollision;
    public int tickCount, invulnerableTime;
    public float fallDistance;
    public double xo, zo;
    protected final RandomSource random = RandomSource.create();
    protected final SynchedEntityData entityData;
    protected boolean onGround;

    private final EntityType<?> type;
    private Level level;
    private int id = ++nextId;
    private UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 deltaMovement = Vec3.ZERO;
    private AABB bb;
    private boolean removed, noGravity;
    @Nullable private CompoundTag persistentData;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder();
        defineSynchedData(builder);
        this.entityData = builder.build();
        setPos(0, 0, 0);
    }

    protected abstract void defineSynchedData(SynchedEntityData.Builder builder);
    protected abstract void readAdditionalSaveData(CompoundTag tag);
    protected abstract void addAdditionalSaveData(CompoundTag tag);

    public EntityType<?> getType() { return type; }
    public Level level() { return level; }
    public void setLevel(Level level) { this.level = level; }
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public UUID getUUID() { return uuid; }
    public void setUUID(UUID uuid) { this.uuid = uuid; }
    public SynchedEntityData getEntityData() { return entityData; }
    public RandomSource getRandom() { return random; }
    public DamageSources damageSources() { return DAMAGE_SOURCES; }

    public CompoundTag getPersistentData() {
        if (persistentData == null) persistentData = new CompoundTag();
        return persistentData;
    }

    public boolean isRemoved() { return removed; }
    /**
     * This only sets the flag, while Minecraft's discard also takes the entity out of its level.
     */
    public void discard() { removed = true; }
    public void kill() { discard(); }
    public boolean isAlive() { return !removed; }
    public void setSilent(boolean silent) {} // the stand-in plays no entity sounds of its own
    public boolean isNoGravity() { return noGravity; }
    public void setNoGravity(boolean noGravity) { this.noGravity = noGravity; }
    public void onAddedToLevel() {}
    public void checkDespawn() {}

    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public Vec3 position() { return new Vec3(x, y, z); }
    public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }
    public int getBlockX() { return (int) Math.floor(x); }
    public int getBlockZ() { return (int) Math.floor(z); }
    public float getBbWidth() { return type.getWidth(); }
    public float getBbHeight() { return type.getHeight(); }
    public float getEyeHeight() { return type.getHeight() * 0.85F; }
    public double getEyeY() { return y + getEyeHeight(); }
    public Vec3 getEyePosition() { return new Vec3(x, getEyeY(), z); }
    public AABB getBoundingBox() { return bb; }
    public boolean onGround() { return onGround; }

    public void setPos(double x, double y, double z) {
        this.x = x; this.y = y; this.z = z;
        float w = getBbWidth() / 2.0F;
        bb = new AABB(x - w, y, z - w, x + w, y + getBbHeight(), z + w);
    }

    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        setYRot(yRot);
        setXRot(xRot);
    }

    public float getYRot() { return yRot; }
    public void setYRot(float yRot) { this.yRot = yRot; }
    public float getXRot() { return xRot; }
    public void setXRot(float xRot) { this.xRot = xRot; }
    public Vec3 getLookAngle() { return getViewVector(1.0F); }

    /**
     * The partialTick argument is ignored, while Minecraft interpolates from the previous tick's
     * rotation.
     */
    public Vec3 getViewVector(float partialTick) {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public float distanceTo(Entity e) { return (float) Math.sqrt(distanceToSqr(e)); }
    public double distanceToSqr(Entity e) { return distanceToSqr(e.position()); }
    public double distanceToSqr(Vec3 v) { return position().distanceToSqr(v); }

    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 v) { deltaMovement = v; }
    public void setDeltaMovement(double dx, double dy, double dz) { deltaMovement = new Vec3(dx, dy, dz); }
    public void push(double dx, double dy, double dz) { deltaMovement = deltaMovement.add(dx, dy, dz); }

    public void tick() {
        tickCount++;
        // On the client side only tickCount advances here, while Minecraft runs baseTick on both
        // sides.
        if (level.isClientSide) return;
        baseTick();
        if (!removed) travelStep();
    }

    protected void baseTick() {
        if (invulnerableTime > 0) invulnerableTime--;
        if (isInWater()) fallDistance = 0;
    }

    protected double getDefaultGravity() { return 0.08; }
    public float maxUpStep() { return 0.0F; }

    // One tick of free motion: move by the delta movement, then gravity and drag.
    protected void travelStep() {
        boolean water = isInWater();
        move(deltaMovement);
        Vec3 v = deltaMovement;
        double g = isNoGravity() || noPhysics ? 0 : getDefaultGravity() * (water ? 0.25 : 1.0);
        double h = water ? 0.8 : onGround ? 0.546 : 0.91, vx = v.x * h, vz = v.z * h;
        deltaMovement = new Vec3(Math.abs(vx) < 0.003 ? 0 : vx, (v.y - g) * (water ? 0.8 : 0.98), Math.abs(vz) < 0.003 ? 0 : vz);
    }

    // Moves by v, stopped by block collision boxes unless noPhysics.
    public void move(Vec3 v) {
        Vec3 r = noPhysics ? v : collide(v);
        setPos(x + r.x, y + r.y, z + r.z);
        horizontalCollision = r.x != v.x || r.z != v.z;
        onGround = r.y != v.y && v.y < 0;
        if (onGround) {
            if (fallDistance > 0) causeFallDamage(fallDistance, 1.0F, damageSources().fall());
            fallDistance = 0;
        } else if (r.y < 0) {
            fallDistance -= (float) r.y;
        }
        Vec3 d = deltaMovement;
        deltaMovement = new Vec3(r.x != v.x ? 0 : d.x, r.y != v.y ? 0 : d.y, r.z != v.z ? 0 : d.z);
    }

    // Blocked sideways on the ground, the entity tries rising by maxUpStep, moving, and coming back down.
    private Vec3 collide(Vec3 v) {
        double step = maxUpStep();
        // Only block collision boxes count here, while Minecraft's collide also includes entity
        // collision shapes and the world border.
        List<AABB> boxes = level.getBlockCollisions(this, bb.inflate(v.length() + step));
        Vec3 r = collideBoxes(v, bb, boxes);
        if (step > 0 && onGround && (r.x != v.x || r.z != v.z)) {
            Vec3 up = collideBoxes(new Vec3(v.x, step, v.z), bb, boxes);
            Vec3 down = collideBoxes(new Vec3(0, Math.min(v.y, 0) - up.y, 0), bb.move(up), boxes);
            if (up.horizontalDistanceSqr() > r.horizontalDistanceSqr() + 1.0E-7) return up.add(down);
        }
        return r;
    }

    // Clips the motion axis by axis (y first, so a step rises before it moves) against the boxes.
    private static Vec3 collideBoxes(Vec3 v, AABB self, List<AABB> boxes) {
        double[] b = {self.minX, self.minY, self.minZ, self.maxX, self.maxY, self.maxZ}, d = {v.x, v.y, v.z};
        // The order is always y, x, z here, while Minecraft clips z before x when the z motion is
        // the larger one.
        for (int axis : new int[] {1, 0, 2}) {
            for (AABB o : boxes) {
                double[] c = {o.minX, o.minY, o.minZ, o.maxX, o.maxY, o.maxZ};
                boolean overlap = true;
                for (int a = 0; a < 3; a++) {
                    if (a != axis && (c[a + 3] <= b[a] + 1.0E-7 || c[a] >= b[a + 3] - 1.0E-7)) overlap = false;
                }
                if (!overlap) continue;
                if (d[axis] > 0 && c[axis] >= b[axis + 3] - 1.0E-7) d[axis] = Math.min(d[axis], Math.max(0, c[axis] - b[axis + 3]));
                else if (d[axis] < 0 && c[axis + 3] <= b[axis] + 1.0E-7) d[axis] = Math.max(d[axis], Math.min(0, c[axis + 3] - b[axis]));
            }
            b[axis] += d[axis];
            b[axis + 3] += d[axis];
        }
        return new Vec3(d[0], d[1], d[2]);
    }

    public boolean isInWater() {
        // Any non-empty fluid counts here, lava included, while Minecraft checks the water tag
        // against the fluid's surface height.
        for (int bx = (int) Math.floor(bb.minX + 0.001); bx <= (int) Math.floor(bb.maxX - 0.001); bx++)
            for (int by = (int) Math.floor(bb.minY + 0.001); by <= (int) Math.floor(bb.maxY - 0.001); by++)
                for (int bz = (int) Math.floor(bb.minZ + 0.001); bz <= (int) Math.floor(bb.maxZ - 0.001); bz++)
                    if (!level.getFluidState(new BlockPos(bx, by, bz)).isEmpty()) return true;
        return false;
    }

    public boolean isUnderWater() { return !level.getFluidState(BlockPos.containing(x, getEyeY(), z)).isEmpty(); }

    public boolean isInWall() {
        double w = getBbWidth() * 0.4, eye = getEyeY();
        return !noPhysics && !level.getBlockCollisions(this, new AABB(x - w, eye - 1.0E-6, z - w, x + w, eye + 1.0E-6, z + w)).isEmpty();
    }

    public boolean hurt(DamageSource source, float amount) { return false; }
    public boolean isPushable() { return false; }
    public boolean isPickable() { return false; }
    public boolean isAttackable() { return true; }
    public boolean isPushedByFluid() { return true; }
    public boolean causeFallDamage(float distance, float multiplier, DamageSource source) { return false; }
    public boolean shouldBeSaved() { return !removed; }

    public boolean shouldRenderAtSqrDistance(double distance) {
        double size = (getBbWidth() * 2 + getBbHeight()) / 3.0 * 64.0;
        return distance < size * size;
    }

    /**
     * The keys differ from Minecraft, which stores Pos, Motion and Rotation as lists and the UUID
     * as an int array, and also saves fall distance, fire, air and more.
     */
    public CompoundTag saveWithoutId(CompoundTag tag) {
        tag.putDouble("PosX", x); tag.putDouble("PosY", y); tag.putDouble("PosZ", z);
        tag.putDouble("MotionX", deltaMovement.x); tag.putDouble("MotionY", deltaMovement.y); tag.putDouble("MotionZ", deltaMovement.z);
        tag.putDouble("Yaw", yRot); tag.putDouble("Pitch", xRot);
        tag.putString("UUID", uuid.toString());
        if (persistentData != null) tag.put("NeoForgeData", persistentData.copy());
        addAdditionalSaveData(tag);
        return tag;
    }

    // Adds the type id and the entity's data; false for entities that are not saved (players, removed ones).
    public boolean save(CompoundTag tag) {
        if (removed || !type.canSerialize()) return false;
        tag.putString("id", BuiltInRegistries.ENTITY_TYPE.getKey(type).toString());
        saveWithoutId(tag);
        return true;
    }

    public void load(CompoundTag tag) {
        moveTo(tag.getDouble("PosX"), tag.getDouble("PosY"), tag.getDouble("PosZ"), (float) tag.getDouble("Yaw"), (float) tag.getDouble("Pitch"));
        deltaMovement = new Vec3(tag.getDouble("MotionX"), tag.getDouble("MotionY"), tag.getDouble("MotionZ"));
        if (tag.contains("UUID")) uuid = UUID.fromString(tag.getString("UUID"));
        if (tag.contains("NeoForgeData")) persistentData = tag.getCompound("NeoForgeData").copy();
        readAdditionalSaveData(tag);
    }
}
