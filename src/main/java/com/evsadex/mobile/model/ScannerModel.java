/*
 * Keeps the goods barcodes scanned on a scanner screen. The raw digits are persisted in shared
 * preferences as one semicolon-joined string, and a space-formatted copy is held in memory for
 * display and duplicate checks. Codes arrive from the camera or the manual-entry dialog through
 * addBarcode; submitBarcode posts the cached raw codes and clears both stores once the server
 * reports success. Each dialog pauses the scanner before it is shown, and since this object is
 * every dialog's dismiss listener, any dismissal resumes it. Network errors arrive through
 * onNetworkErrorEvent, which shares the isSubmitBarcode flag with the submit callback.
 */
package com.evsadex.mobile.model;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsadex.mobile.R;
import com.evsadex.mobile.bean.data.BaseDataBean;
import com.evsadex.mobile.bean.data.PostGoodsBarcode;
import com.evsadex.mobile.bean.data.WrappedDataBean;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.StringUtil;
import com.evsadex.mobile.common.ToastUtil;
import com.evsadex.mobile.event.HttpErrorEvent;
import com.evsadex.mobile.http.ResponseHandler;
import com.evsadex.mobile.module.store.goods.BarCodeModel;
import com.evsadex.mobile.module.store.goods.ScannerActivity;
import com.evsadex.mobile.network.CollectionNetwork;
import com.evsadex.mobile.ui.CustomDialog;
import com.evsadex.mobile.ui.LoadingDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Pattern;

import retrofit.client.Response;

public class ScannerModel extends BaseModel implements DialogInterface.OnDismissListener {
    /**
     * Preference key whose value is the raw codes joined by DELIMITER, so pending codes survive
     * the screen being closed.
     */
    private static final String KEY_GOODS_CODE_SP = "goods_code_sp";
    private static final float BEEP_VOLUME = 0.50f;
    private static final long VIBRATE_DURATION = 150L;
    private static final String DELIMITER = ";";

    private ScannerActivity activity;
    private MediaPlayer mediaPlayer;
    /**
     * Holds formatted codes, for example "6 901234 567892", while the preference holds the raw
     * digits; the two are kept in step by addBarcode and cleanBarcode.
     */
    private ArrayList<String> barcodeList = new ArrayList<>();
    /**
     * True only while a submit request is pending, so onNetworkErrorEvent reacts to network errors
     * for that request alone.
     */
    private boolean isSubmitBarcode;
    private LoadingDialog loadingDialog;
    private CustomDialog manualDialog;
    private CustomDialog submitFailDialog;
    private CustomDialog cancelDialog;
    private OnManualResultListener onManualResultListener;

    /**
     * Rebuilds the in-memory list from the preference first, so the cache prompt below can see
     * codes left over from an earlier session.
     */
    public ScannerModel(ScannerActivity activity, boolean isCollection) {
        String cacheCode = AppUtil.getSharedPreferences().getString(KEY_GOODS_CODE_SP, null);
        if (!StringUtil.isEmpty(cacheCode)) {
            for (String code : cacheCode.split(DELIMITER)) {
                barcodeList.add(getFormatCode(code));
            }
        }
        this.activity = activity;
        // Only a collection screen offers to clear or submit leftover codes; other callers keep
        // them silently.
        if (isCollection) {
            checkCacheAndShowPrompt();
        }
        loadingDialog = new LoadingDialog(activity).setPrompts(R.string.deal);
    }

    /**
     * Clears both the preference and the in-memory list so they stay consistent.
     */
    private void cleanBarcode() {
        AppUtil.setSharedPreferencesValue(KEY_GOODS_CODE_SP, "");
        barcodeList.clear();
    }

    /**
     * Returns true for any code of 6 to 30 digits, even one already added; the duplicate is simply
     * not stored again. Empty input returns false without a toast, while non-numeric or wrongly
     * sized input shows an error toast.
     */
    public boolean addBarcode(String code) {
        boolean result = false;
        if (!StringUtil.isEmpty(code)) {
            if (Pattern.compile("^[0-9]{6,30}$").matcher(code).matches()) {
                String formatCode = getFormatCode(code);
                // Duplicates are detected on the formatted form, which is the same for equal raw
                // codes.
                if (!barcodeList.contains(formatCode)) {
                    // The raw code, not the formatted one, is appended to the preference so
                    // submitBarcode can send it unchanged; "123456" then "7890123" gives
                    // "123456;7890123".
                    String cacheCode = AppUtil.getSharedPreferences().getString(KEY_GOODS_CODE_SP, "");
                    if (StringUtil.isEmpty(cacheCode)) {
                        cacheCode = code;
                    } else {
                        cacheCode = cacheCode + DELIMITER + code;
                    }
                    AppUtil.setSharedPreferencesValue(KEY_GOODS_CODE_SP, cacheCode);
                    barcodeList.add(formatCode);
                    BarCodeModel.getInstance().addBarCode(code);
                }
                // The listener also fires for duplicates, so the caller always gets feedback for a
                // valid code.
                if (onManualResultListener != null) {
                    onManualResultListener.onResult(code);
                }
                result = true;
            } else {
                ToastUtil.toast(R.string.code_error);
            }
        }
        return result;
    }

    /**
     * Does nothing when no codes are cached. When exit is true, the activity finishes after a
     * successful upload; the retry path passes true and the startup prompt passes false.
     */
    public void submitBarcode(final boolean exit) {
        String cacheCode = AppUtil.getSharedPreferences().getString(KEY_GOODS_CODE_SP, null);
        if (!StringUtil.isEmpty(cacheCode)) {
            // Set before the request so a network error during it is routed to the failure dialog.
            isSubmitBarcode = true;
            loadingDialog.show();
            PostGoodsBarcode barcode = new PostGoodsBarcode(Arrays.asList(cacheCode.split(DELIMITER)));
            CollectionNetwork network = AppUtil.getHttpRestService(CollectionNetwork.class, 3);
            network.postGoodsBarcode(barcode, new ResponseHandler<WrappedDataBean<BaseDataBean>>() {
                @Override
                public void success(WrappedDataBean<BaseDataBean> dataBean, Response response) {
                    isSubmitBarcode = false;
                    // A reply that arrives but reports failure keeps the cache so the user can
                    // retry from the failure dialog.
                    if (dataBean.getData().isSucceed()) {
                        cleanBarcode();
                        loadingDialog.dismiss();
                        ToastUtil.imgToast(R.mipmap.ic_ticks, R.string.submit_code_success);
                        if (exit && activity != null) {
                            activity.finish();
                        }
                    } else {
                        loadingDialog.dismiss();
                        showFailDialog();
                    }
                }
            });
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must choose between clearing and submitting the
     * leftover codes.
     */
    private void checkCacheAndShowPrompt() {
        if (isHasCacheData()) {
            final CustomDialog promptDialog = new CustomDialog(activity);
            promptDialog.setCancelable(false);
            promptDialog.setTitle(R.string.cache_code_prompt);
            promptDialog.setLeft(R.string.clear, v -> {
                promptDialog.dismiss();
                cleanBarcode();
            });
            promptDialog.setRight(R.string.submit, v -> {
                promptDialog.dismiss();
                submitBarcode(false);
            });
            promptDialog.setOnDismissListener(this);
            // The scanner is paused before showing; the dismiss listener set above resumes it
            // whichever button closes the dialog.
            activity.onScannerOnPause();
            promptDialog.show();
        }
    }

    /**
     * HTTP errors always show the failure dialog; plain network errors show it only while a submit
     * is in flight.
     */
    public void onNetworkErrorEvent(HttpErrorEvent event) {
        if (event.isHttpError() || (isSubmitBarcode && event.isNetworkError())) {
            loadingDialog.dismiss();
            isSubmitBarcode = false;
            showFailDialog();
        }
    }

    public ArrayList<String> getBarcodeList() {
        return barcodeList;
    }

    public boolean isHasCacheData() {
        return barcodeList != null && !barcodeList.isEmpty();
    }

    /**
     * Each dialog is built once on first use and reused; later calls just pause the scanner and
     * show it again.
     */
    private void showFailDialog() {
        if (submitFailDialog == null) {
            TextView tvPrompt = (TextView) LayoutInflater.from(activity).inflate(R.layout.layout_submit_code, null);
            submitFailDialog = new CustomDialog(activity);
            submitFailDialog.setContent(tvPrompt, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            submitFailDialog.setLeft(R.string.ignore, v -> submitFailDialog.dismiss());
            // Retrying submits with exit true, so a successful retry also closes the screen.
            submitFailDialog.setRight(R.string.retry, v -> {
                submitFailDialog.dismiss();
                submitBarcode(true);
            });
            submitFailDialog.setOnDismissListener(this);
        }
        activity.onScannerOnPause();
        submitFailDialog.show();
    }

    public void showCancelDialog() {
        if (cancelDialog == null) {
            cancelDialog = new CustomDialog(activity);
            cancelDialog.setTitle(R.string.cancel_barcode_prompt);
            // Confirming discards every pending code, both cached and in memory, then closes the
            // screen.
            cancelDialog.setLeft(R.string.yes, v -> {
                cleanBarcode();
                cancelDialog.dismiss();
                activity.finish();
            });
            cancelDialog.setRight(R.string.not, v -> cancelDialog.dismiss());
            cancelDialog.setOnDismissListener(this);
        }
        activity.onScannerOnPause();
        cancelDialog.show();
    }

    /**
     * Confirming keeps the dialog open on invalid input, so the user can correct the text; a valid
     * code clears the field for the next entry.
     */
    public void showManualDialog() {
        if (manualDialog == null) {
            final View view = LayoutInflater.from(activity).inflate(R.layout.layout_enter_barcode, null);
            final EditText editText = (EditText) view.findViewById(R.id.et_enter_code);
            final ImageView imageView = (ImageView) view.findViewById(R.id.iv_clear_code);
            imageView.setOnClickListener(v -> editText.getText().clear());
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The clear button is visible only while the field holds text.
                    if (s.length() > 0) {
                        imageView.setVisibility(View.VISIBLE);
                    } else {
                        imageView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            manualDialog = new CustomDialog(activity);
            manualDialog.setContent(view,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            manualDialog.setLeft(R.string.cancel, v -> manualDialog.dismiss());
            manualDialog.setRight(R.string.sure, v -> {
                boolean success = addBarcode(editText.getText().toString());
                if (success) {
                    editText.getText().clear();
                    manualDialog.dismiss();
                }
            });
            manualDialog.setOnDismissListener(this);
        }
        manualDialog.show();
        activity.onScannerOnPause();
        // The keyboard is requested after a delay so the dialog has been laid out and holds focus
        // when getCurrentFocus is read.
        AppUtil.getHandler().postDelayed(() -> {
            InputMethodManager inputManager =
                    (InputMethodManager) manualDialog.getCurrentFocus().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(manualDialog.getCurrentFocus(), 0);
        }, 200L);
    }

    /**
     * Shared by every dialog here, so any dismissal restarts scanning.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.onScannerOnResume();
    }

    /**
     * The beep plays only in normal ringer mode, while vibration depends only on the argument.
     */
    public void playBeepSoundAndVibrate(boolean vibrate) {
        AudioManager audioService = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        if (audioService.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
            // The player is created once and reused; if loading the sound fails it is set back to
            // null, so the next call tries again.
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                // When the beep has finished playing, rewind to queue up another one.
                mediaPlayer.setOnCompletionListener(mp -> {
                    mp.seekTo(0);
                });

                AssetFileDescriptor file = activity.getResources().openRawResourceFd(R.raw.beep);
                try {
                    mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                    file.close();
                    mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                    mediaPlayer.prepare();
                } catch (Exception e) {
                    mediaPlayer = null;
                }
            }

            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    /**
     * Inserts spaces after the first and seventh digits. The later position is inserted first so
     * the earlier insertion does not shift it: "6901234567892" becomes "6901234 567892" and then
     * "6 901234 567892", while a six-digit code only gains the first space, "1 23456".
     */
    public String getFormatCode(String code) {
        StringBuilder builder = new StringBuilder(code);
        if (builder.length() > 6) {
            builder.insert(7, " ");
        }
        if (builder.length() > 1) {
            builder.insert(1, " ");
        }
        return builder.toString();
    }

    public void setOnManualResultListener(OnManualResultListener onManualResultListener) {
        this.onManualResultListener = onManualResultListener;
    }

    /**
     * Notified with the raw code each time addBarcode accepts a valid code, including duplicates.
     */
    public interface OnManualResultListener {
        void onResult(String barcode);
    }
}
