/*
 * Compound view that wraps a LineChart with a title, a detail panel and previous/next buttons.
 * Construction inflates the layout and installs CustomLineChartRender, RotatableXRender and
 * CustomMarkerView, which later code casts back to. setData builds one data set from a map and
 * computes y-axis bounds that start at a whole number and use whole-number steps. selectedIndex is
 * shared by chart taps and the two buttons, and updateSelectedIndex pushes it to the renderers,
 * the title, the detail panel and the marker offset. setYLabelCount, setPrecision and setShowMinus
 * are read by setData, so call them before it.
 */
package com.evsadex.mobile.ui.chart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ValueFormatter;
import com.evsadex.mobile.R;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class CustomLineChart extends LinearLayout {

    private static final int ANIMATE_DURATION = 500;

    Logger logger = Logger.newInstance(CustomLineChart.class);

    private LineChart chart;
    private TextView tvTitle;
    private TextView tvDetailTitle;
    private TextView tvDetail;
    private ImageButton ibPrevious;
    private ImageButton ibNext;
    private LinearLayout llDetail;

    /**
     * -1 means nothing is selected; otherwise it is the x index of the highlighted point, which
     * the buttons keep between 0 and the entry count minus 1.
     */
    private int selectedIndex = -1;

    /**
     * setData replaces this with a fresh instance through initDataSet, so the buttons and
     * updateSelectedIndex read the set built last.
     */
    private LineDataSet dataSet;

    /**
     * Labels parallel to dataSet's entries: label k belongs to the entry with x index k, and
     * getXValue reads this list by selectedIndex.
     */
    private List<String> xValues = new ArrayList<>();

    private ValueFormatter detailFormat;

    /**
     * Scales the padding of 10 that setData adds when every value is 0.
     */
    private float precision = 1f;
    /**
     * When true, an all-zero series also gets room below zero, down to -10 * precision.
     */
    private boolean showMinus;
    /**
     * Chooses the detail panel (true) or the floating marker (false) for showing the selected
     * point.
     */
    private boolean showDetail;

    public CustomLineChart(Context context) {
        super(context);
        init();
    }

    public CustomLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomLineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Points take their x index from the map's iteration order, so pass an ordered map to get
     * ordered labels. They replace the points shown; an empty map (figures not there yet) changes
     * nothing, and a null value fails on floatValue().
     */
    public void setData(Map<String, Double> data) {
        if (data.isEmpty()) {
            return;
        }
        // Clears the old labels and starts a new data set, so points from an earlier call never
        // mix with the new ones.
        xValues.clear();
        initDataSet();
        int i = 0;

        List<Float> tempList = new ArrayList<>();

        for(Map.Entry<String, Double> entry : data.entrySet()) {
            xValues.add(entry.getKey());
            float val = entry.getValue().floatValue();
            tempList.add(val);
            // Entry takes (value, x index); i follows the map's iteration order, so the entry with
            // index k matches xValues.get(k).
            dataSet.addEntry(new Entry(val, i++));
        }

        List<LineDataSet> dataSetList = new ArrayList<>();
        dataSetList.add(dataSet);
        LineData lineData = new LineData(xValues, dataSetList);

        YAxis leftYAxis = chart.getAxisLeft();
        float min = Collections.min(tempList);
        float max = Collections.max(tempList);

        // Example with a label count of 5 and values from 3.2 to 17.5: min floors to 3, distance
        // is 14.5, gap is 14.5 / 4 = 3.625 and ceils to 4, and max becomes 3 + 4 * 4 = 19, giving
        // labels 3, 7, 11, 15, 19.
        min = (float) Math.floor(min);
        float distance = max - min;

        float gap = distance / (leftYAxis.getLabelCount() - 1);
        gap = (float)Math.ceil(gap);

        // Stretches max so the range holds exactly label count minus 1 whole gaps, which keeps
        // every label on a whole number.
        max = min + (leftYAxis.getLabelCount() - 1) * gap;

        // Reached only when every value equals the same whole number, because any positive
        // distance ceils to a gap of at least 1. For all 8, min becomes 4 and max 12. For all -8,
        // the halving gives -4 and -12, which the swap turns into -12..-4. For all 0 with
        // precision 1, the range is 0..10, or -10..10 with showMinus.
        if(max == min) {
            if(max != 0) {
                min = min / 2;
                max = min * 3;
                if(max < min) {
                    float temp = max;
                    max = min;
                    min = temp;
                }
            } else {
                max += 10 * precision;

                if((showMinus))
                    min -= 10 * precision;
            }
        }

        leftYAxis.setAxisMaxValue(max);
        leftYAxis.setAxisMinValue(min);
        // Keeps the axis from being forced down to zero, so the min computed above stays.
        leftYAxis.setStartAtZero(false);

        chart.setData(lineData);
        chart.animateX(ANIMATE_DURATION);

        // 设置动画停止位置
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Calendar.MONTH is zero-based, so in March the renderer gets 2, whatever number of points
        // was passed in. The cast relies on the renderer that initChart installed.
        int stopIndex = calendar.get(Calendar.MONTH);
        ((CustomLineChartRender) chart.getRenderer()).setStopIndex(stopIndex);
    }

    public void setTitleVisibility(int visibility) {
        tvTitle.setVisibility(visibility);
    }

    /**
     * @param count includes origin point
     */
    public void setYLabelCount(int count) {
        // The true flag forces exactly count labels. setData divides its range by count minus 1,
        // so set this before setData.
        chart.getAxisLeft().setLabelCount(count, true);
    }

    public void setShowDetail(boolean showDetail) {
        this.showDetail = showDetail;
        // The marker is turned off whenever the detail panel is in use, so only one of the two
        // shows the selection.
        chart.setDrawMarkerViews(!showDetail);
    }

    /**
     * CustomMarkerView uses this formatter without a null check, so set it before any point can be
     * highlighted while markers are shown.
     */
    public void setMarkerFormatter(ValueFormatter markerFormat) {
        ((CustomMarkerView) chart.getMarkerView()).setValueFormatter(markerFormat);
    }

    public void setLeftAxisValueFormatter(ValueFormatter valueFormat) {
        chart.getAxisLeft().setValueFormatter(valueFormat);
    }

    /**
     * Order matters: initView creates the chart that the later steps configure, and initChart
     * installs the renderer and marker that later casts expect.
     */
    private void init() {
        initView();
        initXAxis();
        initYAxis();
        initChart();
        initDataSet();
    }

    private void initView() {
        inflate(getContext(), R.layout.layout_custom_line_chart, this);

        tvTitle = (TextView) findViewById(R.id.tv_chart_title);
        chart = (LineChart) findViewById(R.id.chart_sales_volumn);
        tvDetail = (TextView) findViewById(R.id.tv_type);
        tvDetailTitle = (TextView) findViewById(R.id.tv_detail_title);
        ibPrevious = (ImageButton) findViewById(R.id.ib_previous);
        ibNext = (ImageButton) findViewById(R.id.ib_next);
        llDetail = (LinearLayout) findViewById(R.id.ll_detail);

        ibPrevious.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button stops at the first point; with nothing selected (-1) it does nothing.
                if(selectedIndex > 0) {
                    selectedIndex--;

                    // update selected index
                    updateSelectedIndex();

                    // Moves the chart's own highlight to match the button step.
                    chart.highlightTouch(new Highlight(selectedIndex, 0));
                }
            }
        });
        ibNext.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // From -1, the first press selects index 0; the button stops at the last entry of
                // the current data set.
                if(selectedIndex < dataSet.getEntryCount() - 1) {
                    selectedIndex++;

                    // update selected index
                    updateSelectedIndex();

                    chart.highlightTouch(new Highlight(selectedIndex, 0));
                }
            }
        });
    }

    private void initXAxis() {
        XAxis xAxis = chart.getXAxis();
        xAxis.setAxisLineWidth(1f);
        xAxis.setLabelsToSkip(0);
        xAxis.setDrawGridLines(false);
        // The dimension comes back in pixels, while the axis setTextSize takes dp and converts it
        // itself, so the value is turned back to dp first.
        float xTextSize = AppUtil.px2dip(getContext(),
                getResources().getDimension(R.dimen.f8));
        xAxis.setTextSize(xTextSize);
        xAxis.setTextColor(getResources().getColor(R.color.c2));
        xAxis.setAxisLineColor(getResources().getColor(R.color.c10));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        // updateSelectedIndex casts getRendererXAxis() back to this type to pass it the selected
        // index.
        RotatableXRender renderer = new RotatableXRender(chart.getViewPortHandler(), chart.getXAxis(),
                chart.getTransformer(YAxis.AxisDependency.LEFT));
        renderer.setHightlightColor(getResources().getColor(R.color.c4));
        chart.setXAxisRenderer(renderer);
    }

    private void initYAxis() {
        // 去除右侧内容
        YAxis rightYAxis = chart.getAxisRight();
        rightYAxis.setEnabled(false);

        YAxis leftYAxis = chart.getAxisLeft();
        // Start-at-zero is off from the start, and setData sets it again together with its bounds.
        leftYAxis.setStartAtZero(false);
        leftYAxis.setAxisLineWidth(1f);
        leftYAxis.enableGridDashedLine(3, 3, 0);
        leftYAxis.setGridColor(getResources().getColor(R.color.c10));
        leftYAxis.setAxisLineColor(getResources().getColor(R.color.c10));
        float yTextSize = AppUtil.px2dip(getContext(),
                getResources().getDimension(R.dimen.f9));
        leftYAxis.setTextSize(yTextSize);
        leftYAxis.setTextColor(getResources().getColor(R.color.c4));
    }

    private void initChart() {
        chart.setExtraRightOffset(10f);
        chart.setDescription(null);
        chart.setScaleEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setNoDataTextDescription("no data");
        chart.setExtraTopOffset(33f);

        // initial customize MarkerView
        CustomMarkerView customMarkerView = new CustomMarkerView(getContext());

        // add marker view to chart
        chart.setMarkerView(customMarkerView);
        // Markers start on; setShowDetail(true) turns them off.
        chart.setDrawMarkerViews(true);

        // setData and updateSelectedIndex cast the renderer back to this type to set the stop
        // index and the circle index.
        CustomLineChartRender renderer = new CustomLineChartRender(chart, chart.getAnimator(),
                chart.getViewPortHandler());
        chart.setRenderer(renderer);
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                // A tap takes its selection from the entry's x index, the same index the buttons
                // step through.
                selectedIndex = e.getXIndex();

                // update selected index
                updateSelectedIndex();
            }

            @Override
            public void onNothingSelected() {
                // Clearing the highlight resets the selection to -1, which hides the detail panel
                // and restores the line colour.
                selectedIndex = -1;

                // update selected index
                updateSelectedIndex();
            }
        });

        Legend legend = chart.getLegend();
        legend.setEnabled(false);
    }

    private void initDataSet() {
        // A new empty set with no label. setData fills it, and c8 is the colour that
        // updateSelectedIndex restores when nothing is selected.
        dataSet = new LineDataSet(null, null);
        dataSet.setDrawCircleHole(true);
        dataSet.setDrawValues(false);
        dataSet.setDrawHorizontalHighlightIndicator(false);
        dataSet.setHighlightLineWidth(1f);
        dataSet.setHighLightColor(getResources().getColor(R.color.c8));
        dataSet.setColor(getResources().getColor(R.color.c8));
        dataSet.setCircleColor(getResources().getColor(R.color.c8));
    }

    /**
     * Passes selectedIndex to both renderers first, even when it is -1, so the drawn circle and
     * axis highlight change together with the text.
     */
    private void updateSelectedIndex() {
        ((CustomLineChartRender) chart.getRenderer()).setCircleIndex(selectedIndex);
        ((RotatableXRender) chart.getRendererXAxis()).setHighlightIndex(selectedIndex);

        if(selectedIndex < 0) {
            dataSet.setColor(getResources().getColor(R.color.c8));
            tvTitle.setText(null);

            if(showDetail && llDetail.getVisibility() == VISIBLE) {
                llDetail.setVisibility(GONE);
            }
        } else {
            // While a point is selected, the line uses c10, and it goes back to c8 when the
            // selection is cleared.
            dataSet.setColor(getResources().getColor(R.color.c10));

            // setData gives x indexes 0..n-1, so looking up by x index returns the selected point.
            float val = dataSet.getEntryForXIndex(selectedIndex).getVal();

            tvTitle.setText(getXValue(selectedIndex));

            if(showDetail && llDetail.getVisibility() != VISIBLE) {
                llDetail.setVisibility(VISIBLE);
            }

            tvDetailTitle.setText(getXValue(selectedIndex));
            if(detailFormat != null) {
                tvDetail.setText(detailFormat.getFormattedValue(val));
            } else {
                tvDetail.setText(String.valueOf(val));
            }

            // The last point gets an offset of its full width to the left, so the marker ends at
            // the point; any other point is centred. With a width of 120, that is -120 or -60.
            if(!showDetail) {
                if(selectedIndex == chart.getXValCount() - 1) {
                    ((CustomMarkerView) chart.getMarkerView())
                            .setXOffset(-chart.getMarkerView().getWidth());
                } else {
                    ((CustomMarkerView) chart.getMarkerView())
                            .setXOffset(-chart.getMarkerView().getWidth()/2);
                }
            }
        }
    }

    private String getXValue(int index) {
        // Throws IndexOutOfBoundsException when index is outside the labels from the last setData.
        return xValues.get(index);
    }

    /**
     * With null, the detail shows String.valueOf of the raw float; for example, 12.5 shows "12.5".
     */
    public void setDetailFormat(ValueFormatter detailFormat) {
        this.detailFormat = detailFormat;
    }

    public float getPrecision() {
        return precision;
    }

    public void setPrecision(float precision) {
        this.precision = precision;
    }

    public boolean isShowMinus() {
        return showMinus;
    }

    public void setShowMinus(boolean showMinus) {
        this.showMinus = showMinus;
    }
}
