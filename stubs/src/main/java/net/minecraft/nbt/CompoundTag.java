// Stand-in for Minecraft's CompoundTag: named values and nested compounds, with typed getters that default when absent.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Object> tags = new LinkedHashMap<>();

    public void put(String key, Tag tag) { tags.put(key, tag); }
    public void putInt(String key, int v) { tags.put(key, v); }
    public void putLong(String key, long v) { tags.put(key, v); }
    public void putDouble(String key, double v) { tags.put(key, v); }
    public void putString(String key, String v) { tags.put(key, v); }
    /**
     * A Boolean is kept here, so getInt on that key gives 0, unlike Minecraft, which stores a byte
     * 1 and reads it back as a number.
     */
    public void putBoolean(String key, boolean v) { tags.put(key, v); }

    public boolean contains(String key) { return tags.containsKey(key); }

    private Number number(String key) { return tags.get(key) instanceof Number n ? n : 0; }

    public int getInt(String key) { return number(key).intValue(); }
    public long getLong(String key) { return number(key).longValue(); }
    public double getDouble(String key) { return number(key).doubleValue(); }
    public boolean getBoolean(String key) { return tags.get(key) instanceof Boolean b && b; }
    public String getString(String key) { return tags.get(key) instanceof String s ? s : ""; }
    public CompoundTag getCompound(String key) { return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }

    @Override public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((k, v) -> copy.tags.put(k, v instanceof Tag t ? t.copy() : v));
        return copy;
    }

    @Override public String toString() { return tags.toString(); }
}
