/*
 * Camera barcode scanner screen that runs in one of two modes, chosen by the boolean intent extra
 * is_collection. In collection mode each decoded code is handed to ScannerModel, shown in the
 * number picker and decoding resumes after a short pause; manual entries and network errors also
 * feed the model. In single mode the first decoded text is returned as the activity result,
 * optionally opens a goods search for the given customer id, and the screen closes. onResume opens
 * the camera at once if the preview surface exists, or waits for surfaceCreated. onPause stops the
 * CaptureActivityHandler and closes the camera driver, and the shared hasSurface flag decides
 * which path the next resume takes.
 */
package com.evsadex.mobile.module.store.goods;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.zxing.Result;
import com.evsadex.mobile.R;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.BaseActivity;
import com.evsadex.mobile.common.NavigationUtil;
import com.evsadex.mobile.common.StringUtil;
import com.evsadex.mobile.common.ToastUtil;
import com.evsadex.mobile.event.CommonEvent;
import com.evsadex.mobile.event.HttpErrorEvent;
import com.evsadex.mobile.model.ScannerModel;
import com.evsadex.mobile.sacn.camera.CameraManager;
import com.evsadex.mobile.sacn.decoding.CaptureActivityHandler;
import com.evsadex.mobile.sacn.view.ViewfinderView;
import com.evsadex.mobile.ui.widget.ScrollerNumberPicker;

public class ScannerActivity extends BaseActivity implements SurfaceHolder.Callback {
    /**
     * Intent keys; init reads the same values as literal strings, so the two must stay in sync.
     */
    public static final String IS_COLLECTION = "is_collection";
    public static final String KEY_CUSTOMER_ID = "customer_id";
    public static final String RESULT = "result";

    private CaptureActivityHandler handler;
    /**
     * True only between surfaceCreated and surfaceDestroyed; it decides whether onScannerOnResume
     * can open the camera directly or must wait for the callback.
     */
    private boolean hasSurface;
    private boolean isCollection;
    private String customerId;
    private ScannerModel scannerModel;
    /**
     * Tracks the torch state; it is flipped only after the CameraManager call succeeds.
     */
    private boolean isLightOpen;

    @InjectView(R.id.ll_collect_code)
    LinearLayout llCollectCode;
    @InjectView(R.id.tv_falshlight)
    TextView tvLight;
    @InjectView(R.id.tv_cancel)
    TextView tvCancel;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.viewfinder_view)
    ViewfinderView viewfinderView;
    @InjectView(R.id.preview_view)
    SurfaceView surfaceView;
    @InjectView(R.id.snp_result)
    ScrollerNumberPicker snpResult;

    @OnClick(R.id.tv_manual)
    void onManualClick() {
        scannerModel.showManualDialog();
    }

    @OnClick(R.id.tv_finish)
    void onFinishClick() {
        // With no cached codes a finish tap does nothing at all.
        if(scannerModel.isHasCacheData()){
            scannerModel.submitBarcode(true);
        }
    }

    @OnClick(R.id.tv_back)
    void onBackClick(){
        onBackPressed();
    }

    @OnClick(R.id.tv_cancel)
    void onCancelClick(){
        finish();
    }

    @OnClick(R.id.tv_falshlight)
    void onLightCLick() {
        try {
            // If openLight or stopLight throws, the catch skips the label, icon and flag update,
            // so the screen keeps showing the previous state.
            if (isLightOpen) {
                CameraManager.get().stopLight();
                tvLight.setText(R.string.open_light);
                tvLight.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_light_closed, 0, 0);
            } else {
                CameraManager.get().openLight();
                tvLight.setText(R.string.close_light);
                tvLight.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_light_opened, 0, 0);
            }
            isLightOpen = !isLightOpen;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanner);
        hideActionBar();
        // CameraManager must be initialised here, because onResume, which runs after onCreate,
        // calls CameraManager.get().
        CameraManager.init(getApplication());
        init();
    }

    private void init(){
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        isCollection = getIntent().getBooleanExtra("is_collection",false);
        customerId = getIntent().getStringExtra("customer_id");
        // The model is told the mode so it can handle collection and single scans differently.
        scannerModel = new ScannerModel(this,isCollection);
        if(isCollection){
            llCollectCode.setVisibility(View.VISIBLE);
            snpResult.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.GONE);
            // Manually typed codes go through onCodeAdd to refresh the picker; single mode
            // registers no such listener.
            scannerModel.setOnManualResultListener(result -> {
                onCodeAdd(result);
            });
            tvTitle.setText(R.string.collect_goods_barcode);
        }else {
            tvCancel.setVisibility(View.VISIBLE);
            snpResult.setVisibility(View.GONE);
            llCollectCode.setVisibility(View.GONE);
            tvTitle.setText(R.string.scan_title);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        onScannerOnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        onScannerOnPause();
    }

    public void handleDecode(Result obj, Bitmap barcode) {
        scannerModel.playBeepSoundAndVibrate(true);
        String resultString = obj.getText();
        if(isCollection){
            scannerModel.addBarcode(resultString);
            // Decoding restarts after 1000 ms rather than at once. The null check matters because
            // onPause may have cleared the handler during that second, and then nothing is
            // restarted.
            AppUtil.getHandler().postDelayed(() -> {
                if (handler != null) {
                    handler.restartPreviewAndDecode();
                }
            },1000);
        }else {
            Intent resultIntent = new Intent();
            resultIntent.putExtra(RESULT, resultString);
            // The result is set before finish so the caller receives it. A non-empty customerId
            // additionally starts the goods search with the scanned text as keywords.
            setResult(RESULT_OK, resultIntent);
            if(!StringUtil.isEmpty(customerId)){
                NavigationUtil.startGoodsSearchActivityByKeywords(this,customerId,resultString);
            }
            finish();
        }
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
            // Only one handler exists at a time; onScannerOnPause nulls it, so each resume creates
            // a new one.
            if (handler == null) {
                handler = new CaptureActivityHandler(this, null, null);
            }
        } catch (SecurityException se){
            ToastUtil.toast(R.string.please_open_camera);
        } catch (Exception e) {
            ToastUtil.toast(R.string.open_camera_fail);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The flag stops a repeated surfaceCreated from opening the camera twice.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    public Handler getHandler() {
        return handler;
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }

    @Override
    public void onBackPressed() {
        // Leaving collection mode with unsubmitted codes asks for confirmation instead of closing.
        if (isCollection && scannerModel.isHasCacheData()) {
            scannerModel.showCancelDialog();
        } else {
            super.onBackPressed();
        }
    }


    private void onCodeAdd(String result){
        snpResult.setData(scannerModel.getBarcodeList());
        if(scannerModel.isHasCacheData()){
            // The picker row is found by the formatted form of the code. If it is not found, the
            // last row is selected: with three codes and no match, index becomes 2.
            int index = scannerModel.getBarcodeList().indexOf(scannerModel.getFormatCode(result));
            if(index == -1){
                index = scannerModel.getBarcodeList().size()-1;
            }
            snpResult.setDefault(index);
        }
    }

    public void onScannerOnResume() {
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            // Without a surface, camera start is deferred to surfaceCreated through this callback.
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        viewfinderView.setDrawView(true);
    }

    public void onScannerOnPause(){
        // Decoding is stopped before the camera driver closes, and the handler is dropped so the
        // next resume builds a fresh one.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        CameraManager.get().closeDriver();
        viewfinderView.setDrawView(false);
    }

    /**
     * EventBus-style main-thread handlers: common events go to the shared dispatcher.
     */
    public void onEventMainThread(CommonEvent event) {
        AppUtil.invokeEventListener(this,event);
    }

    public void onEventMainThread(HttpErrorEvent event) {
        // Network errors matter only to collection mode, where the model reacts to them.
        if(!isCollection || event == null) {
            return;
        }
        scannerModel.onNetworkErrorEvent(event);
    }
}
