// Stand-in for Minecraft's FoodData: a player's hunger (saturation is not tracked).
package net.minecraft.world.food;

public class FoodData {
    private int foodLevel = 20;

    public void eat(int nutrition, float saturation) { foodLevel = Math.min(foodLevel + nutrition, 20); }
    public int getFoodLevel() { return foodLevel; }
    public void setFoodLevel(int level) { foodLevel = level; }
}
