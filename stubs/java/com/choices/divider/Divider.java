// Stand-in for com.choices.divider's Divider (not served by any registry): a divider's thickness in pixels
// and its colour.
package com.choices.divider;

public class Divider {
    final int size, color;

    private Divider(Builder builder) {
        size = builder.size;
        color = builder.color;
    }

    public static class Builder {
        private int size, color;

        public Builder size(int size) { this.size = size; return this; }

        public Builder color(int color) { this.color = color; return this; }

        public Divider build() { return new Divider(this); }
    }
}
