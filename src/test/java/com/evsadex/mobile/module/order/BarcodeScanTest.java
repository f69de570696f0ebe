/*
 * Feeds made-up camera frames to the scanner and checks that a decoded barcode closes it with the
 * code as its result and opens the goods search showing that product. DeviceCamera replaces
 * Camera.open to remember the camera the scanner opened, so frames can be passed to its preview
 * callback. openScanner must run before frameShowing, which reads that camera's preview size.
 * frameShowing draws an EAN-13 code into a white frame, and BarcodeCollectionTest reuses all
 * three.
 */
package com.evsadex.mobile.module.order;

import android.hardware.Camera;
import android.view.SurfaceView;
import android.widget.ListView;

import com.evsadex.mobile.AppTestBase;
import com.evsadex.mobile.R;
import com.evsadex.mobile.module.homepage.MainActivity;
import com.evsadex.mobile.module.store.goods.GoodsSearchActivity;
import com.evsadex.mobile.module.store.goods.ScannerActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.EAN13Writer;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@Config(shadows = {AppTestBase.DeviceGeocoder.class, BarcodeScanTest.DeviceCamera.class})
public class BarcodeScanTest extends AppTestBase {

    /** The device's back camera: the test shows it what it films. */
    @Implements(Camera.class)
    public static class DeviceCamera extends ShadowCamera {
        /**
         * Static, so it holds the camera last opened in the process, across tests.
         */
        static Camera opened;

        @Implementation
        protected static Camera open() {
            opened = ShadowCamera.open();
            return opened;
        }
    }

    /** A preview frame (NV21) of the camera's size showing the barcode in the middle of the picture. */
    static byte[] frameShowing(String code) throws Exception {
        // Needs DeviceCamera.opened, so the scanner must already have opened its camera.
        Camera.Size size = DeviceCamera.opened.getParameters().getPreviewSize();
        // NV21 is a full-size luminance plane followed by chroma at a quarter size, so a 640 × 480
        // preview would need 640 × 480 × 3 / 2 = 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // Every byte is set to 255, so the luminance plane starts all white.
        Arrays.fill(frame, (byte) 255);
        // The bars are asked for at half the frame's width and a fifth of its height.
        BitMatrix bars = new EAN13Writer().encode(code, BarcodeFormat.EAN_13, size.width / 2, size.height / 5);
        // Centring uses the matrix's actual size, which may differ from the size asked for.
        int left = (size.width - bars.getWidth()) / 2;
        int top = (size.height - bars.getHeight()) / 2;
        for (int y = 0; y < bars.getHeight(); y++) {
            for (int x = 0; x < bars.getWidth(); x++) {
                // Only the luminance plane is written: row top + y starts at that row times the
                // width, and a bar module is black, anything else white.
                frame[(top + y) * size.width + left + x] = (byte) (bars.get(x, y) ? 0 : 255);
            }
        }
        return frame;
    }

    /** Opens the scanner the screen started, with its preview surface and camera running. */
    static ScannerActivity openScanner() {
        ScannerActivity scanner = nextScreen(ScannerActivity.class);
        SurfaceView preview = (SurfaceView) scanner.findViewById(R.id.preview_view);
        // surfaceCreated is called directly with the preview's holder, and DeviceCamera.opened is
        // used right after, so this call must come before any frame.
        scanner.surfaceCreated(preview.getHolder());
        return scanner;
    }

    @Test
    public void aScannedBarcodeOpensTheGoodsSearchForIt() throws Exception {
        useWifi();
        startAndLogIn("salesman", "sales123");
        MainActivity main = mainScreen();
        click(GoodsSearchTest.openOrderGoods(main, "7001"), R.id.ib_scan);
        ScannerActivity scanner = openScanner();

        // a frame without a barcode asks for the next one; the barcode of the orange juice is read
        shadowOf(DeviceCamera.opened).invokePreviewCallback(new byte[frameShowing("6900000020036").length]);
        settle();
        shadowOf(DeviceCamera.opened).invokePreviewCallback(frameShowing("6900000020036"));
        waitUntil("the scanner to close", scanner::isFinishing);
        // The decoded code is handed back in the result under ScannerActivity.RESULT.
        assertEquals("6900000020036", shadowOf(scanner).getResultIntent().getStringExtra(ScannerActivity.RESULT));

        GoodsSearchActivity search = nextScreen(GoodsSearchActivity.class);
        settle();
        ListView goods = ((PullToRefreshListView) search.findViewById(R.id.plv_goods_list)).getRefreshableView();
        // Header and footer views are left out of the count, so exactly one goods row matches the
        // code.
        assertEquals(1, goods.getAdapter().getCount() - goods.getHeaderViewsCount() - goods.getFooterViewsCount());
        // Position 1 skips one header view to reach the first goods row.
        assertEquals("Orange Juice 1L", texts(goods.getAdapter().getView(1, null, goods)).split("\\|")[0]);
    }
}
