/*
 * Groups a brand title with its series names and a map from series to spec lists. The setters
 * store the given references without copying them, so later edits to a list or map passed in show
 * through here.
 */
package com.evsadex.mobile.bean.data;

import java.util.List;
import java.util.Map;

/**
 * A brand with its series, and each series' specs.
 */
public class BrandSeriesSpecBean {
    private String title;
    private List<String> seriesList;
    /**
     * Asking this map for a series it lacks returns null, not an empty list.
     */
    private Map<String, List<String>> specMap;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getSeriesList() {
        return seriesList;
    }

    public void setSeriesList(List<String> seriesList) {
        this.seriesList = seriesList;
    }

    public Map<String, List<String>> getSpecMap() {
        return specMap;
    }

    public void setSpecMap(Map<String, List<String>> specMap) {
        this.specMap = specMap;
    }
}
