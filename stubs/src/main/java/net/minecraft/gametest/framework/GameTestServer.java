// Stand-in for Minecraft's GameTestServer: loads the mods, starts a server and runs every @GameTest of the mods' @GameTestHolder classes.
package net.minecraft.gametest.framework;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Comparator;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.packs.resources.ResourceManager;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.gametest.GameTestHolder;
import net.neoforged.neoforge.gametest.PrefixGameTestTemplate;

public final class GameTestServer {
    private static final int TIMEOUT_TICKS = 100;

    public static void main(String[] args) {
        Path dir = Path.of(args.length > 1 && args[0].equals("--gameDir") ? args[1] : "run/gametest");
        ModLoader.load(Dist.DEDICATED_SERVER, dir);
        MinecraftServer server = new MinecraftServer(dir, 0L);
        int failed = runTests(server);
        server.stopServer();
        System.exit(failed == 0 ? 0 : 1);
    }

    // Runs each test in its own 16-block-wide area; prints a line per test and returns the number that failed.
    public static int runTests(MinecraftServer server) {
        int passed = 0, failed = 0;
        for (Class<?> holderClass : ModLoader.modClasses()) {
            GameTestHolder holder = holderClass.getAnnotation(GameTestHolder.class);
            if (holder == null) continue;
            Method[] methods = holderClass.getDeclaredMethods();
            Arrays.sort(methods, Comparator.comparing(Method::getName));
            for (Method m : methods) {
                GameTest test = m.getAnnotation(GameTest.class);
                if (test == null) continue;
                String name = (holderClass.getSimpleName() + "." + m.getName()).toLowerCase();
                String template = test.template().isEmpty() ? m.getName().toLowerCase() : test.template();
                PrefixGameTestTemplate prefix = holderClass.getAnnotation(PrefixGameTestTemplate.class);
                if (prefix == null || prefix.value()) template = holderClass.getSimpleName().toLowerCase() + "." + template;
                String reason = run(server, ResourceLocation.fromNamespaceAndPath(holder.value(), template), m, passed + failed);
                if (reason == null) passed++;
                else failed++;
                System.out.println("[gametest] " + holder.value() + ":" + name + (reason == null ? " passed" : " failed: " + reason));
            }
        }
        System.out.println("[gametest] " + passed + " passed, " + failed + " failed");
        return failed;
    }

    private static String run(MinecraftServer server, ResourceLocation template, Method m, int index) {
        // The template file must exist but is never placed in the level, unlike Minecraft, which
        // builds the structure before the test runs.
        if (ResourceManager.classpath("data").getResource(template.withPath("structure/" + template.getPath() + ".nbt")).isEmpty())
            return "missing template " + template + " (data/" + template.getNamespace() + "/structure/" + template.getPath() + ".nbt)";
        GameTestHelper helper = new GameTestHelper(server.overworld(), new BlockPos(16 * index, 64, 0));
        try {
            m.setAccessible(true);
            m.invoke(null, helper);
            // Tests run one after another, each ticking the whole server until it succeeds, unlike
            // Minecraft, which ticks batches of tests together.
            for (int t = 0; !helper.succeeded && t < TIMEOUT_TICKS; t++) server.tickServer();
        } catch (InvocationTargetException e) {
            return e.getCause() instanceof GameTestAssertException a ? a.getMessage() : e.getCause().toString();
        } catch (ReflectiveOperationException | RuntimeException e) {
            return e.toString();
        }
        return helper.succeeded ? null : "did not succeed within " + TIMEOUT_TICKS + " ticks";
    }
}
