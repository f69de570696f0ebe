/*
 * Runs a decode loop between the main thread and one worker thread. The constructor starts the
 * worker and the preview, then asks for a frame. The camera posts that frame to the worker, which
 * decodes it and posts DECODE_SUCCEEDED or DECODE_FAILED back here. The state field gates the
 * loop: only in PREVIEW does a failed frame lead to another request. After a success the loop
 * waits until restartPreviewAndDecode is called, and quitSynchronously moves to DONE, stops the
 * preview and ends the worker.
 */
package com.evsadex.mobile.sacn.decoding;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evsadex.mobile.module.store.goods.ScannerActivity;
import com.evsadex.mobile.sacn.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

/**
 * Drives the scanner: asks the camera for preview frames, decodes each on a worker thread with
 * zxing, and hands a found barcode to ScannerActivity.handleDecode; a frame without one asks for
 * the next.
 */
public final class CaptureActivityHandler extends Handler {

    private static final int DECODE = 1;
    private static final int DECODE_SUCCEEDED = 2;
    private static final int DECODE_FAILED = 3;
    private static final int QUIT = 4;

    /**
     * PREVIEW means frames are being decoded, SUCCESS means a result was delivered and decoding is
     * paused, and DONE means the loop has shut down.
     */
    private enum State { PREVIEW, SUCCESS, DONE }

    private final ScannerActivity activity;
    private final DecodeThread decodeThread;
    private State state;

    public CaptureActivityHandler(ScannerActivity activity, Collection<BarcodeFormat> decodeFormats, String characterSet) {
        this.activity = activity;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (decodeFormats != null) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        }
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        decodeThread = new DecodeThread(hints);
        decodeThread.start();
        // Starting in SUCCESS lets the restartPreviewAndDecode call below pass its guard and issue
        // the first frame request.
        state = State.SUCCESS;
        // The preview must be running before the first frame request, because requestPreviewFrame
        // does nothing otherwise.
        CameraManager.get().startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case DECODE_SUCCEEDED:
                // Leaving PREVIEW stops the loop; the activity must call restartPreviewAndDecode
                // to scan again.
                state = State.SUCCESS;
                activity.handleDecode((Result) message.obj, null);
                break;
            case DECODE_FAILED:
                // A failure that arrives after a success or after quitSynchronously is dropped
                // here, which ends the loop.
                if (state == State.PREVIEW) {
                    CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), DECODE);
                }
                break;
            default:
                break;
        }
    }

    public void restartPreviewAndDecode() {
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            // getHandler blocks until the worker's looper has created its handler.
            CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), DECODE);
            activity.drawViewfinder();
        }
    }

    public void quitSynchronously() {
        state = State.DONE;
        CameraManager.get().stopPreview();
        // The worker handles its messages in order, so QUIT is reached only after any frame
        // already queued ahead of it.
        decodeThread.getHandler().obtainMessage(QUIT).sendToTarget();
        try {
            // Waits at most half a second for the worker to finish; the worker may still be
            // running after that.
            decodeThread.join(500);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Drops results the worker posted before it stopped, so none reach handleMessage after
        // shutdown.
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }

    /** The worker thread that decodes preview frames. */
    private final class DecodeThread extends Thread {

        private final MultiFormatReader reader = new MultiFormatReader();
        private Handler handler;

        DecodeThread(Map<DecodeHintType, Object> hints) {
            reader.setHints(hints);
        }

        /**
         * Blocks the caller until run has created the handler and called notifyAll. On interrupt
         * it sets the interrupt flag again and returns null.
         */
        synchronized Handler getHandler() {
            while (handler == null) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return null;
                }
            }
            return handler;
        }

        @Override
        public void run() {
            Looper.prepare();
            // The handler is assigned and announced under the same lock that getHandler waits on,
            // so a waiting caller sees the new handler.
            synchronized (this) {
                handler = new Handler(Looper.myLooper()) {
                    @Override
                    public void handleMessage(Message message) {
                        if (message.what == QUIT) {
                            Looper.myLooper().quit();
                        } else if (message.what == DECODE) {
                            decode((byte[]) message.obj, message.arg1, message.arg2);
                        }
                    }
                };
                notifyAll();
            }
            Looper.loop();
        }

        private void decode(byte[] data, int width, int height) {
            Result result = null;
            try {
                BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(
                        CameraManager.get().buildLuminanceSource(data, width, height)));
                // decodeWithState reuses the hints set once in the constructor instead of setting
                // them for every frame.
                result = reader.decodeWithState(bitmap);
            } catch (ReaderException | IllegalArgumentException notFound) {
                // no barcode in this frame
            } finally {
                // Runs after both success and failure, so each frame starts from a fresh reader
                // state.
                reader.reset();
            }
            // Exactly one reply is posted per frame, which keeps at most one frame request in
            // flight at a time.
            if (result != null) {
                CaptureActivityHandler.this.obtainMessage(DECODE_SUCCEEDED, result).sendToTarget();
            } else {
                CaptureActivityHandler.this.obtainMessage(DECODE_FAILED).sendToTarget();
            }
        }
    }
}
