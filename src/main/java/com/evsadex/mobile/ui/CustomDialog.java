/*
 * A dialog with an optional title, message, custom content view and up to two buttons, configured
 * through chained setters that store values (layout ids are inflated right away). onCreate, which
 * the Dialog lifecycle runs when the dialog is first created, inflates R.layout.layout_dialog at
 * nearly full screen width and shows or hides each part according to what was stored, so setters
 * called after that point do not change what is displayed. Resource-id overloads resolve text
 * through StringUtil.getString and delegate to the String versions.
 */
package com.evsadex.mobile.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evsadex.mobile.R;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.StringUtil;

/**
 * 自定义Dialog
 */
public class CustomDialog extends Dialog {

    private String title;
    private String message;
    private String left;
    private String right;
    private View.OnClickListener leftListener;
    private View.OnClickListener rightListener;

    private ViewGroup.LayoutParams contentLayoutParams;

    /**
     * Pixels taken off the screen width for the dialog root; not scaled by density.
     */
    private static final int PADDING = 60;

    private View content;

    public CustomDialog(Context context) {
        super(context, R.style.myDialogTheme);
    }

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected CustomDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public CustomDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    public void setTitle(int resId) {
        // Delegates to the chaining String setter, so the resource text goes into the stored title
        // that onCreate shows rather than the platform title.
        setTitle(StringUtil.getString(resId));
    }

    public CustomDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public CustomDialog setMessage(int resId) {
        return setMessage(StringUtil.getString(resId));
    }

    public CustomDialog setLeft(String left, View.OnClickListener listener) {
        this.left = left;
        this.leftListener = listener;
        return this;
    }

    public CustomDialog setLeft(int resId, View.OnClickListener listener) {
        return setLeft(StringUtil.getString(resId), listener);
    }

    public CustomDialog setRight(String right, View.OnClickListener listener) {
        this.right = right;
        this.rightListener = listener;
        return this;
    }

    public CustomDialog setRight(int resId, View.OnClickListener listener) {
        return setRight(StringUtil.getString(resId), listener);
    }

    public CustomDialog setContent(int resId) {
        // Inflated with no parent, so the layout root's own width and height attributes are not
        // applied; the overloads taking LayoutParams supply them instead.
        this.content = LayoutInflater.from(getContext()).inflate(resId, null);
        return this;
    }

    public CustomDialog setContent(View view) {
        this.content = view;
        return this;
    }

    public CustomDialog setContent(int resId, ViewGroup.LayoutParams layoutParams) {
        this.content = LayoutInflater.from(getContext()).inflate(resId, null);
        contentLayoutParams = layoutParams;
        return this;
    }

    public CustomDialog setContent(View view, ViewGroup.LayoutParams layoutParams) {
        content = view;
        contentLayoutParams = layoutParams;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Example: a 1080px-wide screen gives a 1020px-wide dialog root with wrapped height.
        int width = AppUtil.getWidthAndHeight(getContext()).widthPixels;
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width - PADDING, ViewGroup.LayoutParams.WRAP_CONTENT);

        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.layout_dialog, null), params);
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvMessage = findViewById(R.id.tv_message);
        FrameLayout flContent = findViewById(R.id.fl_content);
        Button btnLeft = findViewById(R.id.btn_left);
        Button btnRight = findViewById(R.id.btn_right);

        // Each text part is hidden when StringUtil.isEmpty reports it empty, so a dialog can show,
        // for example, only a message and one button.
        if (StringUtil.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        }

        if (StringUtil.isEmpty(message)) {
            tvMessage.setVisibility(View.GONE);
        } else {
            tvMessage.setText(message);
            tvMessage.setVisibility(View.VISIBLE);
        }

        if (content != null) {
            if (contentLayoutParams != null) {
                // Stored params win; without them FrameLayout's addView applies its default
                // params.
                flContent.addView(content, contentLayoutParams);
            } else {
                flContent.addView(content);
            }
            flContent.setVisibility(View.VISIBLE);
        } else {
            flContent.setVisibility(View.GONE);
        }

        if (StringUtil.isEmpty(left)) {
            btnLeft.setVisibility(View.GONE);
        } else {
            btnLeft.setText(left);
            btnLeft.setVisibility(View.VISIBLE);
        }
        // The listener is attached even when the button is hidden; a null listener leaves the
        // button without click handling, and a click closes the dialog only if the listener does
        // so.
        btnLeft.setOnClickListener(leftListener);

        if (StringUtil.isEmpty(right)) {
            btnRight.setVisibility(View.GONE);
        } else {
            btnRight.setText(right);
            btnRight.setVisibility(View.VISIBLE);
        }
        btnRight.setOnClickListener(rightListener);
    }
}
