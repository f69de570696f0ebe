/*
 * Static helpers built around the application Context that init captures, plus lazily created
 * singletons that depend on it: shared preferences, manifest metadata, a configured Gson, Retrofit
 * adapters keyed by API version, thread pools and a worker Handler, each in a holder class that is
 * initialized on first access. init must run before any helper that reads the context, because
 * several holders read it in their static initializers, and initDataBase, which init calls,
 * already uses the preferences holder. Network errors from every adapter pass through one handler
 * that posts an HttpErrorEvent on the default EventBus. The reflection helpers find methods by
 * name or by EventListener annotation, cache them in small LRU caches, and dispatch them on the
 * thread that an InvokeMethodPolicy annotation selects.
 */
package com.evsadex.mobile.common;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.LruCache;
import android.util.SparseArray;
import android.view.WindowManager;

import com.baidu.mapapi.SDKInitializer;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.evsadex.mobile.bean.data.WhereExpr;
import com.evsadex.mobile.event.CommonEvent;
import com.evsadex.mobile.event.EventListener;
import com.evsadex.mobile.event.EventType;
import com.evsadex.mobile.event.HttpErrorEvent;
import com.squareup.okhttp.OkHttpClient;

import de.greenrobot.event.EventBus;

import io.realm.Realm;
import io.realm.RealmObject;

import java.io.File;
import java.io.FilenameFilter;
import java.lang.reflect.Method;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpCookie;
import java.net.URI;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;
import retrofit.converter.GsonConverter;

/**
 * 描述：APP一些的实用方法
 *
 */
public class AppUtil {
    private static final Logger logger = Logger.newInstance(AppUtil.class);
    /**
     * Bound to the main looper, so runnables posted to it run on the UI thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Captured once at class load; isUiThread compares threads against it by identity.
     */
    private static final Thread uiThread = Looper.getMainLooper().getThread();
    /**
     * ConcurrentHashMap rejects null keys and values, so storing null throws NullPointerException
     * instead of clearing the entry.
     */
    private static final Map<String, Object> appValueHolder = new ConcurrentHashMap<>();
    /**
     * Maps a class name to a table from event type to listener method, holding at most 10 classes
     * and evicting the least recently used.
     */
    private static final LruCache<String, Map<EventType, Method>> eventListenerCache = new LruCache<>(10);
    /**
     * Keyed by class name, a dot and method name, holding at most 20 lookups.
     */
    private static final LruCache<String, Method> methodInfoCache = new LruCache<>(20);
    /**
     * Set once by init and read by most helpers and by the holder classes' static initializers.
     */
    private static Context context;
    /**
     * Guarded by the class lock through the synchronized getter and setter.
     */
    private static Activity topActivity;

    /**
     * 初始化环境实例
     *
     * @param context 应用上下文
     */
    public static void init(Context context) {
        // Only the first call takes effect, and later calls are ignored even with another context.
        // The context is assigned before initDataBase because the preferences holder reads it.
        if (AppUtil.context == null) {
            AppUtil.context = context;
            initDataBase(); // 初始化数据库
            Fresco.initialize(context);  //初始化Fresco, 应用程序只需要在程序启动时调用一次。
            SDKInitializer.initialize(context);  //初始化百度地图, 应用程序只需要在程序启动时调用一次。
        }
    }

    /**
     * 取应用上下文
     *
     * @return App上下文
     */
    public static Context getContext() {
        return context;
    }

    /**
     * 取应用最顶层的Activity
     *
     * @return Activity
     */
    public synchronized static Activity getTopActivity() {
        return topActivity;
    }

    /**
     * 设置应用最顶层的Activity
     *
     * @param activity 顶层Activity
     */
    public synchronized static void setTopActivity(Activity activity) {
        topActivity = activity;
    }

    /**
     * 取服务
     *
     * @param name the service name
     * @return <T>
     */
    public static <T> T getSystemService(String name) {
        // Unchecked cast, so if T does not match the service's class the ClassCastException shows
        // up at the caller's assignment.
        return (T) context.getSystemService(name);
    }

    // 取网络连接服务
    public static ConnectivityManager getConnectivityManager() {
        return getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    // 取定位服务
    public static LocationManager getLocationManager() {
        return getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * 判断网络是否可用
     *
     * @return true 可用
     */
    public static boolean isNetworkAvailable() {
        // getActiveNetworkInfo returns null when no network is active, and that case counts as
        // unavailable.
        NetworkInfo info = getConnectivityManager().getActiveNetworkInfo();
        return (info != null && info.isConnected());
    }

    /**
     * 判断 Wifi 网络是否可用
     *
     * @return true 可用
     */
    public static boolean isWifiAvailable() {
        // Looks only at the Wi-Fi network, whichever network is currently active.
        NetworkInfo info = getConnectivityManager().getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return (info != null && info.isConnected());
    }

    /**
     * 判断移动网络是否可用
     *
     * @return true 可用
     */
    public static boolean isMobileNetworkAvailable() {
        NetworkInfo info = getConnectivityManager().getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        return (info != null && info.isConnected());
    }

    /**
     * 取系统事件总线(同步和异步都支持)
     *
     * @return EventBus
     */
    public static EventBus getEventBus() {
        return EventBus.getDefault();
    }

    /**
     * 取数据库
     *
     * @return Realm
     */
    public static Realm getDatabase(String dbFilePrefix) {
        // An empty prefix gives "evsadex_realm.db", and prefix "u1" gives "u1_evsadex_realm.db".
        String fileName = StringUtil.isEmpty(dbFilePrefix) ? "evsadex_realm.db" :  dbFilePrefix + "_evsadex_realm.db";
        // Each distinct prefix opens its own file, so data stored under different prefixes stays
        // separate.
        return Realm.getInstance(context, fileName);
    }

    /**
     * 删除数据库文件
     *
     * @param dbFileName 数据库文件名
     */
    public static boolean delDatabaseFile(String dbFileName) {
        File dbFile = FileSystem.InternalFileStore.getFile(dbFileName, false);
        // Returns the result of File.delete, which is false when the file is absent or cannot be
        // removed.
        return dbFile.delete(); // TODO 是否需要把数据库相关文件一起删除
    }

    /**
     * 初始化数据库，这里主要针对升级而新加内容
     */
    public static void initDataBase() {
        SharedPreferences sp = AppUtil.getSharedPreferences();
        // A missing key reads as version 1, so a first install or a store written before
        // versioning counts as outdated.
        int lastDBVersion = sp.getInt("key_database_version", 1);
        // Raising this number makes the next start delete the matching database files and clear
        // all preferences.
        int currDBVersion = 15;
        // For example, a stored 14 against the current 15 deletes the files, clears the
        // preferences and stores 15, while a stored 15 changes nothing.
        if (lastDBVersion < currDBVersion) {

            // 查询需要删除的数据库文件名
            String[] fileNames = FileSystem.InternalFileStore.getRootDir().list(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String filename) {
                    // Matches both names built by getDatabase, for example "evsadex_realm.db" and
                    // "u1_evsadex_realm.db".
                    Pattern p = Pattern.compile("^\\S*laimi_realm.db$");
                    Matcher m = p.matcher(filename);
                    return m.matches();
                }
            });
            // 删除数据库文件
            for (int i = 0; i < fileNames.length; i++) {
                delDatabaseFile(fileNames[i]);
                logger.d("删除数据库文件：%s", fileNames[i]);
            }
            // 清空所有私有配置并记录当前数据库版本号
            sp.edit().clear().putInt("key_database_version", currDBVersion).commit(); // 同步提交
        }
        // 处理应用/数据版本失常问题，比如应用回退到更低的版本等
        if (lastDBVersion > currDBVersion) {
            // A stored version above the current one is only rewritten to the current value; no
            // files are deleted and the other preferences are kept.
            sp.edit().putInt("key_database_version", currDBVersion).commit(); // 同步提交
        }
    }

    /**
     * 取Gson对象实例
     *
     * @return Gson
     */
    public static Gson getGson() {
        // The holder builds the Gson on the first call, and later calls return that same instance.
        return GsonHolder.INSTANCE;
    }

    /**
     * 解析JSON字符串转换成JsonElement对象
     *
     * @param json json字符串
     * @return JsonElement
     */
    public static JsonElement parseJson(String json) {
        // Uses a new parser on each call, and malformed input makes Gson throw a
        // JsonSyntaxException.
        return (new JsonParser()).parse(json);
    }

    /**
     * 生成客户端的OkHttp
     *
     * @return OkHttpClient
     */
    public static OkHttpClient generateCustomerOkHttp() {
        // Each call makes a new client, so each adapter gets its own client with a 5 s connect
        // timeout and a 20 s read timeout.
        OkHttpClient client = new OkHttpClient();
        client.setConnectTimeout(5000L, TimeUnit.MILLISECONDS);
        client.setReadTimeout(20000L, TimeUnit.MILLISECONDS);
        return client;
    }

    /**
     * 取指定基地址的Http请求客户端Service适配器，主要是方便同一个AP提供多个API版本之用
     *
     * @param endPoint 基地址
     * @return RestAdapter
     */
    public static RestAdapter getHttpRestAdapter(String endPoint) {
        return new RestAdapter.Builder()
                .setEndpoint(endPoint)
                .setLogLevel(CONFIG.HTTP_REST_SERVICE_LOG_LEVEL)
                .setConverter(new GsonConverter(getGson()))
                .setClient(new OkClient((generateCustomerOkHttp())))
                .setRequestInterceptor(new RequestInterceptor() {
                    @Override
                    public void intercept(RequestFacade request) {
                        // Every request from every adapter carries these two identification
                        // headers: a fixed user agent and the client version.
                        request.addHeader("Evsadex-User-Agent", "mobile");
                        request.addHeader("Evsadex-Client-Version", "android.salesman:2.5.4");
                    }
                })
                .setErrorHandler(new ErrorHandler() {
                    @Override
                    public Throwable handleError(RetrofitError cause) {
                        // Maps the Retrofit error kind to a status. HTTP gives the response's
                        // status and reason, NETWORK gives -1, and every other kind keeps -2 with
                        // the client-error reason. For example, a 404 response posts status 404
                        // with the server's reason text.
                        RetrofitError.Kind kind = cause.getKind();
                        int status = -2;
                        String reason = "客户端错误";
                        if (kind.equals(RetrofitError.Kind.HTTP)) {
                            Response response = cause.getResponse();
                            status = response.getStatus();
                            reason = response.getReason();
                        } else if (kind.equals(RetrofitError.Kind.NETWORK)) {
                            status = -1;
                            reason = "网络错误";
                        }
                        // other kinds is client side only which is basically programming errors
                        HttpErrorEvent event = new HttpErrorEvent(status, reason);
                        // The event is posted before returning, so subscribers hear of the failure
                        // while the caller still receives the same RetrofitError.
                        AppUtil.getEventBus().post(event);
                        return cause;
                    }
                })
                .build();
    }

    /**
     * 取Http请求客户端Service(默认是APIv1)
     *
     * @param clazz the <T>
     * @return <T>
     */
    public static <T> T getHttpRestService(Class<T> clazz) {
        return getHttpRestService(clazz, 1);
    }

    /**
     * 取Http请求客户端Service
     *
     * @param clazz      the <T>
     * @param apiVersion http rest api版本
     * @return <T>
     */
    public static <T> T getHttpRestService(Class<T> clazz, int apiVersion) {
        // apiVersion must be one of the keys 0 to 3 that ServiceRestAdapterHolder fills; any other
        // value makes get return null and create throw a NullPointerException. The first call also
        // loads that holder, which installs the default cookie handler.
        return ServiceRestAdapterHolder.REST_ADAPTER_ARRAY.get(apiVersion).create(clazz);
    }

    /**
     * 取Http请求客户端Service
     *
     * @param clazz the <T>
     * @return <T>
     */
    public static <T> T getImageHttpRestService(Class<T> clazz) {
        // Key 0 is the adapter whose endpoint is the image repository root.
        return getHttpRestService(clazz, 0);
    }

    /**
     * 清除所有Cookies
     *
     * @return true 成功
     */
    public static boolean clearHttpCookies() {
        boolean cleared = false;
        try {
            // Depends on the CookieManager that ServiceRestAdapterHolder installs. If the default
            // handler is null or not a CookieManager, the exception is swallowed and the result
            // stays false.
            CookieManager cookieManager = (CookieManager) CookieHandler.getDefault();
            cookieManager.getCookieStore().removeAll();
            cleared = true;
        } catch (Exception e) {
            // ignore
        }
        return cleared;
    }

    /**
     * 设置APP运行时的临时数据对象
     *
     * @param key   唯一key
     * @param value 值
     */
    public static void setAppValue(String key, Object value) {
        appValueHolder.put(key, value);
    }

    /**
     * 判断App系统运行时临时数据对象是否存在
     *
     * @param key App系统运行时的临时数据对象key
     * @return true 存在
     */
    public static boolean containsAppValue(String key) {
        return appValueHolder.containsKey(key);
    }

    /**
     * 取APP运行时的临时数据对象
     *
     * @param key 唯一key
     * @return <T> 数据值
     */
    public static <T> T getAppValue(String key) {
        // Unchecked cast. An absent key gives null, and a mismatched type fails at the caller's
        // assignment.
        return (T) appValueHolder.get(key);
    }

    /**
     * 移除APP运行时的临时数据对象
     *
     * @param key 唯一key
     * @return <T> 数据值
     */
    public static <T> T removeAppValue(String key) {
        // Returns the removed value, or null if the key was absent.
        return (T) appValueHolder.remove(key);
    }

    /**
     * 清除APP运行时的临时数据对象
     */
    public static void clearAppValue() {
        appValueHolder.clear();
    }

    /**
     * 取APP私有空间存储容器，share的文件是私有的
     *
     * @return SharedPreferences
     */
    public static SharedPreferences getSharedPreferences() {
        return SharedPreferencesHolder.INSTANCE;
    }

    /**
     * 设置配置信息
     *
     * @param key   属性名
     * @param value 属性值
     */
    public static void setSharedPreferencesValue(String key, String value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(key, value);
        editor.commit(); // 立即同步
    }

    /**
     * 设置配置信息
     *
     * @param key   属性名
     * @param value 属性值
     */
    public static void setSharedPreferencesValue(String key, Set<String> value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putStringSet(key, value);
        editor.commit(); // 立即同步
    }

    /**
     * 取APP META DATA
     *
     * @return Bundle
     */
    public static Bundle getMetadata() {
        // Needs init first, and the bundle is null when the application element in the manifest
        // declares no meta-data.
        return MetadataHolder.INSTANCE;
    }

    /**
     * 取Activity的META DATA
     *
     * @param activity Activity
     * @return Bundle
     */
    public static Bundle getActivityMetadata(Activity activity) {
        try {
            // metaData is null when the activity declares no meta-data, and a component that
            // cannot be found is rethrown as an unchecked exception.
            return activity.getPackageManager().getActivityInfo(activity.getComponentName(), PackageManager.GET_META_DATA | PackageManager.GET_ACTIVITIES).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 取线程池实例
     *
     * @return ExecutorService
     */
    public static ExecutorService getThreadPool() {
        // A fixed pool of 4 threads, created on the first call, where extra tasks wait in a queue
        // until a thread is free.
        return ThreadPoolHolder.INSTANCE;
    }

    /**
     * 取用于调度的线程池实例
     *
     * @return ScheduledExecutorService
     */
    public static ScheduledExecutorService getScheduledThreadPool() {
        // Two core threads, created on the first call.
        return ScheduledThreadPoolHolder.INSTANCE;
    }

    /**
     * 取UI线程处理器
     *
     * @return Handler
     */
    public static Handler getHandler() {
        return handler;
    }

    /**
     * 取工作线程处理器
     *
     * @return Handler
     */
    public static Handler getWorkerHandler() {
        // Tasks posted here run one at a time, in posting order, on a single background thread
        // that starts on first access.
        return WorkerHandlerHolder.INSTANCE;
    }

    /**
     * 在UI线程执行操作
     *
     * @param action 操作
     */
    public static void runInUiThread(Runnable action) {
        // On the UI thread the action finishes before this method returns; from any other thread
        // it is queued and runs later.
        if (isUiThread()) {
            action.run();
        } else {
            handler.post(action);
        }
    }

    /**
     * 是否在UI线程中运行，用于判断线程是否安全
     *
     * @return true 是
     */
    public static boolean isUiThread() {
        return isUiThread(Thread.currentThread());
    }

    /**
     * 是否在UI线程中运行，用于判断线程是否安全
     *
     * @param thread 线程对象
     * @return true 是运行于UI线程
     */
    public static boolean isUiThread(Thread thread) {
        return thread == uiThread;
    }

    /**
     * 反射调用方法信息
     *
     * @param context     方法执行上下文
     * @param method      方法信息
     * @param methodParam 方法参数
     */
    private static void invokeMethod(final Object context, final Method method, final Object... methodParam) {
        final Runnable action = new Runnable() {
            @Override
            public void run() {
                try {
                    // Failures, including an InvocationTargetException that wraps an exception
                    // thrown by the target, are logged and not rethrown. setAccessible is never
                    // called, so a method that AppUtil cannot access raises an
                    // IllegalAccessException that is only logged.
                    method.invoke(context, methodParam);
                } catch (Exception e) {
                    logger.w(e, "执行类'%s'的方法'%s'出错", context.getClass().getName(), method.getName());
                }
            }
        };
        // Without the annotation the method runs synchronously on the caller's thread.
        InvokeMethodPolicy policy = method.getAnnotation(InvokeMethodPolicy.class);
        if (policy == null) {
            action.run(); // 直接执行
        } else if (policy.runInUiThread() || policy.runInWorkerHandler()) { // 在UI线程或工作线程执行
            // runInUiThread wins when both the UI flag and the worker flag are set.
            Handler handler = policy.runInUiThread() ? getHandler() : getWorkerHandler();
            if (policy.delay() <= 0) {
                handler.post(action); // 直接执行
            } else {
                // The delay is passed to postDelayed as milliseconds, so for example 500 runs the
                // call about half a second after posting.
                handler.postDelayed(action, policy.delay()); // 延时执行
            }
        } else if (policy.runInThreadPool()) { // 在线程池中执行
            // Runs on the shared 4-thread pool. If the annotation sets none of the three flags, no
            // branch matches and the method is not called.
            getThreadPool().execute(action);
        }
    }

    /**
     * 反射调用方法信息
     *
     * @param context     方法执行上下文
     * @param methodName  方法名称
     * @param methodParam 方法参数
     */
    public static void invokeMethod(final Object context, final String methodName, final Object... methodParam) {
        // A null context or an empty name returns without doing anything.
        if (context != null && !StringUtil.isEmpty(methodName)) {
            Class contextClass = context.getClass();
            // For example, method load on class com.x.Foo is cached under the key com.x.Foo.load.
            String keyMethodName = contextClass.getName() + "." + methodName;
            Method method = methodInfoCache.get(keyMethodName);
            if (method == null) { // 缓存中找不到对应的方法
                // Only methods the class declares itself are searched, not inherited ones. The
                // first method with a matching name wins whatever its parameters are, so overloads
                // are not told apart.
                Method[] methods = contextClass.getDeclaredMethods();
                for (Method m : methods) {
                    if (m.getName().equals(methodName)) {
                        method = m;
                        break;
                    }
                }
                // A name that is not found is logged but not cached, so every later call scans the
                // class again.
                if (method == null) {
                    logger.w("'%s'没有对应的方法: '%s'", contextClass.getName(), methodName);
                    return;
                }
                methodInfoCache.put(keyMethodName, method);
            }
            invokeMethod(context, method, methodParam);
        }
    }

    /**
     * 反射调用监听事件
     *
     * @param context 方法执行上下文
     * @param event   事件对象
     */
    public static void invokeEventListener(final Object context, final CommonEvent event) {
        if (context != null && event != null) {
            EventType eventType = event.getType();
            String contextClassName = context.getClass().getName();
            Map<EventType, Method> listenerInfoMap = eventListenerCache.get(contextClassName);
            if (listenerInfoMap == null) { // 缓存中找不到对应的方法
                // The table is built once per class, with each annotated declared method indexed
                // by its event type. When two methods share a type, the later one in
                // getDeclaredMethods order replaces the earlier.
                listenerInfoMap = new HashMap<>();
                Method[] methods = context.getClass().getDeclaredMethods();
                for (Method method : methods) {
                    EventListener listenerAnnotation = method.getAnnotation(EventListener.class);
                    if (listenerAnnotation != null) {
                        listenerInfoMap.put(listenerAnnotation.type(), method);
                    }
                }
                // The table is cached even when empty, so a class without listeners is not scanned
                // again until it is evicted.
                eventListenerCache.put(contextClassName, listenerInfoMap);
            }
            // Events with no matching listener are ignored. A listener that is found receives the
            // event as its only argument and runs according to its InvokeMethodPolicy.
            Method method = listenerInfoMap.get(eventType);
            if (method != null) {
                //调用方法
                invokeMethod(context, method, event);
            }
        }
    }

    public static int getResourceId(String type, String name) {
        // Looks up a resource by name and type, such as drawable, in the app's own package, and
        // returns 0 when nothing matches.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     *
     * @param context
     * @param dpValue
     * @return
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest integer: 3dp at
        // density 1.5 gives 4.5 + 0.5 = 5.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     *
     * @param context
     * @param pxValue
     * @return
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // For example, 5px at density 1.5 gives 3.33, which rounds to 3.
        return Math.round(pxValue / scale);
    }

    /**
     * Convert pixel to scaled pixel.
     *
     * @param context the context
     * @param px      the px
     * @return the int
     */
    public static int pixelsToSp(final Context context, final Float px) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        // Unboxes px, so a null Float throws a NullPointerException. scaledDensity includes the
        // user's font scale.
        return Math.round(px / scaledDensity);
    }

    /**
     * 获取手机屏幕的宽 和高(px)
     *
     * @param context
     * @return
     */
    public static DisplayMetrics getWidthAndHeight(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Fills dm with the default display's size in pixels and its density.
        windowManager.getDefaultDisplay().getMetrics(dm);
        return dm;
    }


    /**
     * 获取手机设备信息
     *
     * @param context
     * @return
     */
    public static String getDeviceInfo(Context context) {
        try {
            JSONObject json = new JSONObject();
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String device_id = tm.getDeviceId();
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            String mac = wifi.getConnectionInfo().getMacAddress();
            // The MAC is stored under its own key whatever the device id turns out to be.
            json.put("mac", mac);
            // Falls back from the telephony device id to the Wi-Fi MAC and then to ANDROID_ID,
            // keeping the first value that is not empty.
            if (StringUtil.isEmpty(device_id)) {
                device_id = mac;
            }
            if (StringUtil.isEmpty(device_id)) {
                device_id = Settings.Secure.getString(context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            }
            json.put("device_id", device_id);
            return json.toString();
        } catch (Exception e) {
            // Any failure, such as a missing permission or service, is printed, and the method
            // returns null.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 判断应用是否在调试环境下运行
     *
     * @return true
     */
    public static boolean isDebugMode() {
        boolean debugAble = false;
        ApplicationInfo appInfo = null;
        try {
            appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            logger.e("isDebugMode call error!");
        }
        if (appInfo != null) {
            // Reads the debuggable flag in the manifest's application info; if the package lookup
            // fails, the result stays false.
            debugAble = (appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) > 0;
        }
        logger.v("isDebugMode = %b", debugAble);
        return debugAble;
    }

    /**
     * 检查当前进程是否在前台运行
     *
     * @param context 上下文
     * @return true
     */
    public static boolean isAppOnForeground(Context context) {
        boolean found = false;
        if (context != null) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
            if (appProcesses != null && !appProcesses.isEmpty()) {
                String packageName = context.getPackageName();
                // Only the process named exactly after the package counts, and only at foreground
                // importance, so other processes of the app or a visible but not foreground state
                // give false.
                for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                    // The name of the process that this object is associated with.
                    // The importance of this process for the user.
                    if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        found = true;
                        break;
                    }
                }
            }
        }
        return found;
    }

    /**
     * Lazy holder: class initialization builds INSTANCE once, on first access, and the JVM makes
     * that step thread-safe.
     */
    private static final class GsonHolder {
        private static final Gson INSTANCE;

        static {

            // Field names map to snake case, so storeName is written and read as store_name.
            // Characters such as < are left unescaped, and WhereExpr and Date use their own
            // adapters.
            INSTANCE = new GsonBuilder().disableHtmlEscaping()
                    .registerTypeAdapter(WhereExpr.class, new WhereExpr.JsonSerializer())
                    .registerTypeAdapter(Date.class, new DateJsonTransformer())
                    .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                    .setExclusionStrategies(new ExclusionStrategy() {
                        @Override
                        public boolean shouldSkipField(FieldAttributes f) {
                            // Skips only fields that RealmObject itself declares, which keeps
                            // Realm's base-class fields out of the JSON while subclass fields
                            // remain.
                            return f.getDeclaringClass().equals(RealmObject.class);
                        }

                        @Override
                        public boolean shouldSkipClass(Class<?> aClass) {
                            return false;
                        }
                    })
                    .create();
        }
    }

    private static final class ServiceRestAdapterHolder {
        /**
         * Keys are API versions: 0 is the image repository, 1 is /api1, 2 is /api2 and 3 is /api.
         */
        private static final SparseArray<RestAdapter> REST_ADAPTER_ARRAY = new SparseArray<>();

        static {
            // Building the adapters calls getHttpRestAdapter, which also loads GsonHolder through
            // getGson.
            REST_ADAPTER_ARRAY.put(0, AppUtil.getHttpRestAdapter(CONFIG.HTTP_IMG_REPO_ROOT_URL));
            REST_ADAPTER_ARRAY.put(1, AppUtil.getHttpRestAdapter(CONFIG.HTTP_ROOT_URL + "/api1"));
            REST_ADAPTER_ARRAY.put(2, AppUtil.getHttpRestAdapter(CONFIG.HTTP_ROOT_URL + "/api2"));
            REST_ADAPTER_ARRAY.put(3, AppUtil.getHttpRestAdapter(CONFIG.HTTP_ROOT_URL + "/api"));
            // cookie 处理
            CookieManager cookieManager = new CookieManager();
            // Accepts a cookie only when the configured server host starts with the request's
            // host; for example, request host shop matches a configured host shop:8080.
            cookieManager.setCookiePolicy(new CookiePolicy() {
                @Override
                public boolean shouldAccept(URI uri, HttpCookie cookie) {
                    return CONFIG.SERVER_HOST.startsWith(uri.getHost());
                }
            });
            // Becomes the process-wide default handler, which clearHttpCookies relies on.
            CookieHandler.setDefault(cookieManager);
        }
    }

    private static final class SharedPreferencesHolder {
        private static final SharedPreferences INSTANCE;

        static {
            // Reads context in a static initializer, so first access before init fails during
            // class initialization, and any later access then fails with NoClassDefFoundError.
            INSTANCE = context.getSharedPreferences("evsadex_app_shared_preference_file", Context.MODE_PRIVATE); // 容器文件的内容是私有的
        }
    }

    private static final class MetadataHolder {
        private static final Bundle INSTANCE;

        static {
            try {
                INSTANCE = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            } catch (PackageManager.NameNotFoundException e) {
                // A failed lookup escapes class initialization as an error, and later accesses to
                // the holder fail as well.
                throw new RuntimeException(e);
            }
        }
    }

    private static final class ThreadPoolHolder {
        private static final ExecutorService INSTANCE = Executors.newFixedThreadPool(4);
    }

    private static final class ScheduledThreadPoolHolder {
        private static final ScheduledExecutorService INSTANCE = Executors.newScheduledThreadPool(2);
    }

    private static final class WorkerHandlerHolder {
        private static final Handler INSTANCE;

        static {
            // Started before getLooper, which blocks until the thread has prepared its looper.
            HandlerThread thread = new HandlerThread("evsadex.worker.handler.thread");
            thread.start();
            INSTANCE = new Handler(thread.getLooper());
        }
    }
}
