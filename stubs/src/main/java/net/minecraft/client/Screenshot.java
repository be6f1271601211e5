// Stand-in for Minecraft's Screenshot: writes a render target's image as a PNG under <gameDir>/screenshots.
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.function.Consumer;
import javax.imageio.ImageIO;
import net.minecraft.network.chat.Component;

public class Screenshot {
    public static void grab(File gameDirectory, String name, RenderTarget target, Consumer<Component> callback) {
        File file = new File(new File(gameDirectory, "screenshots"), name);
        BufferedImage rgb = new BufferedImage(target.width, target.height, BufferedImage.TYPE_INT_RGB);
        var g = rgb.createGraphics();
        g.drawImage(target.image, 0, 0, null);
        g.dispose();
        try {
            file.getParentFile().mkdirs();
            ImageIO.write(rgb, "png", file);
            callback.accept(Component.literal("Saved screenshot as " + file.getName()));
        } catch (IOException e) {
            callback.accept(Component.literal("Couldn't save screenshot: " + e.getMessage()));
        }
    }
}
