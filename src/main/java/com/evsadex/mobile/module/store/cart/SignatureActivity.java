/*
 * Lets the user draw a signature and turns it into a stamped image for the cart. The pad's
 * listener enables the clear and save buttons while it holds strokes. Saving shows a loading
 * dialog and hands the bitmap work to a worker thread. That thread scales and stamps the
 * signature, then posts back to the UI thread to store it in the cart model, set RESULT_OK and
 * finish.
 */
package com.evsadex.mobile.module.store.cart;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.Button;

import butterknife.InjectView;
import butterknife.OnClick;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.evsadex.mobile.R;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.BaseActivity;
import com.evsadex.mobile.common.StringUtil;
import com.evsadex.mobile.model.AppModel;
import com.evsadex.mobile.ui.LoadingDialog;

import java.util.Date;

public class SignatureActivity extends BaseActivity {
    @Override
    protected boolean needRegisterEventBus() {
        return false;
    }

    /**
     * These dp sizes are converted to pixels once, at class initialization, so
     * AppUtil.getContext() must already return a context by then.
     */
    private static final int SIGN_HEIGHT = AppUtil.dip2px(AppUtil.getContext(), 70);
    private static final int MARK_WIDTH = AppUtil.dip2px(AppUtil.getContext(), 130);
    private static final int MARK_HEIGHT = AppUtil.dip2px(AppUtil.getContext(), 12);

    @InjectView(R.id.signature_pad) SignaturePad signaturePad;
    @InjectView(R.id.btn_clear) Button btnClear;
    @InjectView(R.id.btn_save) Button btnSave;

    private LoadingDialog dialog;

    @OnClick(R.id.btn_quit)
    void onQuitClick(){
        finish();
    }

    @OnClick(R.id.btn_clear)
    void OnClearClear(){
        if(!signaturePad.isEmpty()){
            signaturePad.clear();
        }
    }

    @OnClick(R.id.btn_save)
    void OnSaveClick(){
        // Disabling save first keeps a second tap from queuing another render while one is
        // running.
        btnSave.setEnabled(false);
        dialog.show();
        AppUtil.getWorkerHandler().post(() -> {
            Bitmap signature = null;
            try{
                // On failure, the catch restores the dialog and button on the UI thread, and
                // signature stays null, so the rest is skipped.
                signature = signaturePad.getTransparentSignatureBitmap(true);
            }catch (Exception e){
                System.out.println("签名出错");
                AppUtil.runInUiThread(()->{
                    dialog.dismiss();
                    btnSave.setEnabled(true);
                });
            }
            if(signature != null){
                final Bitmap tempSignature = getSignatureBitmap(signature);
                // The unscaled source is recycled once the stamped copy exists; only tempSignature
                // is passed on.
                if(!signature.isRecycled()){
                    signature.recycle();
                }
                AppUtil.runInUiThread(()->{
                    AppModel.INSTANCE.getCartModel().setSignature(tempSignature);
                    setResult(RESULT_OK);
                    signaturePad.clear();
                    dialog.dismiss();
                    btnSave.setEnabled(true);

                    finish();
                });
            }
        });
    }

    // Scales the signature to SIGN_HEIGHT on a white background and stamps the date and customer code in the middle
    private Bitmap getSignatureBitmap(Bitmap signature){
        Bitmap dst = null;
        if(signature != null) {
            // Keeps the aspect ratio at SIGN_HEIGHT; for example, a 600x200 px signature with
            // SIGN_HEIGHT 210 gives 600*210/200 = 630.
            final int signWidth = signature.getWidth()*SIGN_HEIGHT/signature.getHeight();

            Bitmap bitmap = Bitmap.createScaledBitmap(signature, signWidth, SIGN_HEIGHT, true);
            // The output is at least MARK_WIDTH wide, so the stamp box always fits.
            dst = Bitmap.createBitmap(Math.max(signWidth,MARK_WIDTH),SIGN_HEIGHT,Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(dst);
            Paint paint = new Paint();

            // Everything is centred; with width 630 and MARK_WIDTH 390, imgLeft is 0 and markLeft
            // is 120, and with MARK_HEIGHT 36, markTop is (210-36)/2 = 87.
            final int imgLeft = (dst.getWidth() - signWidth)/2;
            final int markLeft = (dst.getWidth() - MARK_WIDTH)/2;
            final int markTop = (SIGN_HEIGHT - MARK_HEIGHT)/2;
            final int markBottom = markTop + MARK_HEIGHT;

            // A new ARGB_8888 bitmap is transparent, so the white fill gives the transparent
            // signature a solid background.
            canvas.drawColor(Color.WHITE);
            canvas.drawBitmap(bitmap,imgLeft,0,paint);

            paint.setColor(getResources().getColor(R.color.c3));
            paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.f9));

            // With no current customer or an empty code, the stamp shows only the date.
            String customerCode = "";
            if(AppModel.INSTANCE.getCustomerModel().getCustomer() != null){
                customerCode = AppModel.INSTANCE.getCustomerModel().getCustomer().getCode();
            }

            String date = StringUtil.formatDate(new Date(System.currentTimeMillis()),"yyyy-MM-dd");
            if(!StringUtil.isEmpty(customerCode)){
                date += "    "+customerCode;
            }

            Rect bounds = new Rect();
            paint.getTextBounds(date,0,date.length(),bounds);

            // Centres the measured text bounds inside the box; textB is a baseline, not a top
            // edge.
            int textL = markLeft + (MARK_WIDTH - bounds.width())/2;
            int textB = markBottom - (MARK_HEIGHT - bounds.height())/2;
            canvas.drawText(date,textL,textB,paint);

            // The same paint colour is reused: at alpha 20 it tints the box over the text already
            // drawn, then at full alpha it draws a 1 px outline.
            paint.setStyle(Paint.Style.FILL);
            paint.setAlpha(20);
            canvas.drawRect(markLeft,markTop,markLeft+MARK_WIDTH,markTop+MARK_HEIGHT,paint);

            paint.setStyle(Paint.Style.STROKE);
            paint.setAlpha(255);
            paint.setStrokeWidth(1);
            canvas.drawRect(markLeft,markTop,markLeft+MARK_WIDTH-1,markTop+MARK_HEIGHT,paint);
        }
        return dst;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideActionBar();
        setContentView(R.layout.activity_signature);

        // OnSaveClick relies on this dialog existing before any save click.
        dialog = new LoadingDialog(this);
        dialog.setPrompts(R.string.deal);

        signaturePad.setMinWidth(5.5f);
        // Ties both buttons to the pad's content: they are enabled when a stroke completes and
        // disabled when the pad is cleared.
        signaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {
            }
            @Override
            public void onSigned() {
                btnClear.setEnabled(true);
                btnSave.setEnabled(true);
            }
            @Override
            public void onClear() {
                btnClear.setEnabled(false);
                btnSave.setEnabled(false);
            }
        });
    }
}
