/*
 * Builds and drives a sign-in photo dialog: it shows a title, an address and a photo slot, with
 * cancel and submit buttons. The constructor inflates the layout, and initView routes every
 * clickable view to this object's onClick. Address taps refresh the location through MapUtil.
 * Cancel closes the dialog. Photo and submit taps go to listeners the caller sets beforehand.
 * Callers fill the title, address and image through the setters, then call show(). If show or
 * dismiss ever throws, the dialog reference is dropped and both methods do nothing from then on.
 */
package com.evsadex.mobile.module.store.information;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evsadex.mobile.R;
import com.evsadex.mobile.common.FileUtil;
import com.evsadex.mobile.common.ImgUtil;
import com.evsadex.mobile.common.MapUtil;
import com.evsadex.mobile.common.StringUtil;

import java.io.File;

public class StoreVisitDialog implements View.OnClickListener {

    private Activity activity;
    private Dialog dialog;
    private TextView tvTitle;
    private TextView tvAddress;
    private TextView tvTakePic;
    private SimpleDraweeView sdvPicture;
    private View.OnClickListener onSubmitClickListener;
    private View.OnClickListener onTakePicClickListener;
    /**
     * Stored only for callers to read back through isSignOut; nothing in this class acts on it.
     */
    private boolean isSignOut;

    public StoreVisitDialog(Activity activity) {
        this.activity = activity;
        dialog = new Dialog(activity, R.style.myDialogTheme);
        final Window window = dialog.getWindow();
        // Inflating with a null parent means the layout root's own layout_* attributes are not
        // applied; the window sizes the view through the dialog theme instead.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_sign_in, null);
        initView(contentView);
        window.setContentView(contentView);
    }

    private void initView(View view) {
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvAddress = (TextView) view.findViewById(R.id.tv_address);
        tvTakePic = (TextView) view.findViewById(R.id.tv_take_pic);
        sdvPicture = (SimpleDraweeView) view.findViewById(R.id.sdv_sign_in_picture);

        // The address text doubles as a refresh button, handled in onClick.
        tvAddress.setOnClickListener(this);
        view.findViewById(R.id.rl_take_picture).setOnClickListener(this);
        view.findViewById(R.id.btn_cancel).setOnClickListener(this);
        view.findViewById(R.id.btn_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_address:
                // Clearing the text first leaves the field blank; only a later setAddress call
                // fills it again.
                tvAddress.setText("");
                MapUtil.updateMyLocation();
                break;
            case R.id.rl_take_picture:
                // With no listener set, tapping the photo area does nothing.
                if (onTakePicClickListener != null) {
                    onTakePicClickListener.onClick(v);
                }
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_submit:
                // Submit does not dismiss the dialog itself; the caller's listener decides whether
                // and when to call dismiss().
                if (onSubmitClickListener != null) {
                    onSubmitClickListener.onClick(v);
                }
                break;
            default:
                break;
        }
    }

    public void show() {
        try {
            // The isShowing check makes repeated show() calls harmless. A null dialog, left by an
            // earlier failure, skips the call entirely.
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
        } catch (Throwable t) {
            t.printStackTrace();
            // Once nulled, the dialog is never rebuilt, so this instance cannot be shown again.
            dialog = null;
        }
    }

    public void dismiss() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Throwable t) {
            t.printStackTrace();
            // Same rule as show(): after any failure, later show and dismiss calls become no-ops.
            dialog = null;
        }
    }

    public View.OnClickListener getOnSubmitClickListener() {
        return onSubmitClickListener;
    }

    public void setOnSubmitClickListener(View.OnClickListener onSubmitClickListener) {
        this.onSubmitClickListener = onSubmitClickListener;
    }

    public View.OnClickListener getOnTakePicClickListener() {
        return onTakePicClickListener;
    }

    public void setOnTakePicClickListener(View.OnClickListener onTakePicClickListener) {
        this.onTakePicClickListener = onTakePicClickListener;
    }

    public void setTitle(int resId) {
        tvTitle.setText(resId);
    }

    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    public void setAddress(int resId) {
        tvAddress.setText(resId);
    }

    public void setAddress(CharSequence address) {
        tvAddress.setText(address);
    }

    public boolean isSignOut() {
        return isSignOut;
    }

    /**
     * 判断是否是离店拍照
     */
    public void setIsSignOut(boolean signOut) {
        isSignOut = signOut;
    }

    /**
     * 设置拍照图片：含路径分隔符时为本地文件，否则为图片库中的图片
     */
    public void setImagePath(String imagePath) {
        // A null or empty path brings back the take-photo prompt and clears any earlier picture.
        if (StringUtil.isEmpty(imagePath)) {
            tvTakePic.setVisibility(View.VISIBLE);
            // The cast pins the Uri overload of setImageURI.
            sdvPicture.setImageURI((Uri) null);
        } else {
            tvTakePic.setVisibility(View.GONE);
            // A path with a separator, such as "/sdcard/a.jpg", loads as a file Uri. A bare name
            // such as "a.jpg" goes through ImgUtil.getRepoImageUrl to build a remote URL.
            if (imagePath.contains(File.separator)) {
                File file = FileUtil.createFile(imagePath);
                sdvPicture.setImageURI(Uri.fromFile(file));
            } else {
                String uri = ImgUtil.getRepoImageUrl(imagePath);
                sdvPicture.setImageURI(Uri.parse(uri));
            }
        }
    }
}
