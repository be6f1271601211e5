// Stand-in for Brigadier's StringReader: a cursor over a command line.
package com.mojang.brigadier;

public class StringReader {
    private final String string;
    private int cursor;

    public StringReader(String string) {
        this.string = string;
    }

    public int getCursor() { return cursor; }

    public void setCursor(int cursor) { this.cursor = cursor; }

    public boolean canRead() { return cursor < string.length(); }

    public char read() { return string.charAt(cursor++); }

    public String getRemaining() { return string.substring(cursor); }

    public String readUnquotedString() {
        // Accepts any Unicode letter or digit, while Brigadier allows only ASCII ones besides
        // _-.+.
        int start = cursor;
        while (canRead() && (Character.isLetterOrDigit(string.charAt(cursor)) || "_-.+".indexOf(string.charAt(cursor)) >= 0)) cursor++;
        return string.substring(start, cursor);
    }
}
