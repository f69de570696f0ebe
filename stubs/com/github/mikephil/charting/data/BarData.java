/* Stand-in for MPAndroidChart 2.x (not served from the registries here): only the members the app calls, keeping the data and calling the renderers and marker the app installs; the drawing is plain. */
package com.github.mikephil.charting.data;

import java.util.List;

public class BarData extends ChartData<DataSet<Entry>> {

    private float mGroupSpace = 0.8f;

    public BarData(List<String> xVals, List<DataSet<Entry>> dataSets) {
        super(xVals, dataSets);
    }

    public float getGroupSpace() {
        return mGroupSpace;
    }
}
