// Stand-in for Minecraft's FoodProperties: what eating an item gives and how long it takes.
package net.minecraft.world.food;

public record FoodProperties(int nutrition, float saturation, boolean canAlwaysEat, float eatSeconds) {
    public int eatDurationTicks() { return (int) (eatSeconds * 20.0F); }

    public static class Builder {
        private int nutrition;
        private float saturationModifier;
        private boolean canAlwaysEat;
        private float eatSeconds = 1.6F;

        public Builder nutrition(int n) { nutrition = n; return this; }
        public Builder saturationModifier(float m) { saturationModifier = m; return this; }
        public Builder alwaysEdible() { canAlwaysEat = true; return this; }
        public Builder fast() { eatSeconds = 0.8F; return this; }

        public FoodProperties build() {
            return new FoodProperties(nutrition, nutrition * saturationModifier * 2.0F, canAlwaysEat, eatSeconds);
        }
    }
}
