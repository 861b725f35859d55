// Stand-in for MPAndroidChart's CandleEntry: a point with a high value.
package com.github.mikephil.charting.data;

public class CandleEntry extends Entry {
    private final float high;

    public CandleEntry(float x, float high) {
        // Y is the high here; MPAndroidChart uses the high–low midpoint.
        super(x, high);
        this.high = high;
    }

    public float getHigh() {
        return high;
    }
}
