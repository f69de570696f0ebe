/*
 * Converts between a list of picture names and one string that joins them with semicolons.
 */
package com.evsadex.mobile.model;

import com.evsadex.mobile.common.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PictureModel {

    public static final String getMainPicName(String pictures) {
        return StringUtil.isEmpty(pictures) ? null : pictures.split(";")[0];
    }

    public static final List<String> getALLPicName(String pictures) {
        return StringUtil.isEmpty(pictures) ? null :  new ArrayList<>(Arrays.asList(pictures.split(";")));
    }

    public static String getStringPicName(List<String> pictures) {

        String result = null;
        if (pictures != null && !pictures.isEmpty()) {
            result = "";
            for (String pic : pictures) {
                // An empty entry at the front adds no separator, so ["a","b"] gives "a;b" and
                // ["","b"] gives "b"; a null or empty list gives null.
                result += (StringUtil.isEmpty(result) ? "" : ";") + pic;
            }
        }
        return result;
    }
}
