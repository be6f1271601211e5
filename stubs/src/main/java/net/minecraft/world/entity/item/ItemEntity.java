// Stand-in for Minecraft's ItemEntity: a dropped item stack that falls and is picked up by players nearby.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private static final EntityDataAccessor<ItemStack> DATA_ITEM = SynchedEntityData.defineId(ItemEntity.class, EntityDataSerializers.ITEM_STACK);
    private int age, pickupDelay;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) { super(type, level); }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.ITEM, level);
        setPos(x, y, z);
        setYRot(random.nextFloat() * 360.0F);
        setDeltaMovement(random.nextDouble() * 0.2 - 0.1, 0.2, random.nextDouble() * 0.2 - 0.1);
        entityData.set(DATA_ITEM, stack);
    }

    @Override protected void defineSynchedData(SynchedEntityData.Builder builder) { builder.define(DATA_ITEM, ItemStack.EMPTY); }

    public ItemStack getItem() { return entityData.get(DATA_ITEM); }
    public void setDefaultPickUpDelay() { pickupDelay = 10; }
    @Override protected double getDefaultGravity() { return 0.04; }

    // After the pickup delay, players within a block take what fits in their inventory; gone when empty or after 5 minutes.
    @Override
    public void tick() {
        super.tick();
        if (level().isClientSide || isRemoved()) return;
        if (getItem().isEmpty() || ++age >= 6000) {
            discard();
        } else if (pickupDelay > 0) {
            pickupDelay--;
        } else {
            // Pickup runs from the item's own tick over a box grown by one block each way, unlike
            // Minecraft, where the player's touch triggers it; nearby stacks are never merged
            // here.
            for (Player p : level().getEntitiesOfClass(Player.class, getBoundingBox().inflate(1.0), p -> p.isAlive() && !p.isSpectator())) {
                p.getInventory().add(getItem());
            }
            if (getItem().isEmpty()) discard();
        }
    }

    @Override protected void addAdditionalSaveData(CompoundTag tag) {
        if (!getItem().isEmpty()) tag.put("Item", getItem().save(level().registryAccess()));
    }

    @Override protected void readAdditionalSaveData(CompoundTag tag) {
        entityData.set(DATA_ITEM, ItemStack.parseOptional(level().registryAccess(), tag.getCompound("Item")));
    }
}
