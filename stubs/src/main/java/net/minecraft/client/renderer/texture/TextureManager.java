// Stand-in for Minecraft's TextureManager: PNG textures read from the client resources, cached; a checkerboard when missing.
package net.minecraft.client.renderer.texture;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import javax.imageio.ImageIO;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import org.slf4j.LoggerFactory;

public class TextureManager {
    private final ResourceManager resources;
    private final Map<ResourceLocation, BufferedImage> images = new HashMap<>();

    public TextureManager(ResourceManager resources) { this.resources = resources; }

    public BufferedImage getImage(ResourceLocation location) {
        return images.computeIfAbsent(location, this::load);
    }

    private BufferedImage load(ResourceLocation location) {
        var resource = resources.getResource(location);
        if (resource.isPresent()) {
            try (InputStream in = resource.get().open()) {
                BufferedImage img = ImageIO.read(in);
                if (img != null) return img;
            } catch (IOException ignored) {
            }
        }
        LoggerFactory.getLogger(TextureManager.class).warn("Missing or unreadable texture {}", location);
        BufferedImage missing = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < 16; y++) for (int x = 0; x < 16; x++) missing.setRGB(x, y, (x < 8) == (y < 8) ? 0xFFF800F8 : 0xFF000000);
        return missing;
    }

    public void clear() { images.clear(); }
}
