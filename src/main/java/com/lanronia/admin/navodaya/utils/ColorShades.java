package com.lanronia.admin.navodaya.utils;

/**
 * Blends one colour toward another: each channel, alpha included, moves from the first colour
 * toward the second by the shade (0 gives the first colour, 1 the second).
 */
public class ColorShades {
    private int fromColor;
    private int toColor;
    private float shade;

    public ColorShades setFromColor(int fromColor) {
        this.fromColor = fromColor;
        return this;
    }

    public ColorShades setToColor(int toColor) {
        this.toColor = toColor;
        return this;
    }

    public ColorShades setShade(float shade) {
        this.shade = shade;
        return this;
    }

    public int generate() {
        int color = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            int from = (fromColor >>> shift) & 0xff;
            int to = (toColor >>> shift) & 0xff;
            color |= Math.round(from + (to - from) * shade) << shift;
        }
        return color;
    }
}
