// Stand-in for Minecraft's PoiManager: points of interest; the stand-in world has none.
package net.minecraft.world.entity.ai.village.poi;

import java.util.Optional;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;

public class PoiManager {
    public enum Occupancy { ANY }

    public Optional<BlockPos> findClosest(Predicate<Holder<PoiType>> type, BlockPos pos, int radius, Occupancy occupancy) {
        return Optional.empty();
    }
}
