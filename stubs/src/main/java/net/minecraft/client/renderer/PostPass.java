// Stand-in for Minecraft's PostPass: one program run from an input target to an output target (pixels are copied).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.shaders.AbstractUniform;
import java.awt.AlphaComposite;

public class PostPass {
    private final EffectInstance effect;
    public final RenderTarget inTarget, outTarget;
    public int runs;

    public PostPass(EffectInstance effect, RenderTarget inTarget, RenderTarget outTarget) {
        this.effect = effect;
        this.inTarget = inTarget;
        this.outTarget = outTarget;
    }

    public EffectInstance getEffect() { return effect; }

    public void process(float time) {
        AbstractUniform t = effect.getUniform("Time");
        if (t != null) t.set(time);
        if (inTarget != outTarget) {
            var g = outTarget.image.createGraphics();
            g.setComposite(AlphaComposite.Src);
            g.drawImage(inTarget.image, 0, 0, outTarget.width, outTarget.height, null);
            g.dispose();
        }
        runs++;
    }
}
