// Stand-in for Minecraft's ParticleTypes: the particle kinds used.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final SimpleParticleType REVERSE_PORTAL = new SimpleParticleType(), WHITE_ASH = new SimpleParticleType();
}
