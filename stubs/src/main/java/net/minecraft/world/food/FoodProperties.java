// Stand-in for Minecraft's FoodProperties: what eating an item gives and how long it takes.
package net.minecraft.world.food;

public record FoodProperties(int nutrition, float saturation, int eatDurationTicks) {
    public static class Builder {
        private int nutrition, eatTicks = 32;
        private float saturationModifier;

        public Builder nutrition(int n) { nutrition = n; return this; }
        public Builder saturationModifier(float m) { saturationModifier = m; return this; }
        public Builder fast() { eatTicks = 16; return this; }
        public FoodProperties build() { return new FoodProperties(nutrition, nutrition * saturationModifier * 2.0F, eatTicks); }
    }
}
