// Stand-in for Minecraft's GameTestServer: loads the mods, starts a server and runs every @GameTest of the mods' @GameTestHolder classes.
package net.minecraft.gametest.framework;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Locale;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.packs.resources.ResourceManager;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.gametest.GameTestHolder;
import net.neoforged.neoforge.gametest.PrefixGameTestTemplate;

public final class GameTestServer {
    private GameTestServer() {}

    public static void main(String[] args) {
        Path dir = Path.of(System.getProperty("afterhours.gameDir", "run/gametest"));
        ModLoader.load(Dist.DEDICATED_SERVER, dir);
        MinecraftServer server = new MinecraftServer(dir, 0L);
        int failed = runTests(server);
        server.stopServer();
        System.exit(failed == 0 ? 0 : 1);
    }

    public static int runTests(MinecraftServer server) {
        int passed = 0, failed = 0, index = 0;
        for (Class<?> holderClass : ModLoader.modClasses()) {
            GameTestHolder holder = holderClass.getAnnotation(GameTestHolder.class);
            if (holder == null) continue;
            Method[] methods = holderClass.getDeclaredMethods();
            Arrays.sort(methods, Comparator.comparing(Method::getName));
            for (Method m : methods) {
                GameTest test = m.getAnnotation(GameTest.class);
                if (test == null) continue;
                String name = holder.value() + ":" + holderClass.getSimpleName().toLowerCase(Locale.ROOT) + "." + m.getName().toLowerCase(Locale.ROOT);
                String reason = run(server, template(holder, holderClass, m, test), m, test, index++);
                if (reason == null) {
                    passed++;
                    System.out.println("[gametest] " + name + " passed");
                } else if (test.required()) {
                    failed++;
                    System.out.println("[gametest] " + name + " failed: " + reason);
                } else {
                    System.out.println("[gametest] " + name + " failed (optional): " + reason);
                }
            }
        }
        System.out.println("[gametest] " + passed + " passed, " + failed + " failed");
        return failed;
    }

    private static ResourceLocation template(GameTestHolder holder, Class<?> holderClass, Method m, GameTest test) {
        String template = test.template().isEmpty() ? m.getName().toLowerCase(Locale.ROOT) : test.template();
        if (template.contains(":")) return ResourceLocation.parse(template);
        PrefixGameTestTemplate prefix = m.isAnnotationPresent(PrefixGameTestTemplate.class)
                ? m.getAnnotation(PrefixGameTestTemplate.class) : holderClass.getAnnotation(PrefixGameTestTemplate.class);
        if (prefix == null || prefix.value()) template = holderClass.getSimpleName().toLowerCase(Locale.ROOT) + "." + template;
        return ResourceLocation.fromNamespaceAndPath(holder.value(), template);
    }

    @Nullable
    private static String run(MinecraftServer server, ResourceLocation template, Method m, GameTest test, int index) {
        if (ResourceManager.classpath("data").getResource(template.withPath("structure/" + template.getPath() + ".nbt")).isEmpty())
            return "missing template " + template + " (data/" + template.getNamespace() + "/structure/" + template.getPath() + ".nbt)";
        GameTestHelper helper = new GameTestHelper(server.overworld(), new BlockPos(16 * index, 64, 0));
        try {
            m.setAccessible(true);
            m.invoke(null, helper);
            for (int t = 0; !helper.hasSucceeded() && t < test.timeoutTicks(); t++) server.tickServer();
        } catch (InvocationTargetException e) {
            return describe(e.getCause());
        } catch (ReflectiveOperationException | RuntimeException e) {
            return describe(e);
        }
        return helper.hasSucceeded() ? null : "did not succeed within " + test.timeoutTicks() + " ticks";
    }

    private static String describe(Throwable t) {
        return t instanceof GameTestAssertException ? t.getMessage() : t.toString();
    }
}
