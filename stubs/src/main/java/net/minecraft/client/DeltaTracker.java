// Stand-in for Minecraft's DeltaTracker: partial tick and tick delta of a frame.
package net.minecraft.client;

public interface DeltaTracker {
    float getGameTimeDeltaPartialTick(boolean runsNormally);

    float getGameTimeDeltaTicks();

    record Fixed(float partialTick, float deltaTicks) implements DeltaTracker {
        @Override
        public float getGameTimeDeltaPartialTick(boolean runsNormally) { return partialTick; }

        @Override
        public float getGameTimeDeltaTicks() { return deltaTicks; }
    }
}
