// Stand-in for Minecraft's EntityDataSerializers: the serializers synched entity data slots use.
package net.minecraft.network.syncher;

import net.minecraft.world.item.ItemStack;

public final class EntityDataSerializers {
    public static final EntityDataSerializer<Integer> INT = v -> v;
    public static final EntityDataSerializer<Float> FLOAT = v -> v;
    public static final EntityDataSerializer<ItemStack> ITEM_STACK = ItemStack::copy;
}
