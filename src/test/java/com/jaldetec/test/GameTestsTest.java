package com.jaldetec.test;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.jaldetec.Host;

import net.minecraft.gametest.framework.GameTestServer;
import org.junit.jupiter.api.Test;

class GameTestsTest {
    /** Job 10: the mod's own game tests pass on the game-test server. */
    @Test
    void theModsGameTestsPass() {
        // The expected 0 is the result when every game test passes.
        assertEquals(0, GameTestServer.runTests(Host.server()));
    }
}
