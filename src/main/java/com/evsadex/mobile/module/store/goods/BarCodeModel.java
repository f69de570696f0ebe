/*
 * Keeps a queue of all-digit barcodes waiting to be checked, and a set of scraped product details
 * waiting to be uploaded, both persisted in shared preferences under KEY_WAIT_CHECK and
 * KEY_BARCODE_INFO. checkAndGetBarcodeInfo asks the server about the head of the queue: a recorded
 * code is dropped, while an unrecorded one goes to getBarcodeInfo, which fetches the barcode
 * site's page on a pool thread, parses it with parseResult, stores the detail as JSON and then
 * removes the code on the handler. uploadBarcodeInfo sends every stored detail in one request and
 * deletes what it sent on success. The isCollecting and isUploading flags stop a second check or
 * upload from starting while one is in flight.
 */
package com.evsadex.mobile.module.store.goods;

import android.support.annotation.NonNull;
import android.webkit.WebView;

import com.evsadex.mobile.bean.data.BaseDataBean;
import com.evsadex.mobile.common.CONFIG;
import com.evsadex.mobile.bean.data.CodeCompleteDataBean;
import com.evsadex.mobile.bean.data.PostBarcodeDetail;
import com.evsadex.mobile.bean.data.WrappedDataBean;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.BaseApplication;
import com.evsadex.mobile.common.Logger;
import com.evsadex.mobile.common.StringUtil;
import com.evsadex.mobile.network.CollectionNetwork;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;
import retrofit.converter.GsonConverter;

public class BarCodeModel {

  private Logger logger = Logger.newInstance(BarCodeModel.class);

  /**
   * Set before checkBarcode; cleared when a barcode is removed, when the server reports no
   * success, on network failure or on an exception while fetching details; while true,
   * checkAndGetBarcodeInfo returns at once.
   */
  private boolean isCollecting;

  /**
   * Set before putBarcodeDetail and cleared in both of its callbacks.
   */
  private boolean isUploading;

  private static final String KEY_WAIT_CHECK = "wait_check_barcode_sp";

  /**
   * Holds JSON strings of PostBarcodeDetail objects, not raw barcodes.
   */
  private static final String KEY_BARCODE_INFO = "barcode_info_sp";

  private CollectionNetwork network;

  /**
   * In-memory mirror of KEY_WAIT_CHECK; index 0 is the next code checked, and after a restart the
   * order follows the stored set's iteration order.
   */
  private List<String> barcodeList;

  private BarCodeModel() {
    network = AppUtil.getHttpRestService(CollectionNetwork.class, 3);
    barcodeList = new ArrayList<>();

    // Reloads codes left pending from earlier runs; an absent key yields an empty set.
    Set<String> cacheCode = AppUtil.getSharedPreferences().getStringSet(KEY_WAIT_CHECK, new LinkedHashSet<String>());

    barcodeList.addAll(cacheCode);
  }

  /**
   * The JVM initializes this holder on the first getInstance call, so the constructor runs once,
   * lazily.
   */
  private static class SingletonHolder {
    final static BarCodeModel INSTANCE = new BarCodeModel();
  }

  public static BarCodeModel getInstance() {
    return SingletonHolder.INSTANCE;
  }

  /**
   * 检查条码信息
   */
  public void checkAndGetBarcodeInfo() {
    if (isCollecting || barcodeList == null || barcodeList.isEmpty()) {
      return;
    }
    // The head is only read here; it leaves the queue through updateBarcode(barcode, false) once
    // the server says it is complete or its details were fetched.
    final String barcode = barcodeList.get(0);
    isCollecting = true;
    network.checkBarcode(barcode, new Callback<WrappedDataBean<CodeCompleteDataBean>>() {
      @Override
      public void success(WrappedDataBean<CodeCompleteDataBean> dataBean, Response response) {
        logger.d("%s 已经录入:%s", barcode, dataBean.getData().isComplete());
        // Not succeeded keeps the code at the head and clears the flag so the next tick retries
        // it; when details are fetched, isCollecting stays set until getBarcodeInfo ends.
        if (dataBean.getData().isSucceed()) {
          if (dataBean.getData().isComplete()) {
            updateBarcode(barcode, false);
          } else {
            getBarcodeInfo(barcode);
          }
        } else {
          isCollecting = false;
        }
      }

      @Override
      public void failure(RetrofitError error) {
        isCollecting = false;
      }
    });
  }

  /**
   * 上传条码的详情
   */
  public void uploadBarcodeInfo() {
    // This copy is also the exact set removed after success, so details stored while the request
    // is running stay for the next upload.
    final Set<String> codeDetail = new HashSet<>(AppUtil.getSharedPreferences().getStringSet(KEY_BARCODE_INFO, new LinkedHashSet<String>()));
    if (isUploading || codeDetail.isEmpty()) {
      return;
    }
    isUploading = true;

    Set<PostBarcodeDetail> barcodeLibsBeanSet = new HashSet<>();
    for (String detail : codeDetail) {
      barcodeLibsBeanSet.add(AppUtil.getGson().fromJson(detail, PostBarcodeDetail.class));
    }
    Map<String, Set<PostBarcodeDetail>> map = new HashMap<>();
    // All details go in one request, under the key barcodeLibs.
    map.put("barcodeLibs", barcodeLibsBeanSet);
    network.putBarcodeDetail(map, new Callback<WrappedDataBean<BaseDataBean>>() {
      @Override
      public void success(WrappedDataBean<BaseDataBean> dataBean, Response response) {
        logger.d("上传code详情");
        // Without success the stored details are kept and resent on the next upload.
        if (dataBean.getData().isSucceed()) {
          updateBarcodeDetail(codeDetail, false);
        }
        isUploading = false;
      }

      @Override
      public void failure(RetrofitError error) {
        isUploading = false;
      }
    });
  }

  /**
   * 添加条码标识，等待网络服务器判断当前是否已经录入
   *
   * @param code 条码
   */
  public void addBarCode(@NonNull String code) {
    if (barcodeList == null) {
      barcodeList = new ArrayList<>();
    }
    // Only digits are accepted, and a code already queued is ignored; because of the star, an
    // empty string also matches.
    if (Pattern.compile("^[0-9]*$").matcher(code).matches() && !barcodeList.contains(code)) {
      updateBarcode(code, true);
    }
  }

  /**
   * 更新条形码
   *
   * @param code code
   * @param isAdd 添加或者删除
   */
  private synchronized void updateBarcode(String code, boolean isAdd) {
    // A copy of the set read here is changed, and a new HashSet copy is what gets written back.
    // The stored value is replaced as a whole.
    Set<String> cashCode = new HashSet<>(AppUtil.getSharedPreferences().getStringSet(KEY_WAIT_CHECK, new LinkedHashSet<String>()));
    if (isAdd) {
      cashCode.add(code);
      barcodeList.add(code);
    } else {
      cashCode.remove(code);
      barcodeList.remove(code);
      // Removing a code ends its check, so the next call may start on the new head.
      isCollecting = false;
    }
    logger.d("更新条码:%s,已缓存数量:%s", isAdd ? "添加" : "删除", cashCode.size());
    AppUtil.setSharedPreferencesValue(KEY_WAIT_CHECK, new HashSet<String>(cashCode));
  }

  /**
   * 更新条形码详情
   *
   * @param code code
   * @param isAdd 添加或者删除
   */
  private synchronized void updateBarcodeDetail(Set<String> code, boolean isAdd) {
    // Read, change and write back the whole set; synchronized keeps an add from getBarcodeInfo and
    // a removal after an upload from running at once on this instance.
    Set<String> cacheCodeDetail = new HashSet<>(AppUtil.getSharedPreferences().getStringSet(KEY_BARCODE_INFO, new LinkedHashSet<String>()));
    if (isAdd) {
      cacheCodeDetail.addAll(code);
    } else {
      cacheCodeDetail.removeAll(code);
    }
    logger.d("更新条码详情:%s,已缓存数量:%s", isAdd ? "添加" : "删除", cacheCodeDetail.size());
    AppUtil.setSharedPreferencesValue(KEY_BARCODE_INFO, new HashSet<String>(cacheCodeDetail));
  }

  /**
   * A separate adapter aimed at CONFIG.BARCODE_SITE_URL with Gson conversion and no logging, built
   * anew on each call.
   */
  private RestAdapter getHttpRestAdapter() {
    return new RestAdapter.Builder()
        .setEndpoint(CONFIG.BARCODE_SITE_URL)
        .setLogLevel(RestAdapter.LogLevel.NONE)
        .setConverter(new GsonConverter(AppUtil.getGson()))
        .setClient(new OkClient(AppUtil.generateCustomerOkHttp()))
        .build();
  }

  /**
   * 获取条形码的详情
   *
   * @param barcode 条形码
   */
  private void getBarcodeInfo(String barcode) {
    String referer = CONFIG.BARCODE_SITE_URL + "/searchResult2.aspx";
    // The user agent comes from a new WebView created on the calling thread, before the background
    // task starts.
    String userAgent = new WebView(BaseApplication.getContext()).getSettings().getUserAgentString();

    final CollectionNetwork codeNetwork = getHttpRestAdapter().create(CollectionNetwork.class);
    // The request and parsing run on the pool thread; storing results and removing the code are
    // posted back through the handler.
    AppUtil.getThreadPool().execute(() -> {
      try {
        Response response = codeNetwork.getCodeInfo(barcode, userAgent, referer);
        // The page body is decoded as GB2312.
        String result = StringUtil.readToString(response.getBody().in(), "gb2312");
        PostBarcodeDetail bean = parseResult(result, barcode);

        // Null means parseResult found no result block with children.
        String json = bean == null ? null : AppUtil.getGson().toJson(bean);
        AppUtil.getHandler().post(() -> {
          if (json != null) {
            logger.d("获取code%s详情:%s", barcode, bean.toString());
            Set<String> detailSet = new HashSet<>();
            detailSet.add(json);
            updateBarcodeDetail(detailSet, true);
          } else {
            logger.d("code%s没有结果", barcode);
          }
          // The code is removed whether or not a detail was found, so a code with no result is not
          // fetched again; this also clears isCollecting.
          updateBarcode(barcode, false);
        });
      } catch (Exception e) {
        // The code stays at the head of the queue and is retried on a later check.
        logger.d("获取详情失败");
        isCollecting = false;
      }
    });
  }

  /**
   * Uses the first div whose class attribute is exactly result and that has children; fields whose
   * elements are missing stay unset, and null is returned when no such div exists.
   */
  private PostBarcodeDetail parseResult(String html, String code) {
    Elements elements = Jsoup.parse(html).select("div[class=result]");
    for (Element element : elements) {
      if (element.children().isEmpty()) {
        continue;
      }
      PostBarcodeDetail detail = new PostBarcodeDetail();
      detail.setBarcode(code);
      Elements childrenElements = element.children();

      if (!childrenElements.select("dl[class=p-supplier]").select("dd").isEmpty()) {
        detail.setBrand(childrenElements.select("dl[class=p-supplier]").select("dd").get(0).text());
      }
      if (!childrenElements.select("a[id=repList_ctl00_firmLink]").isEmpty()) {
        detail.setCompany(childrenElements.select("a[id=repList_ctl00_firmLink]").get(0).text());
      }
      if (!childrenElements.select("a[id=repList_ctl00_herl]").isEmpty()) {
        detail.setImage(childrenElements.select("a[id=repList_ctl00_herl]").get(0).attr("href"));
      }
      // Positions in the p-info list: 1 is the name, 2 the spec, 3 the description; 0 is not used.
      // With three dd entries, the name and spec are set and the description is not.
      Elements infoElements = childrenElements.select("dl[class=p-info]").select("dd");
      if (infoElements.size() > 3) {
        detail.setDescrip(infoElements.get(3).text());
      }
      if (infoElements.size() > 2) {
        detail.setSpec(infoElements.get(2).text());
      }
      if (infoElements.size() > 1) {
        detail.setName(infoElements.get(1).text());
      }
      return detail;
    }
    return null;
  }


}
