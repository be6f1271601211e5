// Stand-in for Minecraft's ListTag: a list of tags of one type.
package net.minecraft.nbt;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();
    private byte type;

    public byte getElementType() { return type; }

    @Override public byte getId() { return TAG_LIST; }

    @Override public int size() { return list.size(); }

    @Override public Tag get(int index) { return list.get(index); }

    private void check(Tag tag) {
        if (tag.getId() == TAG_END) throw new UnsupportedOperationException("Cannot add an end tag to a list");
        if (type == TAG_END || list.isEmpty()) type = tag.getId();
        else if (type != tag.getId()) throw new UnsupportedOperationException("Trying to add tag of type " + tag.getId() + " to list of " + type);
    }

    @Override public Tag set(int index, Tag tag) {
        if (list.size() > 1) check(tag); else type = tag.getId();
        return list.set(index, tag);
    }

    @Override public void add(int index, Tag tag) {
        check(tag);
        list.add(index, tag);
    }

    @Override public Tag remove(int index) { return list.remove(index); }

    public CompoundTag getCompound(int i) { return i >= 0 && i < size() && get(i) instanceof CompoundTag c ? c : new CompoundTag(); }

    public String getString(int i) { return i >= 0 && i < size() ? get(i).getAsString() : ""; }

    public double getDouble(int i) { return i >= 0 && i < size() && get(i) instanceof NumericTag n ? n.getAsDouble() : 0.0; }

    public float getFloat(int i) { return i >= 0 && i < size() && get(i) instanceof NumericTag n ? n.getAsFloat() : 0.0F; }

    @Override public ListTag copy() {
        ListTag copy = new ListTag();
        for (Tag t : list) copy.add(t.copy());
        return copy;
    }

    @Override public String getAsString() { return toString(); }
}
