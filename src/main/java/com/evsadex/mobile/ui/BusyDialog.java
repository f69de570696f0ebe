/*
 * Wraps a cancelable ProgressDialog and records whether the user cancelled it, so callers can
 * check isCancel once their work finishes. The dialog reports cancellation to onCancel through its
 * cancel listener, and show clears the flag before each display.
 */
package com.evsadex.mobile.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

public class BusyDialog implements DialogInterface.OnCancelListener {

    /**
     * 进度取消，如果返回的是true，则表示用户取消了进度操作,需要要重置变量
     */
    private boolean isCancel = false;

    private ProgressDialog mProgressDialog;

    public BusyDialog(Context ctx) {
        initDialog(ctx, "请稍后...");
    }

    public BusyDialog(Context ctx, String message) {
        initDialog(ctx, message);
    }

    private void initDialog(Context ctx, String message) {
        mProgressDialog = new ProgressDialog(ctx);
        mProgressDialog.setCancelable(true);
        mProgressDialog.setMessage(message);
        // 设置ProgressDialog 是否明确显示进度
        mProgressDialog.setIndeterminate(false);
        // 监听对话框被取消
        mProgressDialog.setOnCancelListener(this);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // 设置用户已经取消了操作
        isCancel = true;
    }

    public void show() {
        // 重置取消标记
        resetCancel();
        // Repeated show calls while the dialog is visible leave the one dialog open but still
        // clear the cancel flag.
        if (!isShowing()) {
            mProgressDialog.show();
        }
    }

    /**
     * Uses dismiss, so the dialog is removed from the window rather than just hidden; calling this
     * while not showing does nothing.
     */
    public void hide() {
        if (isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public boolean isShowing() {

        return mProgressDialog.isShowing();
    }

    /**
     * 检测用户是否取消了操作
     */
    public boolean isCancel() {
        return isCancel;
    }

    /**
     * 重置取消标记
     */
    public void resetCancel() {
        isCancel = false;
    }

    public void setCancelable(boolean status) {
        mProgressDialog.setCancelable(status);
    }
}
