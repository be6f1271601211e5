// Stand-in for Minecraft's TextureManager: cached PNG textures from the client resources.
package net.minecraft.client.renderer.texture;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import javax.imageio.ImageIO;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import org.slf4j.LoggerFactory;

public class TextureManager {
    private final ResourceManager resources;
    private final Map<ResourceLocation, BufferedImage> images = new HashMap<>();

    public TextureManager(ResourceManager resources) { this.resources = resources; }

    /**
     * Returns decoded images here, whereas Minecraft's TextureManager hands out GPU textures; a
     * failed load caches the 16x16 placeholder and is not retried.
     */
    public BufferedImage getImage(ResourceLocation location) { return images.computeIfAbsent(location, this::load); }

    private BufferedImage load(ResourceLocation location) {
        try (InputStream in = resources.getResource(location).orElseThrow().open()) {
            return Objects.requireNonNull(ImageIO.read(in));
        } catch (Exception e) {
            LoggerFactory.getLogger(TextureManager.class).warn("Missing or unreadable texture {}", location);
            BufferedImage missing = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
            for (int y = 0; y < 16; y++) for (int x = 0; x < 16; x++) missing.setRGB(x, y, (x < 8) == (y < 8) ? 0xFFF800F8 : 0xFF000000);
            return missing;
        }
    }

    public void clear() { images.clear(); }
}
