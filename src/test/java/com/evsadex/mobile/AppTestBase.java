package com.evsadex.mobile;

import com.facebook.soloader.SoLoader;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The host's part of a JVM run of the app: Fresco's native loader in test mode before the
 * Application is created.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public abstract class AppTestBase {

    @BeforeClass
    public static void setUpHost() {
        SoLoader.setInTestMode();
    }
}
