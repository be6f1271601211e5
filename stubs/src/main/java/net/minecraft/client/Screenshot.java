// Stand-in for Minecraft's Screenshot: saves a render target as <gameDir>/screenshots/<name>.
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;
import java.io.File;
import java.io.IOException;
import java.util.function.Consumer;
import javax.imageio.ImageIO;
import net.minecraft.network.chat.Component;

public class Screenshot {
    /**
     * Saves on the calling thread; Minecraft writes screenshots on a background worker.
     */
    public static void grab(File gameDirectory, String name, RenderTarget target, Consumer<Component> callback) {
        File file = new File(gameDirectory, "screenshots/" + name);
        try {
            file.getParentFile().mkdirs();
            ImageIO.write(target.image, "png", file);
            callback.accept(Component.literal("Saved screenshot as " + name));
        } catch (IOException e) {
            callback.accept(Component.literal("Couldn't save screenshot: " + e.getMessage()));
        }
    }
}
