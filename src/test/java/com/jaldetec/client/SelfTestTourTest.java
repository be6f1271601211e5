package com.jaldetec.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class SelfTestTourTest {
    /** Job 18: the crawler tour runs through the client launcher, saves its shots and stops the game. */
    @Test
    void theCrawlerTourRunsToItsEnd() throws Exception {
        Path dir = Path.of("target", "tour");
        if (Files.exists(dir)) {
            try (var files = Files.walk(dir)) {
                files.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
            }
        }
        var java = Path.of(System.getProperty("java.home"), "bin", "java").toString();
        var process = new ProcessBuilder(java, "-Dafterhours.selftest=true", "-Dafterhours.selftest.crawler=true",
                "-cp", System.getProperty("java.class.path"), "net.minecraft.client.main.Main", "--gameDir", dir.toString())
                .redirectErrorStream(true).redirectOutput(Path.of("target", "tour.log").toFile()).start();
        assertTrue(process.waitFor(5, TimeUnit.MINUTES));
        assertEquals(0, process.exitValue());
        for (String shot : new String[] {"crawler_close", "watcher_close", "props_close", "water_rats_close"}) {
            assertTrue(Files.size(dir.resolve("screenshots/" + shot + ".png")) > 0, shot);
        }
        assertTrue(Files.readString(Path.of("target", "tour.log")).contains("[selftest] done"));
    }
}
