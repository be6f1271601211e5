// Stand-in for Minecraft's ParticleOptions: what a level is asked to show as a particle.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
