// Stand-in for Minecraft's PostPass: one program of a post chain, counting its runs.
package net.minecraft.client.renderer;

public class PostPass {
    private final EffectInstance effect;
    public int runs;

    public PostPass(EffectInstance effect) { this.effect = effect; }

    public EffectInstance getEffect() { return effect; }

    /**
     * Draws nothing, unlike Minecraft's pass.
     */
    public void process() { runs++; }
}
