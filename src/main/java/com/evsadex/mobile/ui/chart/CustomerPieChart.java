/*
 * Composes an MPAndroidChart pie and a horizontal RecyclerView legend that scrolls endlessly and
 * stays in step with the pie's rotation. setYValues supplies the raw values and their sum. setData
 * colours the slices and resets state, and a pre-draw listener then measures the legend and sizes
 * its items so showMaxLegendCount of them fit across. Scrolling the legend rotates the pie,
 * flinging the pie scrolls the legend, and tapping a slice or a legend item highlights that slice,
 * greys the others and shows its value and share in the centre. The hasPieData, hasMeasured and
 * targetIndex fields gate and coordinate these paths.
 */
package com.evsadex.mobile.ui.chart;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.evsadex.mobile.R;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.Logger;

import java.util.ArrayList;
import java.util.List;

public class CustomerPieChart extends LinearLayout {

    /**
     * Start and end colours of the two gradients that getColors interleaves, one for even slice
     * indices and one for odd ones.
     */
    private static final int evenBeginColor = Color.rgb(105, 135, 220);
    private static final int evenEndColor = Color.rgb(216, 108, 248);
    private static final int oddEndColor = Color.rgb(250, 192, 240);
    private static final int oddBeginColor = Color.rgb(175, 194, 240);

    private static final Logger logger = Logger.newInstance(CustomerPieChart.class);


    private ChartExtendsPieChart pieChart;

    private RecyclerView rlvLegend;
    private CustomerPieChartLegendAdapter adapter;
    private LinearLayoutManager layoutManager;

    private int[] colors = null;
    private int legendWidth;
    /**
     * Number of legend items that fit across the legend's width; the pre-draw listener sets each
     * item's width to legendWidth divided by this.
     */
    private int showMaxLegendCount = 3;

    /**
     * Raw slice values in slice order; setHighlightTouch reads the selected one by index, so the
     * list must cover every entry of the data set.
     */
    private List<Double> yValues;
    private double ySum;
    private boolean hasMeasured;
    private boolean hasPieData;
    /**
     * Index of the highlighted slice, or -1 for none; setHighlightTouch does nothing when asked
     * for the index it already holds.
     */
    private int targetIndex = -1;
    private CustomerValueFormatter centerTextValueFormatter;

    private int scrolledDistance;

    public CustomerPieChart(Context context) {
        this(context, null);
    }

    public CustomerPieChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomerPieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Empty or null data hides the legend and turns off the scroll, fling and pre-draw handlers
     * through hasPieData. The centre text starts from ySum, so setYValues should run first or the
     * sum shows as 0.
     */
    public void setData(PieData pieData) {
        if (pieData != null && pieData.getDataSetCount() > 0 && pieData.getDataSet().getEntryCount() > 0) {
            colors = getColors(pieData.getDataSet().getEntryCount());
            rlvLegend.setVisibility(View.VISIBLE);
            hasPieData = true;
            // Reset so that a later highlight request is never skipped as already applied to the
            // old data.
            targetIndex = -1;
            pieData.getDataSet().setColors(colors);
            pieData.getDataSet().setSelectionShift(6f);
            pieChart.setData(pieData);
            // Rotation is set after setData so that getAngleByIndex reads the draw angles of the
            // new data.
            setPieChartSelectIndex(0);
            adapter.setLegend(pieChart.getLegend());
            setContentText(ySum, 1, false);
            // Makes the pre-draw listener re-measure the legend and centre it on item 0 before the
            // next draw.
            hasMeasured = false;
        } else {
            rlvLegend.setVisibility(View.GONE);
            hasPieData = false;
        }
    }

    /**
     * Recomputes ySum from scratch on every call; an empty list gives a sum of 0, which
     * setHighlightTouch treats as a 100% share.
     */
    public void setYValues(List<Double> yValues) {
        this.yValues = yValues;
        ySum = 0;
        for (Double y : yValues) {
            ySum += y;
        }
    }

    public List<Double> getYValues() {
        return yValues;
    }

    private void init() {
        initView();
        initPieChart();
        initLegend();
    }

    private void initView() {
        inflate(getContext(), R.layout.layout_customer_pie_chart, this);
        pieChart = (ChartExtendsPieChart) findViewById(R.id.chart);
        rlvLegend = (RecyclerView) findViewById(R.id.rlv_legend);
    }

    private void initPieChart() {
        pieChart.getLegend().setEnabled(false);
        pieChart.setHighlightEnabled(true);
        pieChart.setHoleRadius(60f);
        pieChart.setTransparentCircleRadius(0f);
        pieChart.setTransparentCircleAlpha(255);
        pieChart.setUsePercentValues(true);
        pieChart.setDescription(null);
        pieChart.setDrawSliceText(false);
        pieChart.setDrawCenterText(true);

        // A slice tap or release keeps three things in step: slice colours and centre text, pie
        // rotation, and the legend item centred under the chart.
        pieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                setHighlightTouch(h.getXIndex());
                setPieChartSelectIndex(h.getXIndex());
                setTargetLegendByIndex(h.getXIndex());
            }

            @Override
            public void onNothingSelected() {
                setHighlightTouch(-1);
            }
        });

        // Maps the pie's rotation after a fling to a legend scroll offset, the inverse of the
        // legend's onScrolled mapping.
        pieChart.setOnChartFlingListener(new ChartExtendsPieChart.OnChartFlingListener() {
            @Override
            public void OnChartFling() {
                if (hasPieData) {
                    // Angle the pie has turned past the rotation that centres slice 0, normalised
                    // into (0, 360].
                    float dAngle = pieChart.getRotationAngle() - getAngleByIndex(0);

                    while (dAngle <= 0) {
                        dAngle += 360;
                    }
                    while (dAngle > 360) {
                        dAngle -= 360;
                    }

                    // Walks the legend backwards from the last entry, one item width per gap
                    // between neighbouring slice midpoints, until the summed angle passes dAngle.
                    // Example with three 120-degree slices, item width w and dAngle 60: one step
                    // gives angle 120 and x = w, then the 60-degree overshoot removes w/2, leaving
                    // x = w/2.
                    int index = adapter.getActuallyCount() - 1;
                    float angle = 0;
                    int x = 0;
                    // Left offset that places one item in the middle of the legend.
                    int d = (legendWidth - adapter.getItemWidth()) / 2;
                    while (angle < dAngle) {
                        angle += getAverageAngle(index--);
                        x += adapter.getItemWidth();
                    }
                    float dA = angle - dAngle;
                    // The overshoot past dAngle becomes a fraction of one item width, measured on
                    // the gap of the last step.
                    x -= dA / getAverageAngle(++index) * adapter.getItemWidth();
                    // Converts to a scroll offset from the centring position and wraps negative
                    // values by one legend width. In the example, d = w and x = w - w/2 = w/2.
                    x = d - x;
                    x = x < 0 ? x + legendWidth : x;
                    // Anchors on the last item of the middle copy so the wrapped offset always
                    // lands inside the tripled list.
                    layoutManager.scrollToPositionWithOffset(adapter.getActuallyCount() * 2 - 1, x);
                }
            }
        });

    }

    private void initLegend() {
        adapter = new CustomerPieChartLegendAdapter(pieChart.getLegend());
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlvLegend.setLayoutManager(layoutManager);
        rlvLegend.setAdapter(adapter);
        // Scrolling wraps around and drives the pie's rotation.
        rlvLegend.addOnScrollListener(new RecyclerView.OnScrollListener() {


            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (hasPieData) {
                    int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    int fistXOffset = layoutManager.findViewByPosition(firstVisibleItem).getLeft();
                    // The adapter holds three copies of the entries; near either end the list
                    // jumps one copy's length the other way with the same pixel offset, so the
                    // content looks endless.
                    if (firstVisibleItem < 1) {
                        layoutManager.scrollToPositionWithOffset(adapter.getActuallyCount() + firstVisibleItem, fistXOffset);

                    } else if (lastVisibleItem > adapter.getItemCount() - 2) {
                        layoutManager.scrollToPositionWithOffset(firstVisibleItem - adapter.getActuallyCount(), fistXOffset);
                    }

                    float itemWidth = legendWidth / showMaxLegendCount;
                    scrolledDistance += dx;
                    while (scrolledDistance > itemWidth) {
                        scrolledDistance -= (int) itemWidth;
                    }
                    while (scrolledDistance < -itemWidth) {
                        scrolledDistance += (int) itemWidth;
                    }

                    // dx of 0 comes from the programmatic jumps above, which must not rotate the
                    // pie.
                    if (hasMeasured && dx != 0) {
                        int item = getRealItem(firstVisibleItem);
                        // Pixel distance from the legend's centre to the start of the entry order,
                        // wrapped to be non-negative so it can be divided into an item index.
                        int x = (adapter.getActuallyCount() - 1 - item) * adapter.getItemWidth() + fistXOffset;
                        int d = (legendWidth - adapter.getItemWidth()) / 2;
                        x -= d;
                        while (x < 0) {
                            x += (adapter.getItemWidth() * adapter.getActuallyCount());
                        }
                        // The item under the centre; the summed midpoint gaps up to it give the
                        // rotation relative to slice 0.
                        int index = x / adapter.getItemWidth();
                        float angle = 0;
                        for (int i = 0; i <= index; i++) {
                            angle += getAverageAngle(i);
                        }
                        // A first item that sits exactly at the left edge is counted as a full
                        // item width back, keeping the fractional part consistent with the wrap
                        // above.
                        if (fistXOffset == 0) {
                            fistXOffset = - adapter.getItemWidth();
                        }
                        // Partial angle for the part of the item that is scrolled off the left
                        // edge, in proportion to the gap between the slices around index.
                        float addAngle = fistXOffset * getAverageAngle(index) / adapter.getItemWidth();
                        angle+=addAngle;
                        pieChart.setRotationAngle(getAngleByIndex(0)-angle);
                        pieChart.invalidate();
                    }
                }
            }
        });

        // Adapter positions are converted to slice indices first; tapping the already highlighted
        // slice clears the highlight.
        adapter.setOnItemClickListener(new CustomerPieChartLegendAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                int pos = adapter.getActuallyPos(position);
                scrolledDistance = 0;
                setHighlightTouch(targetIndex == pos ? -1 : pos);
                setTargetLegendByIndex(pos);
            }
        });

        ViewTreeObserver vto = rlvLegend.getViewTreeObserver();
        // Runs before every draw but does work only once per setData, when data is present and the
        // legend has a measured width.
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (!hasMeasured && hasPieData) {
                    legendWidth = rlvLegend.getMeasuredWidth();
                    // The pie's minimum size follows the legend width less a margin converted
                    // through AppUtil.px2dip.
                    pieChart.setMinimumHeight(legendWidth - AppUtil.px2dip(getContext(), 100));
                    pieChart.setMinimumWidth(legendWidth - AppUtil.px2dip(getContext(), 100));
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) pieChart.getLayoutParams();
                    params.setMargins(0, 0, 0, 0);
                    pieChart.setLayoutParams(params);
                    // Item width must be set before setTargetLegendByIndex, whose offsets depend
                    // on it.
                    adapter.setItemWidth(legendWidth / showMaxLegendCount);
                    hasMeasured = true;
                    setTargetLegendByIndex(0);
                }
                // Returning true lets the current draw go ahead.
                return true;
            }
        });
    }

    /**
     * Reduces an adapter position to its entry index by removing whole copies, e.g. with 5
     * entries, position 12 becomes 2.
     */
    private int getRealItem(int i) {
        while (i >= adapter.getActuallyCount()) {
            i -= adapter.getActuallyCount();
        }
        return i;
    }

    /**
     * Angular distance between the midpoints of slice index and the next one, wrapping from the
     * last slice to the first. With draw angles [90, 180, 90], index 0 gives 135 and index 2 gives
     * 90; an out-of-range index gives 0.
     */
    private float getAverageAngle(int index) {
        if (pieChart.getDrawAngles().length != 0 && pieChart.getDrawAngles().length > index) {
            if (index == adapter.getActuallyCount() - 1) {
                return (pieChart.getDrawAngles()[index] + pieChart.getDrawAngles()[0]) / 2;
            } else if (pieChart.getDrawAngles().length > index + 1) {
                return (pieChart.getDrawAngles()[index] + pieChart.getDrawAngles()[index + 1]) / 2;
            }
        }
        return 0;
    }

    private void setPieChartSelectIndex(int index) {
        pieChart.setRotationAngle(getAngleByIndex(index));
        pieChart.invalidate();
    }

    /**
     * Rotation that puts the midpoint of slice index at 90 degrees in the chart's angle frame.
     * With draw angles [90, 180, 90], index 1 has its midpoint at 180, so the result is 450 - 180
     * = 270, and 270 + 180 wraps to 90.
     */
    private float getAngleByIndex(int index) {
        if (pieChart.getDrawAngles() != null && pieChart.getDrawAngles().length > index) {
            float targetAngles = 0;
            for (int i = 0; i <= index; i++) {
                if (i == index) {
                    targetAngles += pieChart.getDrawAngles()[i] / 2;
                } else {
                    targetAngles += pieChart.getDrawAngles()[i];
                }
            }
            // Both branches keep the result in the range 0 to 360.
            return targetAngles < 90 ? 90 - targetAngles : 450 - targetAngles;
        }
        return 0;
    }

    /**
     * @param index 选择的、即是要高亮的下标
     */
    private void setHighlightTouch(int index) {
        if (index != targetIndex) {
            targetIndex = index;
            List<Integer> colorList = new ArrayList<>();
            PieData pieData = pieChart.getData();
            double value;
            boolean showPercent;
            // -1 restores the full palette and shows the total without a percentage.
            if (index == -1) {
                value = ySum;
                pieData.getDataSet().setColors(colors);
                showPercent = false;
            } else {
                // The selected slice keeps its colour and the others alternate between c2 and c3.
                // The extra step on the selected slice shifts the parity: with 5 slices and index
                // 2, the colours run c2, c3, selected, c2, c3.
                int i = 0;
                for (int j = 0; j < pieChart.getData().getDataSet().getEntryCount(); j++) {
                    if (j == index) {
                        i++;
                        colorList.add(colors[index % colors.length]);
                    } else if (i % 2 == 0) {
                        colorList.add(getContext().getResources().getColor(R.color.c2));
                    } else {
                        colorList.add(getContext().getResources().getColor(R.color.c3));
                    }
                    i++;
                }
                pieData.getDataSet().setColors(colorList);
                value = yValues.get(index);
                showPercent = true;
            }

            // A zero total shows the value as a 100% share instead of dividing by zero.
            if (ySum == 0) {
                setContentText(value, 1, showPercent);
            } else {
                setContentText(value, value / ySum, showPercent);
            }
            pieChart.setData(pieData);
            adapter.setLegend(pieChart.getLegend());
            // Legend and adapter are refreshed after setData because the legend colours follow the
            // recoloured slices.
            pieChart.highlightTouch(new Highlight(index, 0));
            adapter.notifyDataSetChanged();

        }
    }

    /**
     * @param value       饼图中心显示的值
     * @param percent     饼图中心显示的百分比
     * @param showPercent 是否显示百分比
     */
    private void setContentText(double value, double percent, boolean showPercent) {
        // percent is a fraction and is scaled by 100 for the format string. Without a formatter
        // the value is shown as plain String.valueOf output.
        if (centerTextValueFormatter != null) {
            if (!showPercent) {
                pieChart.setCenterText(centerTextValueFormatter.getFormattedValue(value));
            } else {
                pieChart.setCenterText(getResources().getString(R.string.values_for_percent, 100 * percent) + "\n" + centerTextValueFormatter.getFormattedValue(value));
            }
        } else {
            if (showPercent) {
                pieChart.setCenterText(getResources().getString(R.string.values_for_percent, 100 * percent) + "\n" + String.valueOf(value));
            } else {
                pieChart.setCenterText(String.valueOf(value));
            }
        }
    }

    /**
     * Scrolls the legend so the item for slice index sits in the middle. The adapter lists entries
     * in reverse, so with 5 entries, index 0 and 3 visible items, pos is 5 - 0 - 1 = 4, which
     * correctIndex moves to 9. The odd-count branch starts at 8, showing entries 1, 0, 4 with
     * entry 0 in the middle.
     */
    private void setTargetLegendByIndex(int index) {
        int pos = adapter.getActuallyCount() - index - showMaxLegendCount / 2;
        pos = correctIndex(pos);
        // With an even count no item sits exactly in the middle, so the list is offset by half an
        // item.
        if (showMaxLegendCount % 2 != 0) {
            layoutManager.scrollToPositionWithOffset(pos - 1, 0);
        } else {
            layoutManager.scrollToPositionWithOffset(pos, legendWidth / showMaxLegendCount / 2);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Moves a position into the middle copy of the tripled list so the scroll target has items on
     * both sides.
     */
    private int correctIndex(int index) {
        if (index < adapter.getActuallyCount()) {
            index += adapter.getActuallyCount();
        } else if (index > adapter.getActuallyCount() * 2) {
            index -= adapter.getActuallyCount();
        }
        return index;
    }

    public PieChart getPieChart() {
        return pieChart;
    }

    /**
     * Interleaves two gradients so neighbouring slices differ in hue. Even indices go from
     * evenBeginColor towards evenEndColor, odd ones from oddBeginColor towards oddEndColor, at
     * ratio i/count. For 6 slices, index 2 blends at 2/6, index 3 at 3/6, and indices 4 and 5 take
     * the end colours directly.
     */
    private int[] getColors(int count) {
        int[] color = new int[count];
        for (int i = 0; i < count; i++) {
            if (i == 0) {
                color[i] = evenBeginColor;
            } else if (i == 1) {
                color[i] = oddBeginColor;
            } else {
                if (i % 2 == 0) {
                    if (i == count - 1 || i == count - 2) {
                        color[i] = evenEndColor;
                    } else {
                        color[i] = blendColor(evenBeginColor, evenEndColor, (float) i / count);
                    }
                } else {
                    if (i == count - 1 || i == count) {
                        color[i] = oddEndColor;
                    } else {
                        color[i] = blendColor(oddBeginColor, oddEndColor, (float) i / count);
                    }
                }
            }
        }
        return color;
    }

    /**
     * Linear interpolation of each RGB channel, truncated to int; ratio 0 returns from and ratio 1
     * returns to.
     */
    private static int blendColor(int from, int to, float ratio) {
        return Color.rgb(
                (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * ratio),
                (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * ratio),
                (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * ratio));
    }

    /**
     * Takes effect on the next centre-text update; the text already shown is not reformatted.
     */
    public void setCenterTextValueFormatter(CustomerValueFormatter centerTextValueFormatter) {
        this.centerTextValueFormatter = centerTextValueFormatter;
    }

    /**
     * Formats the value shown in the pie's centre, either the total or the selected slice's value.
     */
    public interface CustomerValueFormatter {

        String getFormattedValue(double value);
    }

}
