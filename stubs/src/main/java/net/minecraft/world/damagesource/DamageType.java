// Stand-in for Minecraft's DamageType: the kind of damage (only named by tags in the stand-in).
package net.minecraft.world.damagesource;

public final class DamageType {}
