/*
 * Registers the mod's one creative inventory tab under the afterhours namespace; the tab takes its
 * title from a translation key, uses the fluorescent light block as its icon and lists every entry
 * of ModItems.ITEMS.
 */
package com.jaldetec.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModTabs {
    private ModTabs() {}

    /**
     * Nothing in this register becomes real until it is hooked to the mod event bus, so MAIN can
     * be read only after registration has run.
     */
    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "afterhours");

    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> MAIN = TABS.register(
            "main",
            () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.afterhours"))
                    .icon(() -> new ItemStack(ModBlocks.FLUORESCENT_LIGHT.get()))
                    .displayItems((params, out) -> ModItems.ITEMS.getEntries()
                            .forEach(e -> out.accept(e.get())))
                    .build());
}
