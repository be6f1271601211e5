/*
 * Sets one common and one client value, saves both specs and reads the two TOML files back to show
 * that each value lands in its own file and only there. The finally block puts the defaults back
 * and saves again, so later tests read the usual values.
 */
package com.jaldetec;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class ConfigTest {
    /** Job 9: common and client values are saved to their own files under the game directory. */
    @Test
    void valuesAreSavedToTheirFiles() throws Exception {
        // Reading Host.MC runs Host's static initializer, which boots the game before any config
        // value is set.
        Host.MC.getWindow(); // booted
        try {
            AfterhoursConfig.ENTITY_FREQUENCY.set(2.5);
            AfterhoursConfig.COMMON_SPEC.save();
            AfterhoursConfig.HAZE.set(false);
            AfterhoursConfig.CLIENT_SPEC.save();
            String common = Files.readString(Host.DIR.resolve("config/afterhours-common.toml"));
            String client = Files.readString(Host.DIR.resolve("config/afterhours-client.toml"));
            assertTrue(common.contains("entityFrequency = 2.5"), common);
            assertTrue(client.contains("haze = false"), client);
            // Each key must be missing from the other file, so a key registered in the wrong spec
            // fails here.
            assertTrue(!common.contains("haze") && !client.contains("entityFrequency"));
        } finally {
            AfterhoursConfig.ENTITY_FREQUENCY.set(1.0);
            AfterhoursConfig.HAZE.set(true);
            AfterhoursConfig.COMMON_SPEC.save();
            AfterhoursConfig.CLIENT_SPEC.save();
        }
    }
}
