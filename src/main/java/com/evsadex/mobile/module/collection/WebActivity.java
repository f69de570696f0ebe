/*
 * Shows a web page named by an intent extra and exposes the shared WebModel to the page's scripts
 * under the name given in a second extra. The activity registers itself as the model's exit
 * listener. onBackAction steps back through the history or finishes, and onExitWebView finishes.
 * Both the back key and onBackPressed only call the page's onBackEvent() script, so leaving
 * depends on that script. The title follows the page, a progress bar tracks loading, and a double
 * tap on the title scrolls to the top.
 */
package com.evsadex.mobile.module.collection;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.InjectView;

import com.evsadex.mobile.R;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.BaseActivity;
import com.evsadex.mobile.common.ToastUtil;
import com.evsadex.mobile.model.AppModel;
import com.evsadex.mobile.model.WebModel;

public class WebActivity extends BaseActivity implements WebModel.OnExitWebViewListener {

    /**
     * Keys for the intent extras read in initData; callers should use these constants, not
     * literals.
     */
    public static final String URL = "rul";
    public static final String DISPOSE = "dispose";

    @InjectView(R.id.web_view)
    WebView webView;
    @InjectView(R.id.pb_loading)
    ProgressBar pbLoading;

    private WebModel webModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        initData();
    }

    private void initData(){
        String url = getIntent().getStringExtra(URL);
        String dispose = getIntent().getStringExtra(DISPOSE);

        // A missing or empty URL shows a toast and closes the screen; the web view is never set
        // up, and webModel stays null.
        if(TextUtils.isEmpty(url)){
            ToastUtil.toast(R.string.web_url_error);
            finish();
        } else {
            initWebView(url, dispose);
        }

        actionTitle.setOnClickListener(view -> onTitleDoubleClick());
    }

    @SuppressLint({"NewApi", "SetJavaScriptEnabled"})
    private void initWebView(String url, String dispose) {
        // Captured once from the starting URL; later links are compared against this host.
        String host = Uri.parse(url).getHost();
        webModel = AppModel.INSTANCE.getWebModel();
        // The dispose extra becomes the script-side name of the model.
        webView.addJavascriptInterface(webModel, dispose);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setGeolocationEnabled(true);

        webModel.setOnExitWebViewListener(this);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only the app's own pages open here, with its bridge; another site opens outside.
                if (TextUtils.equals(host, Uri.parse(url).getHost())) {
                    view.loadUrl(url);
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
                // Returning true in both branches stops the WebView from loading the link itself,
                // since same-host links were already loaded explicitly.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String newUrl) {
                WebActivity.this.setTitle(view.getTitle());
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load instead of proceeding.
                handler.cancel();
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress >= 100) {
                    pbLoading.setVisibility(View.GONE);
                } else {
                    pbLoading.setVisibility(View.VISIBLE);
                    // Small values are raised to 5, so progress 2 draws at 5 and the bar is
                    // visible as soon as loading starts.
                    pbLoading.setProgress(newProgress < 5 ? 5 : newProgress);
                }

                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                WebActivity.this.setTitle(title);
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback
                    callback) {
                // Grants location to the requesting origin without retaining the grant, so the
                // page never sees a prompt.
                callback.invoke(origin, true, false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });

        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back does not close the activity directly; the page's script
        // decides.
        sendJsBackEvent();
    }

    private void onTitleDoubleClick() {
        // The first tap arms a flag that clears after 1500 ms. A tap at 0 ms arms it, and a second
        // tap at 800 ms scrolls to the top. The flag is not cleared by scrolling, so further taps
        // inside the window also scroll.
        if (webModel.isDoubleScrollToTop()) {
            webView.scrollTo(0, 0);
        } else {
            webModel.setDoubleScrollToTop(true);
            AppUtil.getHandler().postDelayed(() -> webModel.setDoubleScrollToTop(false), 1500);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here before onBackPressed would run; both paths reach the same script
        // call.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            sendJsBackEvent();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected boolean needRegisterEventBus() {
        // Returns false to BaseActivity's check, since this screen declares no event handlers.
        return false;
    }

    @Override
    public void onExitWebView() {
        finish();
    }

    @Override
    public void onBackAction() {
        // Steps back through the page history first and closes only when none is left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    // Back navigation is handled by the page's onBackEvent() script
    private void sendJsBackEvent(){
        try {
            // evaluateJavascript needs API 19; older versions run the same call through a
            // javascript: URL. The script's result is ignored.
            if (Build.VERSION.SDK_INT >= 19) {
                webView.evaluateJavascript("javascript:onBackEvent();", value -> {});
            } else {
                webView.loadUrl("javascript:onBackEvent();");
            }
        } catch (Exception e) {
            // An exception is printed and swallowed, and that back press then has no effect.
            e.printStackTrace();
        }
    }
}
