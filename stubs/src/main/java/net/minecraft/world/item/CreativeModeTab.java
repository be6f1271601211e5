// Stand-in for Minecraft's CreativeModeTab: a titled tab whose items come from its display generator.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    private final Component displayName;
    private final DisplayItemsGenerator generator;

    private CreativeModeTab(Component displayName, DisplayItemsGenerator generator) {
        this.displayName = displayName;
        this.generator = generator;
    }

    public static Builder builder() { return new Builder(); }
    public Component getDisplayName() { return displayName; }

    /**
     * The generator runs afresh on each call here, unlike Minecraft, where the items come from the
     * last buildContents.
     */
    public Collection<ItemStack> getDisplayItems() {
        List<ItemStack> out = new ArrayList<>();
        // Duplicate stacks are kept here, while Minecraft throws when the same stack is added
        // twice.
        generator.accept(new ItemDisplayParameters(), item -> out.add(new ItemStack(item)));
        return out;
    }

    @FunctionalInterface
    public interface DisplayItemsGenerator { void accept(ItemDisplayParameters parameters, Output output); }

    @FunctionalInterface
    public interface Output { void accept(ItemLike item); }

    public record ItemDisplayParameters() {}

    // The icon is not shown anywhere in the stand-in.
    public static class Builder {
        private Component title = Component.empty();
        private DisplayItemsGenerator generator = (p, o) -> {};

        public Builder title(Component title) { this.title = title; return this; }
        public Builder icon(Supplier<ItemStack> icon) { return this; }
        public Builder displayItems(DisplayItemsGenerator generator) { this.generator = generator; return this; }
        public CreativeModeTab build() { return new CreativeModeTab(title, generator); }
    }
}
