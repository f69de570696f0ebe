/*
 * Holds one process-wide camera session. init must run before get returns anything. openDriver
 * then opens the camera and records the screen and preview sizes, and startPreview must follow
 * before requestPreviewFrame does anything. Each frame request arms a one-shot callback that posts
 * the raw frame and the preview size to a handler, and buildLuminanceSource maps the framing
 * square from screen pixels into that frame's pixels. closeDriver stops the preview, releases the
 * camera and drops the cached square, so the square is recomputed after the next open.
 */
package com.evsadex.mobile.sacn.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;
import java.util.List;

/**
 * Opens the back camera for the scanner, runs its preview and hands single preview frames to a
 * decoding handler; the framing rectangle is the part of the screen (and of each frame) that is
 * searched for a barcode.
 */
public final class CameraManager {

    private static CameraManager cameraManager;

    private final Context context;
    private Camera camera;
    private boolean previewing;
    private Point screenResolution;
    private Point previewResolution;
    private Rect framingRect;

    public static void init(Context context) {
        // Only the first call's context is kept and later calls are ignored; get returns null
        // until one has run.
        if (cameraManager == null) {
            cameraManager = new CameraManager(context);
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    private CameraManager(Context context) {
        this.context = context;
    }

    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            // Camera.open with no argument opens the first back-facing camera and returns null
            // when there is none, which becomes an IOException here.
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("No camera");
            }
            camera.setPreviewDisplay(holder);
            android.util.DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            screenResolution = new Point(metrics.widthPixels, metrics.heightPixels);
            Camera.Parameters parameters = camera.getParameters();
            // Picks the largest supported size by pixel area; when no sizes are reported, the
            // camera keeps its own setting.
            Camera.Size size = bestPreviewSize(parameters.getSupportedPreviewSizes());
            if (size != null) {
                parameters.setPreviewSize(size.width, size.height);
                camera.setParameters(parameters);
            }
            // Read back from the camera rather than taken from size; when it is null the screen
            // size is used, so frame scaling still has a value.
            Camera.Size preview = camera.getParameters().getPreviewSize();
            previewResolution = preview == null ? screenResolution : new Point(preview.width, preview.height);
        }
    }

    private Camera.Size bestPreviewSize(List<Camera.Size> sizes) {
        Camera.Size best = null;
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                if (best == null || size.width * size.height > best.width * best.height) {
                    best = size;
                }
            }
        }
        return best;
    }

    public void closeDriver() {
        if (camera != null) {
            stopPreview();
            camera.release();
            camera = null;
            // Cleared so the next open recomputes the square from fresh screen metrics.
            framingRect = null;
        }
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            // Removes any pending one-shot callback, so no frame is delivered after the preview
            // stops.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /** The next preview frame goes to handler as message what, with the frame's width and height. */
    public void requestPreviewFrame(final Handler handler, final int what) {
        if (camera != null && previewing) {
            // The callback fires for a single frame only, so the receiver must call again to get
            // the next one.
            camera.setOneShotPreviewCallback((data, cam) -> {
                if (handler != null) {
                    // arg1 and arg2 carry the preview width and height, which buildLuminanceSource
                    // needs to scale the framing square into the frame.
                    handler.obtainMessage(what, previewResolution.x, previewResolution.y, data).sendToTarget();
                }
            });
        }
    }

    public void openLight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void stopLight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    private void setFlashMode(String mode) {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }

    /** The centred square searched for a barcode, in screen pixels; null before the camera opens. */
    public Rect getFramingRect() {
        if (camera == null || screenResolution == null) {
            return null;
        }
        if (framingRect == null) {
            // Three quarters of the shorter screen side, centred. On a 1080x1920 screen the side
            // is 810, left is 135 and top is 555.
            int side = Math.min(screenResolution.x, screenResolution.y) * 3 / 4;
            int left = (screenResolution.x - side) / 2;
            int top = (screenResolution.y - side) / 2;
            framingRect = new Rect(left, top, left + side, top + side);
        }
        return framingRect;
    }

    /** The framing rectangle's part of a preview frame, as zxing reads it. */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        // Copied so the scaling below does not change the cached rectangle. getFramingRect must
        // not return null here, so the camera must be open.
        Rect rect = new Rect(getFramingRect());
        // Scales each edge from screen pixels to frame pixels with integer division. With a
        // 1080-wide screen and a 1920-wide frame, left 135 becomes 240.
        rect.left = rect.left * width / screenResolution.x;
        rect.right = rect.right * width / screenResolution.x;
        rect.top = rect.top * height / screenResolution.y;
        rect.bottom = rect.bottom * height / screenResolution.y;
        return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top,
                rect.width(), rect.height(), false);
    }
}
