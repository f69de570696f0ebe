/*
 * Drives the shop information screens, which open pages of the test server in a WebActivity, and
 * checks those pages and the bridge object the view exposes as appInfoDispose. The WebView shadow
 * only records which addresses were loaded, so the page helper fetches the content straight from
 * the server. The bridge's user JSON supplies the login name that each fetched address is queried
 * with. The bridge's back and exit calls end the screen, and a new shop is posted as a form and
 * read back from the server's t_shop_info rows.
 */
package com.evsadex.mobile.module.more;

import android.content.Intent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evsadex.mobile.AppTestBase;
import com.evsadex.mobile.R;
import com.evsadex.mobile.model.WebModel;
import com.evsadex.mobile.module.collection.WebActivity;
import com.evsadex.mobile.module.homepage.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShopInfoCollectionTest extends AppTestBase {

    /** What the WebView reads at the address, or sends there as a form. */
    private static String page(String address, String form) throws Exception {
        // No request method is set, so it stays GET unless a form is given; enabling output below
        // makes HttpURLConnection send the form as a POST.
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        if (form != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        // A non-success status makes getInputStream throw, so a server error fails the test
        // instead of being read as a page.
        try (InputStream in = connection.getInputStream()) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // body as one token; an empty body makes it throw NoSuchElementException.
            return new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
    }

    @Test
    public void theShopInformationPagesOpenInTheWebViewWithTheAppsBridge() throws Exception {
        useWifi();
        startAndLogIn("salesman", "sales123");
        MainActivity main = mainScreen();
        assertEquals(View.VISIBLE, main.findViewById(R.id.rb_menu_collect).getVisibility());

        // the bound stores' page, with the bridge that tells it the user and takes it back
        click(main, R.id.tv_store_bound);
        WebActivity web = nextScreen(WebActivity.class);
        WebView view = (WebView) web.findViewById(R.id.web_view);
        // The shadow only records the address the activity asked to load; nothing is fetched by
        // the view here.
        String address = shadowOf(view).getLastLoadedUrl();
        assertEquals(server.rootUrl() + "/static/module/shopInfo/clientList.html", address);
        // The bridge is looked up under the same name the page's script calls, and getUser gives
        // the logged-in user as JSON text.
        WebModel bridge = (WebModel) shadowOf(view).getJavascriptInterface("appInfoDispose");
        JsonObject user = json(bridge.getUser());
        assertEquals("salesman", user.get("login_name").getAsString());
        // The login goes in as a query parameter, so the list depends on that salesman: his two
        // bound stores appear and West Gate Store does not.
        String bound = page(address + "?login=" + user.get("login_name").getAsString(), null);
        assertTrue(bound.contains("appInfoDispose.getUser()") && bound.contains("onBackEvent") && bound.contains("onExitWebView"));
        assertTrue(bound.contains("Fresh Mart") && bound.contains("Harbour Grocery"));
        assertFalse(bound.contains("West Gate Store"));
        // a link to another site opens outside the app, its own pages in the view; a page whose certificate fails is not shown
        WebViewClient client = shadowOf(view).getWebViewClient();
        // Returning true tells the WebView the app handled the address, and the unchanged last
        // loaded address shows the view itself did not load it.
        assertTrue(client.shouldOverrideUrlLoading(view, "http://example.org/offer.html"));
        assertEquals(address, shadowOf(view).getLastLoadedUrl());
        Intent outside = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " http://example.org/offer.html", outside.getAction() + " " + outside.getDataString());
        // The result is not checked for the server's own page; what counts is that the same view
        // loads it.
        client.shouldOverrideUrlLoading(view, server.rootUrl() + "/static/module/shopInfo/shopList.html");
        assertEquals(server.rootUrl() + "/static/module/shopInfo/shopList.html", shadowOf(view).getLastLoadedUrl());
        // A one-element array holds the flag because the anonymous handler can only capture
        // effectively final locals; the error argument passed is null.
        boolean[] cancelled = {false};
        client.onReceivedSslError(view, new SslErrorHandler() {
            @Override
            public void cancel() {
                cancelled[0] = true;
            }
        }, null);
        assertTrue(cancelled[0]);
        // The bridge's back call ends the whole screen, which isFinishing confirms.
        bridge.onBackAction();
        assertTrue(web.isFinishing());

        // the stores not bound to him
        click(main, R.id.tv_store_not_bound);
        WebView notBound = (WebView) nextScreen(WebActivity.class).findViewById(R.id.web_view);
        String others = page(shadowOf(notBound).getLastLoadedUrl() + "?login=salesman", null);
        assertTrue(others.contains("West Gate Store") && !others.contains("Fresh Mart"));

        // a new store's information is sent from its page
        click(main, R.id.tv_store_add);
        WebActivity add = nextScreen(WebActivity.class);
        String form = shadowOf((WebView) add.findViewById(R.id.web_view)).getLastLoadedUrl() + "?login=salesman";
        assertTrue(page(form, null).contains("<form"));
        // Posting the fields returns a page that names the new shop; the + signs are form-encoded
        // spaces, so the stored title reads Lake Kiosk.
        assertTrue(page(form, "title=Lake+Kiosk&address=Lake+Road+5&contacts=Sun+Li&mobile=13600136000").contains("Lake Kiosk"));
        // Only the table's first row is read, so the check relies on the new shop being that row;
        // its reported_by is 5001, the employee id the visit checks also use for this salesman.
        JsonObject shop = server.rows("t_shop_info").get(0);
        assertEquals("Lake Kiosk|Lake Road 5|5001", shop.get("title").getAsString() + "|" + shop.get("address").getAsString()
                + "|" + shop.get("reported_by").getAsString());
        ((WebModel) shadowOf((WebView) add.findViewById(R.id.web_view)).getJavascriptInterface("appInfoDispose")).onExitWebView();
        assertTrue(add.isFinishing());
    }
}
