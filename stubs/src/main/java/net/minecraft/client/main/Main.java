// Stand-in for Minecraft's client launcher: loads the mods and runs the game headless.
package net.minecraft.client.main;

import java.nio.file.Files;
import java.nio.file.Path;
import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.ModList;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterClientReloadListenersEvent;
import net.neoforged.neoforge.client.event.RegisterDimensionSpecialEffectsEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import org.slf4j.LoggerFactory;

public class Main {
    // Main [--gameDir <dir>] [--ticks <n>]: runs until the game stops itself, or for n ticks when n > 0.
    public static void main(String[] args) {
        // Defaults to run; Minecraft's launcher defaults --gameDir to the working directory.
        String dir = "run";
        long ticks = 0;
        for (int i = 0; i + 1 < args.length; i++) {
            if (args[i].equals("--gameDir")) dir = args[i + 1];
            if (args[i].equals("--ticks")) ticks = Long.parseLong(args[i + 1]);
        }
        int code = 0;
        try {
            boot(Path.of(dir)).run(ticks);
        } catch (Throwable t) {
            LoggerFactory.getLogger("Minecraft").error("The game crashed", t);
            code = 1;
        }
        System.exit(code);
    }

    // Loads the mods for the client, creates the game and posts the client mod-bus events; once per JVM.
    public static synchronized Minecraft boot(Path gameDir) throws java.io.IOException {
        if (Minecraft.getInstance() != null) return Minecraft.getInstance();
        // Headless, unlike Minecraft, which opens a window.
        System.setProperty("java.awt.headless", "true");
        Files.createDirectories(gameDir);
        ModLoader.load(Dist.CLIENT, gameDir);
        Minecraft mc = new Minecraft(gameDir.toFile());
        for (var mod : ModList.get().getMods())
            for (Event e : new Event[] {new EntityRenderersEvent.RegisterLayerDefinitions(), new EntityRenderersEvent.RegisterRenderers(),
                    new RegisterDimensionSpecialEffectsEvent(), new RegisterGuiLayersEvent(), new RegisterClientReloadListenersEvent()})
                ModLoader.modBus(mod.getModId()).post(e);
        mc.reloadResources();
        return mc;
    }
}
