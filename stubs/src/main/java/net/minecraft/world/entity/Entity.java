// Stand-in for Minecraft's Entity: position, motion with gravity and block collision, synched data, save and load.
package net.minecraft.world.entity;

import java.util.List;
import java.util.Random;
import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static final Random SEEDS = new Random();
    private static final DamageSources DAMAGE_SOURCES = new DamageSources();
    private static int nextId;

    public boolean hurtMarked, noPhysics, horizontalCollision, verticalCollision, hasImpulse;
    public int tickCount, invulnerableTime;
    public float fallDistance;
    public double xo, yo, zo;
    public float yRotO, xRotO;
    protected final RandomSource random = RandomSource.create(SEEDS.nextLong());
    protected final SynchedEntityData entityData;
    protected boolean onGround;

    private final EntityType<?> type;
    private Level level;
    private int id = ++nextId;
    private UUID uuid = new UUID(random.nextLong() & ~0xF000L | 0x4000L, random.nextLong() & Long.MAX_VALUE >>> 1 | Long.MIN_VALUE);
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 deltaMovement = Vec3.ZERO;
    private AABB bb;
    private boolean removed, silent, noGravity;
    @Nullable private CompoundTag persistentData;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder(this);
        defineSynchedData(builder);
        this.entityData = builder.build();
        setPos(0, 0, 0);
    }

    protected abstract void defineSynchedData(SynchedEntityData.Builder builder);
    protected abstract void readAdditionalSaveData(CompoundTag tag);
    protected abstract void addAdditionalSaveData(CompoundTag tag);

    // ---- identity and level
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
    public Component getName() { return Component.translatable(type.getDescriptionId()); }

    public CompoundTag getPersistentData() {
        if (persistentData == null) persistentData = new CompoundTag();
        return persistentData;
    }

    public boolean isRemoved() { return removed; }
    public void discard() { removed = true; }
    public void kill() { discard(); }
    public boolean isAlive() { return !removed; }
    public boolean isSpectator() { return false; }
    public boolean isSilent() { return silent; }
    public void setSilent(boolean silent) { this.silent = silent; }
    public boolean isNoGravity() { return noGravity; }
    public void setNoGravity(boolean noGravity) { this.noGravity = noGravity; }
    public void onAddedToLevel() {}
    public void checkDespawn() {}

    // ---- position, size and rotation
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
        xo = x; yo = y; zo = z; yRotO = yRot; xRotO = xRot;
    }


    public float getYRot() { return yRot; }
    public void setYRot(float yRot) { if (Float.isFinite(yRot)) this.yRot = yRot; }
    public float getXRot() { return xRot; }
    public void setXRot(float xRot) { if (Float.isFinite(xRot)) this.xRot = xRot; }
    public float getYHeadRot() { return yRot; }
    public Direction getDirection() { return Direction.fromYRot(yRot); }
    public Vec3 getViewVector(float partialTick) { return calculateViewVector(getXRot(), getYRot()); }
    public Vec3 getLookAngle() { return getViewVector(1.0F); }

    protected static Vec3 calculateViewVector(float xRot, float yRot) {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public float distanceTo(Entity e) { return (float) Math.sqrt(distanceToSqr(e)); }
    public double distanceToSqr(Entity e) { return distanceToSqr(e.x, e.y, e.z); }
    public double distanceToSqr(Vec3 v) { return distanceToSqr(v.x, v.y, v.z); }

    public double distanceToSqr(double px, double py, double pz) {
        double dx = x - px, dy = y - py, dz = z - pz;
        return dx * dx + dy * dy + dz * dz;
    }

    // ---- motion
    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 v) { deltaMovement = v; }
    public void setDeltaMovement(double dx, double dy, double dz) { deltaMovement = new Vec3(dx, dy, dz); }
    public void push(double dx, double dy, double dz) { deltaMovement = deltaMovement.add(dx, dy, dz); hasImpulse = true; }

    // Pushes this entity and the other apart (the other one being the pusher).
    public void push(Entity other) {
        double dx = other.x - x, dz = other.z - z, m = Math.max(Math.abs(dx), Math.abs(dz));
        if (m < 0.01) return;
        m = Math.sqrt(m);
        double f = Math.min(1.0, 1.0 / m) * 0.05;
        dx = dx / m * f;
        dz = dz / m * f;
        if (isPushable()) push(-dx, 0, -dz);
        if (other.isPushable()) other.push(dx, 0, dz);
    }

    public void tick() {
        xo = x; yo = y; zo = z; yRotO = yRot; xRotO = xRot;
        tickCount++;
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
        double h = water ? 0.8 : onGround ? 0.546 : 0.91, vert = water ? 0.8 : 0.98;
        double vx = v.x * h, vz = v.z * h;
        deltaMovement = new Vec3(Math.abs(vx) < 0.003 ? 0 : vx, (v.y - g) * vert, Math.abs(vz) < 0.003 ? 0 : vz);
    }

    // Moves by v, stopped by block collision boxes (stepping up to maxUpStep) unless noPhysics.
    public void move(Vec3 v) {
        if (noPhysics) {
            setPos(x + v.x, y + v.y, z + v.z);
            horizontalCollision = verticalCollision = onGround = false;
            return;
        }
        Vec3 r = collide(v);
        setPos(x + r.x, y + r.y, z + r.z);
        horizontalCollision = r.x != v.x || r.z != v.z;
        verticalCollision = r.y != v.y;
        onGround = verticalCollision && v.y < 0;
        if (onGround) {
            if (fallDistance > 0) causeFallDamage(fallDistance, 1.0F, damageSources().fall());
            fallDistance = 0;
        } else if (r.y < 0) {
            fallDistance -= (float) r.y;
        }
        Vec3 d = deltaMovement;
        deltaMovement = new Vec3(r.x != v.x ? 0 : d.x, verticalCollision ? 0 : d.y, r.z != v.z ? 0 : d.z);
    }

    private Vec3 collide(Vec3 v) {
        AABB b = bb;
        double step = maxUpStep();
        AABB query = new AABB(Math.min(b.minX, b.minX + v.x), Math.min(b.minY, b.minY + v.y), Math.min(b.minZ, b.minZ + v.z),
                Math.max(b.maxX, b.maxX + v.x), Math.max(b.maxY, b.maxY + Math.max(v.y, step)), Math.max(b.maxZ, b.maxZ + v.z));
        List<AABB> boxes = level.getBlockCollisions(this, query);
        if (boxes.isEmpty()) return v;
        Vec3 r = collideBoxes(v, b, boxes);
        boolean grounded = onGround || (v.y < 0 && r.y != v.y);
        if (step > 0 && grounded && (r.x != v.x || r.z != v.z)) {
            Vec3 rise = collideBoxes(new Vec3(0, step, 0), b, boxes);
            AABB raised = b.move(rise);
            Vec3 side = collideBoxes(new Vec3(v.x, 0, v.z), raised, boxes);
            Vec3 drop = collideBoxes(new Vec3(0, -rise.y + Math.min(v.y, 0), 0), raised.move(side), boxes);
            if (side.x * side.x + side.z * side.z > r.x * r.x + r.z * r.z + 1.0E-7) return new Vec3(side.x, rise.y + drop.y, side.z);
        }
        return r;
    }

    private static Vec3 collideBoxes(Vec3 v, AABB self, List<AABB> boxes) {
        double[] b = {self.minX, self.minY, self.minZ, self.maxX, self.maxY, self.maxZ};
        double dy = clip(1, b, boxes, v.y);
        b[1] += dy; b[4] += dy;
        double dx = clip(0, b, boxes, v.x);
        b[0] += dx; b[3] += dx;
        double dz = clip(2, b, boxes, v.z);
        return new Vec3(dx, dy, dz);
    }

    private static double clip(int axis, double[] b, List<AABB> boxes, double d) {
        if (d == 0) return 0;
        for (AABB o : boxes) {
            double[] c = {o.minX, o.minY, o.minZ, o.maxX, o.maxY, o.maxZ};
            boolean overlap = true;
            for (int a = 0; a < 3; a++) {
                if (a != axis && (c[a + 3] <= b[a] + 1.0E-7 || c[a] >= b[a + 3] - 1.0E-7)) overlap = false;
            }
            if (!overlap) continue;
            if (d > 0 && c[axis] >= b[axis + 3] - 1.0E-7) d = Math.min(d, Math.max(0, c[axis] - b[axis + 3]));
            else if (d < 0 && c[axis + 3] <= b[axis] + 1.0E-7) d = Math.max(d, Math.min(0, c[axis + 3] - b[axis]));
        }
        return d;
    }

    // ---- surroundings
    public boolean isInWater() {
        AABB b = bb;
        for (int bx = (int) Math.floor(b.minX + 0.001); bx <= (int) Math.floor(b.maxX - 0.001); bx++)
            for (int by = (int) Math.floor(b.minY + 0.001); by <= (int) Math.floor(b.maxY - 0.001); by++)
                for (int bz = (int) Math.floor(b.minZ + 0.001); bz <= (int) Math.floor(b.maxZ - 0.001); bz++)
                    if (!level.getFluidState(new BlockPos(bx, by, bz)).isEmpty()) return true;
        return false;
    }

    public boolean isUnderWater() { return !level.getFluidState(BlockPos.containing(x, getEyeY(), z)).isEmpty(); }

    public boolean isInWall() {
        if (noPhysics) return false;
        double w = getBbWidth() * 0.4, eye = getEyeY();
        return !level.getBlockCollisions(this, new AABB(x - w, eye - 1.0E-6, z - w, x + w, eye + 1.0E-6, z + w)).isEmpty();
    }

    // ---- overridable traits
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

    // ---- save and load
    public CompoundTag saveWithoutId(CompoundTag tag) {
        tag.putDouble("PosX", x); tag.putDouble("PosY", y); tag.putDouble("PosZ", z);
        tag.putDouble("MotionX", deltaMovement.x); tag.putDouble("MotionY", deltaMovement.y); tag.putDouble("MotionZ", deltaMovement.z);
        tag.putDouble("Yaw", yRot); tag.putDouble("Pitch", xRot);
        tag.putDouble("FallDistance", fallDistance);
        tag.putBoolean("OnGround", onGround);
        tag.putString("UUID", uuid.toString());
        if (noGravity) tag.putBoolean("NoGravity", true);
        if (silent) tag.putBoolean("Silent", true);
        if (persistentData != null) tag.put("NeoForgeData", persistentData.copy());
        addAdditionalSaveData(tag);
        return tag;
    }

    // Adds the type id and the entity's data; false for entities that are not saved (players, removed ones).
    public boolean save(CompoundTag tag) {
        ResourceLocation key = BuiltInRegistries.ENTITY_TYPE.getKey(type);
        if (removed || !type.canSerialize() || key == null) return false;
        tag.putString("id", key.toString());
        saveWithoutId(tag);
        return true;
    }

    public void load(CompoundTag tag) {
        moveTo(tag.getDouble("PosX"), tag.getDouble("PosY"), tag.getDouble("PosZ"), (float) tag.getDouble("Yaw"), (float) tag.getDouble("Pitch"));
        deltaMovement = new Vec3(tag.getDouble("MotionX"), tag.getDouble("MotionY"), tag.getDouble("MotionZ"));
        fallDistance = (float) tag.getDouble("FallDistance");
        onGround = tag.getBoolean("OnGround");
        if (tag.contains("UUID")) uuid = UUID.fromString(tag.getString("UUID"));
        noGravity = tag.getBoolean("NoGravity");
        silent = tag.getBoolean("Silent");
        if (tag.contains("NeoForgeData")) persistentData = tag.getCompound("NeoForgeData").copy();
        readAdditionalSaveData(tag);
    }

    @Override public String toString() {
        return getClass().getSimpleName() + "[" + id + " @ " + String.format("%.2f, %.2f, %.2f", x, y, z) + "]";
    }
}
