/* Stand-in for MPAndroidChart 2.x (not served from the registries here): only the members the app calls, keeping the data and calling the renderers and marker the app installs; the drawing is plain. */
package com.github.mikephil.charting.animation;

/** The share of the data drawn so far; animations here end at once. */
public class ChartAnimator {

    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;

    public void animateX(int durationMillis) {
        mPhaseX = 1f;
    }

    public float getPhaseX() {
        return mPhaseX;
    }

    public float getPhaseY() {
        return mPhaseY;
    }
}
