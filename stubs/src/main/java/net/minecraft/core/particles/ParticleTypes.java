// Stand-in for Minecraft's ParticleTypes: the particle kinds the mod shows.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final SimpleParticleType REVERSE_PORTAL = new SimpleParticleType("reverse_portal");
    public static final SimpleParticleType WHITE_ASH = new SimpleParticleType("white_ash");
}
