/*
 * Client-only mod entry point whose constructor registers a config screen factory, so the mod
 * list's config button opens AfterhoursConfigScreen over the screen that called it.
 */
package com.jaldetec.client;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

@Mod(value = "afterhours", dist = Dist.CLIENT)
public final class AfterhoursClient {
    public AfterhoursClient(ModContainer container) {
        container.registerExtensionPoint(IConfigScreenFactory.class,
                (mod, parent) -> new AfterhoursConfigScreen(parent));
    }
}
