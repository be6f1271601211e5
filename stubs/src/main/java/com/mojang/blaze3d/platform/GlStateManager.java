// Stand-in for Blaze3D's GlStateManager: only the blend factor enums.
package com.mojang.blaze3d.platform;

public class GlStateManager {
    public enum SourceFactor { ONE, SRC_ALPHA }

    public enum DestFactor { ZERO, ONE }
}
