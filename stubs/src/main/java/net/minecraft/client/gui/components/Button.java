// Stand-in for Minecraft's Button: a widget running its OnPress.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {
    @FunctionalInterface
    public interface OnPress {
        void onPress(Button button);
    }

    private final OnPress onPress;

    protected Button(int x, int y, int w, int h, Component message, OnPress onPress) {
        super(x, y, w, h, message);
        this.onPress = onPress;
    }

    public static Builder builder(Component message, OnPress onPress) { return new Builder(message, onPress, 0, 0, 150, 20); }

    public void onPress() { onPress.onPress(this); }

    public record Builder(Component message, OnPress onPress, int x, int y, int w, int h) {
        /**
         * Returns a new record, so an ignored result loses the bounds; Minecraft's builder changes
         * itself.
         */
        public Builder bounds(int x, int y, int w, int h) { return new Builder(message, onPress, x, y, w, h); }

        public Button build() { return new Button(x, y, w, h, message, onPress); }
    }
}
