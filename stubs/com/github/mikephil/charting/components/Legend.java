/* Stand-in for MPAndroidChart 2.x (not served from the registries here): only the members the app calls, keeping the data and calling the renderers and marker the app installs; the drawing is plain. */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    private String[] mLabels = new String[0];
    private int[] mColors = new int[0];

    public Legend() {
    }

    public void setComputedLabelsAndColors(String[] labels, int[] colors) {
        mLabels = labels;
        mColors = colors;
    }

    public String[] getLabels() {
        return mLabels;
    }

    public int[] getColors() {
        return mColors;
    }
}
