package net.irisshaders.iris.api.v0;

/** Test double of Iris's public API: the shader pack switch PostEffects looks up by reflection. */
public final class IrisApi {
    private static final IrisApi INSTANCE = new IrisApi();
    /**
     * Starts false; isShaderPackInUse returns it for every caller.
     */
    public static boolean packInUse;

    public static IrisApi getInstance() {
        return INSTANCE;
    }

    public boolean isShaderPackInUse() {
        return packInUse;
    }
}
