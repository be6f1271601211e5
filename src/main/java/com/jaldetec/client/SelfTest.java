package com.jaldetec.client;

import com.jaldetec.Afterhours;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Screenshot;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.LevelSettings;
import net.minecraft.world.level.WorldDataConfiguration;
import net.minecraft.world.level.levelgen.WorldOptions;
import net.minecraft.world.level.levelgen.presets.WorldPresets;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.gui.ModListScreen;

/**
 * Scripted screenshot tour, fully inert unless {@code -Dafterhours.selftest} is set:
 *
 * <ol>
 *   <li>creates a creative world from the title screen and runs a fixed script of steps;</li>
 *   <li>saves the named screenshots into the game directory;</li>
 *   <li>stops Minecraft once the script has run out.</li>
 * </ol>
 *
 * <p>World changes go through the game's own command system.
 */
@EventBusSubscriber(modid = "afterhours", value = Dist.CLIENT)
public final class SelfTest {
    private SelfTest() {}

    /**
     * Read once when the class loads. When it is false the static block queues nothing and onTick
     * returns at once.
     */
    private static final boolean ON = Boolean.getBoolean("afterhours.selftest");

    // Delay is a tick count before the next step runs.
    private record Step(Runnable action, int delay) {}

    /**
     * Filled once by the static block. onTick runs these steps in order, at most one per tick.
     */
    private static final List<Step> STEPS = new ArrayList<>();
    private static boolean worldRequested;
    private static int step;
    private static int waiting;
    /**
     * Ticks spent in a world. It is never reset, so the settling wait in onTick only delays the
     * first step.
     */
    private static int inWorld;

    /**
     * - {@code -Dafterhours.selftest=true}: the full tour through every zone plus close-up lineups.
     * - {@code -Dafterhours.selftest.crawler=true}: entities and props at point blank in the halls.
     * - {@code -Dafterhours.selftest.tear=true}: the tear, the trip home, the mod list and config screens.
     */
    static {
        // Tear is checked before crawler, so with both properties set only the tear script is
        // queued.
        if (ON && Boolean.getBoolean("afterhours.selftest.tear")) {
            cmd("gamerule sendCommandFeedback false", 5);
            cmd("tp @s ~ ~ ~ 0 0", 20);
            cmd("summon afterhours:tear ^ ^ ^5", 70);
            cmd("tp @s ^ ^ ^4.6", 100);
            shot("tear_arrive");
            cmd("afterhours enter beach", 100);
            shot("beach_before_home");
            cmd("afterhours home", 60);
            shot("home_3s");
            // An empty action used only as a wait. With 61 ticks after home and 11 after home_3s,
            // home_8s lands about 173 ticks, roughly 8.5 s, after the home command.
            STEPS.add(new Step(() -> {}, 100));
            shot("home_8s");
            STEPS.add(new Step(() -> Minecraft.getInstance().setScreen(new ModListScreen(null)), 30));
            shot("mod_list");
            // Opens the config screen only when the afterhours container is found. Otherwise the
            // step does nothing and the next shot captures whatever screen is up.
            STEPS.add(new Step(() -> ModList.get().getModContainerById("afterhours")
                .ifPresent(c -> Minecraft.getInstance().setScreen(
                    new AfterhoursConfigScreen(null))), 30));
            shot("config");
            // Switch the config screen to its Gameplay tab.
            STEPS.add(new Step(() -> {
                var mc = Minecraft.getInstance();
                // Relies on the config screen from the step before still being open. Only the
                // first button whose label contains Gameplay is pressed; with none, nothing
                // changes.
                for (var w : mc.screen.children()) {
                    if (w instanceof Button b
                        && b.getMessage().getString().contains("Gameplay")) {
                        b.onPress();
                        break;
                    }
                }
            }, 30));
            shot("config_gameplay");
            // Closing the screen puts the game view back before the script runs out.
            STEPS.add(new Step(() -> Minecraft.getInstance().setScreen(null), 10));
        } else if (ON && Boolean.getBoolean("afterhours.selftest.crawler")) {
            cmd("gamerule sendCommandFeedback false", 5);
            cmd("afterhours enter halls", 140);
            cmd("tp @s ~ ~ ~ 0 20", 10);
            cmd("summon afterhours:crawler ~ ~ ~2.5", 15);
            shot("crawler_close");
            cmd("summon afterhours:watcher ~1 ~ ~3.2", 15);
            shot("watcher_close");
            // Removes every non-player entity, so each close-up shows only what was just summoned.
            cmd("kill @e[type=!player]", 5);
            cmd("summon afterhours:deathmoth ~ ~1.2 ~2.5", 6);
            shot("moth_close");
            cmd("kill @e[type=!player]", 25);
            cmd("summon afterhours:skin_stealer ~-1.2 ~ ~4", 5);
            cmd("summon afterhours:clump ~1.4 ~ ~3", 12);
            shot("new_close");
            cmd("kill @e[type=!player]", 25);
            // Props side by side, the locker stacked two high.
            cmd("setblock ~-1 ~ ~2 afterhours:supply_crate", 2);
            cmd("setblock ~ ~ ~2 afterhours:crt_tv[facing=north]", 2);
            cmd("setblock ~1 ~ ~2 afterhours:locker[facing=north]", 2);
            cmd("setblock ~1 ~1 ~2 afterhours:locker[facing=north]", 30);
            shot("props_close");
            // Clear the props again before the people lineup.
            cmd("fill ~-2 ~ ~2 ~2 ~1 ~2 air", 5);
            cmd("summon afterhours:mannequin ~-1.5 ~ ~4", 3);
            cmd("summon afterhours:nurse ~ ~ ~4.5", 3);
            cmd("summon afterhours:janitor ~1.6 ~ ~4", 25);
            shot("people_close");
            cmd("kill @e[type=!player]", 25);
            cmd("summon afterhours:swimmer ~-1 ~ ~3", 3);
            cmd("summon afterhours:rat ~0.8 ~ ~2.2", 3);
            cmd("summon afterhours:rat ~1.4 ~ ~2.8", 25);
            shot("water_rats_close");
        } else if (ON) {
            // Spawning off keeps unsummoned mobs out of the shots. With the daylight cycle off,
            // time stays at 6000 for every zone.
            cmd("gamerule doMobSpawning false", 5);
            cmd("gamerule sendCommandFeedback false", 5);
            cmd("gamerule doDaylightCycle false", 5);
            cmd("time set 6000", 5);
            // With pitch 0, the tear summoned at ^ ^ ^5 sits five blocks straight ahead at the
            // player's height.
            cmd("tp @s ~ ~ ~ 0 0", 20);
            cmd("summon afterhours:tear ^ ^ ^5", 70);
            shot("tear");
            // Step into the tear, then wait out the arrival.
            cmd("tp @s ^ ^ ^4.6", 18);
            shot("tear_pull");
            // A teleport to the current spot. It moves nothing and mainly carries the 160-tick
            // wait.
            cmd("tp @s ~ ~ ~", 160);
            shot("tear_arrive");

            String[][] plan = {
                {"halls", "watcher"},      {"office", "skin_stealer"}, {"pools", "lifeguard"},
                {"school", "faceling"},    {"mall", "partygoer"},      {"hotel", "faceling"},
                {"hospital", "skin_stealer"},{"garage", "deathmoth"},  {"warehouse", "clump"},
                {"tunnels", "crawler"},    {"party", "partygoer"},     {"suburb", "faceling"},
                {"field", "kid"},          {"beach", "faceling"}
            };
            for (String[] p : plan) {
                // Each zone gets 140 ticks before its shots. Zone names must be accepted by the
                // enter command, giving shots such as halls_1, halls_2 and halls_entity.
                cmd("afterhours enter " + p[0], 140);
                // Yaw 90, then yaw -45 with pitch 10, gives two different views of each zone.
                cmd("tp @s ~ ~ ~ 90 0", 30);
                shot(p[0] + "_1");
                cmd("tp @s ~ ~ ~ -45 10", 30);
                shot(p[0] + "_2");
                if (p[0].equals("field") || p[0].equals("beach")) {
                    // The open-sky zones also get a look up at the clouds and a dusk shot.
                    cmd("tp @s ~ ~ ~ 180 -30", 40);
                    shot(p[0] + "_clouds");
                    // 12400 for the dusk shot, then straight back to 6000 so the next zone is shot
                    // at the same time of day.
                    cmd("time set 12400", 40);
                    shot(p[0] + "_dusk");
                    cmd("time set 6000", 5);
                }
                // ^ places the entity a few blocks ahead along the player's facing.
                cmd("summon afterhours:" + p[1] + " ^ ^ ^3", 40);
                shot(p[0] + "_entity");
            }

            // Dedicated close-ups so each thing's actual read is judged, not a drive-by.
            cmd("afterhours enter halls", 120);
            // The lineup uses ^ too: a left/right spread relative to the facing.
            cmd("tp @s ~ ~ ~ 0 5", 10);
            cmd("summon afterhours:crawler ^-1.6 ^ ^3.5", 5);
            cmd("summon afterhours:watcher ^1.6 ^ ^4.5", 5);
            cmd("summon afterhours:smiler ^ ^ ^6", 30);
            shot("lineup_halls");

            // Night vision for two seconds at amplifier 0.
            cmd("effect give @s night_vision 2 0", 5);
            cmd("summon afterhours:faceling ^-1.2 ^ ^3", 5);
            cmd("summon afterhours:partygoer ^1.2 ^ ^3.5", 30);
            shot("lineup_people");
            cmd("kill @e[type=!player]", 5);
            cmd("summon afterhours:clump ^-1.5 ^ ^4", 5);
            cmd("summon afterhours:skin_stealer ^1.5 ^ ^4.5", 30);
            shot("lineup_new");

            // The supply crate, its food items, then the other props.
            cmd("setblock ^ ^ ^2 afterhours:supply_crate", 10);
            cmd("give @s afterhours:canned_peaches", 5);
            cmd("give @s afterhours:canned_steak", 5);
            cmd("give @s afterhours:juice_box", 5);
            cmd("setblock ^1 ^ ^2 afterhours:crt_tv[facing=north]", 5);
            // The door takes two blocks: the lower half here, and the upper half with top=true one
            // block above.
            cmd("setblock ^-1 ^ ^2 afterhours:exit_door[facing=north]", 5);
            cmd("setblock ^-1 ^1 ^2 afterhours:exit_door[facing=north,top=true]", 30);
            shot("props");
            cmd("afterhours home", 100);
            shot("home");
        }
    }

    private static void cmd(String c, int wait) {
        STEPS.add(new Step(() -> Minecraft.getInstance().player.connection.sendCommand(c), wait));
    }

    /** Saves a screenshot of the main render target as {@code <name>.png} in the game directory. */
    private static void shot(String name) {
        // The message callback is ignored; the log line records each shot by name. Every shot is
        // followed by a 10-tick wait.
        STEPS.add(new Step(() -> {
            var mc = Minecraft.getInstance();
            Screenshot.grab(mc.gameDirectory, name + ".png", mc.getMainRenderTarget(), msg -> {});
            Afterhours.LOG.info("[selftest] screenshot {}", name);
        }, 10));
    }

    @SubscribeEvent
    public static void onTick(ClientTickEvent.Post event) {
        if (!ON) return;
        var mc = Minecraft.getInstance();

        if (mc.level != null && mc.player != null) {
            if (++inWorld < 100) return; // let streaming + entity placement settle before the first shot
            // A step with delay d leaves d idle ticks, so the next step runs d + 1 ticks after it.
            if (waiting > 0) { waiting--; return; }
            // This is the only exit: once past the last step, the game stops.
            if (step >= STEPS.size()) {
                Afterhours.LOG.info("[selftest] done");
                mc.stop();
                return;
            }
            // The index moves on before the action runs, so an action that throws is not retried.
            var s = STEPS.get(step++);
            s.action().run();
            waiting = s.delay();
            return;
        }

        // Not in a world yet: once the title screen is up, create a fresh world once.
        if (mc.screen instanceof TitleScreen && !worldRequested) {
            // Set before the world is created, so a title screen seen again later never starts a
            // second world.
            worldRequested = true;
            // The timestamp gives each run its own save name. The fifth argument allows commands,
            // which every scripted step needs. Hardcore is off.
            var settings = new LevelSettings("afterhours-selftest-" + System.currentTimeMillis(),
                GameType.CREATIVE, false, Difficulty.NORMAL, true, new GameRules(), WorldDataConfiguration.DEFAULT);
            // Structures and the bonus chest are both off in the options below.
            mc.createWorldOpenFlows().createFreshLevel(settings.levelName(), settings,
                // Fixed seed so every run generates the same world.
                new WorldOptions(1998L, false, false),
                WorldPresets::createNormalWorldDimensions, mc.screen);
        }
    }
}
