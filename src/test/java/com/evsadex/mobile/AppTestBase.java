package com.evsadex.mobile;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.event.CommonEvent;
import com.evsadex.mobile.event.EventType;
import com.evsadex.mobile.module.account.LoginActivity;
import com.evsadex.mobile.module.homepage.MainActivity;
import com.evsadex.mobile.module.homepage.SplashActivity;
import com.facebook.soloader.SoLoader;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a JVM run of the app: the replacement server on loopback with the app's
 * server setting pointing at it, Fresco's native loader in test mode before the Application is
 * created, and helpers that let the main thread run while the app waits for the server.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = AppTestBase.DeviceGeocoder.class)
public abstract class AppTestBase {

    /** The device's geocoding service: every Geocoder finds the address set for the device's place. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        static volatile List<Address> found = Collections.emptyList();

        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return found.subList(0, Math.min(maxResults, found.size()));
        }
    }

    protected static StubServer server;

    /** Records the types of the CommonEvents the app posts. */
    public static class EventLog {
        public final List<EventType> seen = new CopyOnWriteArrayList<>();

        public void onEvent(CommonEvent event) {
            seen.add(event.getType());
        }

        public EventLog listen() {
            AppUtil.getEventBus().register(this);
            return this;
        }
    }

    @BeforeClass
    public static void setUpHost() throws Exception {
        // a device in the app's home time zone, like its server
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        SoLoader.setInTestMode();
        if (server == null) {
            server = new StubServer(0).start();
            System.setProperty("evsadex.server_root_url", server.rootUrl());
        }
    }

    /** The device is on Wi-Fi (the default device is on mobile data only). */
    protected static void useWifi() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(manager).setActiveNetworkInfo(wifi);
    }

    /**
     * Puts the device at a position in the app's map coordinates (BD-09, as the stores' are): its
     * GPS fix is the point that the location SDK turns into that position, and the geocoder finds
     * the address there.
     */
    protected static void placeDevice(double longitude, double latitude, String address) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        double gpsLongitude = longitude;
        double gpsLatitude = latitude;
        for (int i = 0; i < 20; i++) {
            LatLng shown = new CoordinateConverter().from(CoordinateConverter.CoordType.GPS).coord(new LatLng(gpsLatitude, gpsLongitude)).convert();
            gpsLongitude += longitude - shown.longitude;
            gpsLatitude += latitude - shown.latitude;
        }
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(gpsLongitude);
        fix.setLatitude(gpsLatitude);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Address found = new Address(Locale.CHINA);
        found.setAddressLine(0, address);
        DeviceGeocoder.found = Collections.singletonList(found);
    }

    /** A photo as a camera writes it: a JPEG of a coloured picture. */
    protected static File writePhoto(File file, int color) {
        Bitmap picture = Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        new Canvas(picture).drawCircle(800, 600, 300, paint);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    /** Answers the camera request the screen made last: the photo is written where it asked. */
    protected static void takePhoto(Activity screen) {
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
        Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writePhoto(new File(output.getPath()), Color.rgb(40, 120, 60));
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, null);
    }

    /** The texts of a list's row, bound by the list's own adapter, joined by "|". */
    protected static String rowText(RecyclerView list, int position) {
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return texts(holder.itemView);
    }

    /** Taps a list's row, bound by the list's own adapter. */
    protected static void clickRow(RecyclerView list, int position) {
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        holder.itemView.performClick();
    }

    /** The texts of the shown TextViews in a view, joined by "|". */
    protected static String texts(View view) {
        if (view instanceof TextView) {
            return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : "";
        }
        StringBuilder joined = new StringBuilder();
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = texts(((ViewGroup) view).getChildAt(i));
                if (!text.isEmpty()) {
                    joined.append(joined.length() == 0 ? "" : "|").append(text);
                }
            }
        }
        return joined.toString();
    }

    /** Reads the database of the user with this id, and closes it again. */
    protected static <T> T read(String userId, java.util.function.Function<io.realm.Realm, T> query) {
        io.realm.Realm db = AppUtil.getDatabase(userId);
        try {
            return query.apply(db);
        } finally {
            db.close();
        }
    }

    /** The server's rows of the table whose field has the value. */
    protected static List<com.google.gson.JsonObject> rowsOf(String table, String field, String value) {
        List<com.google.gson.JsonObject> rows = new java.util.ArrayList<>();
        for (com.google.gson.JsonObject row : server.rows(table)) {
            if (row.has(field) && row.get(field).getAsString().equals(value)) {
                rows.add(row);
            }
        }
        return rows;
    }

    protected static com.google.gson.JsonObject json(String text) {
        return com.google.gson.JsonParser.parseString(text).getAsJsonObject();
    }

    /** Starts the app and logs in from the login screen it opens; returns the running splash screen. */
    protected static ActivityController<SplashActivity> startAndLogIn(String loginName, String password) {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        bringBack(splash);
        LoginActivity login = nextScreen(LoginActivity.class);
        type(login, R.id.login_name, loginName);
        type(login, R.id.login_pass, password);
        click(login, R.id.login);
        bringBack(splash);
        return splash;
    }

    /** The main screen that the app starts once the user has logged in and the data is synced. */
    protected static MainActivity mainScreen() {
        return Robolectric.buildActivity(MainActivity.class, nextIntent(MainActivity.class)).setup().get();
    }

    /** Runs the main thread until the condition holds, for at most ten seconds; its clock goes with time. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Listens to every event the app posts. */
    public static class Quiet {
        volatile long last = System.currentTimeMillis();

        public void onEvent(Object event) {
            last = System.currentTimeMillis();
        }
    }

    /**
     * Runs the main thread until the app has posted no event and the server has answered every request for
     * half a second, and the app's worker thread has run what it was given since (lists are refilled there
     * without an event): its work is done.
     */
    protected static void settle() {
        Quiet quiet = new Quiet();
        AppUtil.getEventBus().register(quiet);
        java.util.concurrent.atomic.AtomicLong workerDone = new java.util.concurrent.atomic.AtomicLong();
        java.util.concurrent.atomic.AtomicBoolean asked = new java.util.concurrent.atomic.AtomicBoolean();
        waitUntil("the app to settle", () -> {
            if (asked.compareAndSet(false, true)) {
                long posted = System.currentTimeMillis();
                AppUtil.getWorkerHandler().post(() -> {
                    workerDone.set(posted);
                    asked.set(false);
                });
            }
            if (!server.idle()) {
                quiet.last = System.currentTimeMillis();
            }
            return System.currentTimeMillis() - quiet.last > 500 && workerDone.get() > quiet.last + 500;
        });
        AppUtil.getEventBus().unregister(quiet);
        // what the worker handed to the main thread before it was done
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the app to start the screen; earlier starts of other screens are passed over. */
    protected static Intent nextIntent(Class<? extends Activity> screen) {
        Intent[] started = new Intent[1];
        waitUntil(screen.getSimpleName() + " to start", () -> {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null && screen.getName().equals(intent.getComponent().getClassName())) {
                started[0] = intent;
            }
            return started[0] != null;
        });
        return started[0];
    }

    private static final List<ActivityController<? extends Activity>> opened = new CopyOnWriteArrayList<>();

    /** Waits for the app to start the screen, and opens it as the system would. */
    protected static <T extends Activity> T nextScreen(Class<T> screen) {
        return open(Robolectric.buildActivity(screen, nextIntent(screen)));
    }

    private static <T extends Activity> T open(ActivityController<T> screen) {
        return track(screen).setup().get();
    }

    /** Keeps the screen among those the system closes (closeFinished, clearTop). */
    protected static <T extends Activity> ActivityController<T> track(ActivityController<T> screen) {
        opened.add(screen);
        return screen;
    }

    /**
     * The app brought back an open screen with FLAG_ACTIVITY_CLEAR_TOP: the screens opened above
     * it close, as the system closes them.
     */
    protected static void clearTop(Class<? extends Activity> screen) {
        assertTrue((nextIntent(screen).getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        boolean above = false;
        for (ActivityController<? extends Activity> open : opened) {
            if (above) {
                open.get().finish();
            }
            above |= open.get().getClass() == screen;
        }
        closeFinished();
    }

    /** The user goes back from the open screens of that class: they finish and close. */
    protected static void back(Class<? extends Activity> screen) {
        for (ActivityController<? extends Activity> open : opened) {
            if (open.get().getClass() == screen) {
                open.get().finish();
            }
        }
        closeFinished();
    }

    /** The screens opened here that have finished are destroyed, as the system does once they have closed. */
    protected static void closeFinished() {
        for (ActivityController<? extends Activity> screen : opened) {
            if (screen.get().isFinishing()) {
                screen.pause().stop().destroy();
                opened.remove(screen);
            }
        }
    }

    /** Opens the screen that the caller started last for a result; returnResult hands its result back. */
    protected static <T extends Activity> T nextScreenForResult(Activity caller, Class<T> screen) {
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(Robolectric.buildActivity(screen, intent));
    }

    /** Hands the result a finished screen set back to the screen that started it for one. */
    protected static void returnResult(Activity caller, Activity finished) {
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** Hands an intent to a running screen that is brought back to the top (onNewIntent). */
    protected static void bringBack(ActivityController<? extends Activity> running) {
        running.pause().newIntent(nextIntent(running.get().getClass())).resume();
    }

    protected static void waitForToast(String text) {
        waitUntil("toast '" + text + "'", () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    protected static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    /** Whether the view and every view around it are shown. */
    protected static boolean shown(View view) {
        for (View around = view; around != null; around = around.getParent() instanceof View ? (View) around.getParent() : null) {
            if (around.getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        return true;
    }

    /** Whether the laid-out view shows something: a word, a picture, a background or such a child. */
    private static boolean showsSomething(View view) {
        if (view.getVisibility() != View.VISIBLE || view.getMeasuredWidth() == 0 || view.getMeasuredHeight() == 0) {
            return false;
        }
        if (view.getBackground() != null || view instanceof android.widget.ImageView && ((android.widget.ImageView) view).getDrawable() != null
                || view instanceof TextView && ((TextView) view).getText().length() > 0) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (showsSomething(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    /** Taps a view as a user does: it must be shown, with a size and something to see; a list's row is laid out first. */
    protected static void tap(View view) {
        View root = view;
        while (root.getParent() instanceof View) {
            root = (View) root.getParent();
        }
        if (root.isAttachedToWindow()) {
            shadowOf(Looper.getMainLooper()).idle();
        } else {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        }
        assertTrue(view.getResources().getResourceEntryName(view.getId()) + " can't be seen or tapped", shown(view) && showsSomething(view));
        view.performClick();
    }

    protected static void assertText(String expected, Activity screen, int id) {
        assertEquals(expected, ((TextView) screen.findViewById(id)).getText().toString());
    }
}
