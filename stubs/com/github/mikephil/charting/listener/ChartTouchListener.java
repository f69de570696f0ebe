/* Stand-in for MPAndroidChart 2.x (not served from the registries here): only the members the app calls, keeping the data and calling the renderers and marker the app installs; the drawing is plain. */
package com.github.mikephil.charting.listener;

/** The chart's touch state; 6 means a fling still moving after the finger left. */
public class ChartTouchListener {

    public static final int NONE = 0;
    public static final int FLING = 6;

    protected int mTouchMode = NONE;

    public int getTouchMode() {
        return mTouchMode;
    }
}
