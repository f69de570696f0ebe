/*
 * Shows short toasts, plain or with an image, building and showing them on the UI thread through
 * AppUtil.runInUiThread. A single static toast is shared: each new toast cancels the one still
 * showing before replacing it, so only the latest message stays visible.
 */
package com.evsadex.mobile.common;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evsadex.mobile.R;

/**
 * Toast通用类
 */
public class ToastUtil {

  /**
   * Read and written only inside runInUiThread callbacks, so access stays on the UI thread.
   */
  private static Toast toast;

  /**
   * 显示文本toast
   */
  public static void toast(String msg, Object... params) {
    AppUtil.runInUiThread(() -> makeText(String.format(msg, params), Toast.LENGTH_SHORT).show());
  }

  public static void toast(int messageId, Object... params) {
    AppUtil.runInUiThread(() -> makeText(AppUtil.getContext().getResources()
        .getString(messageId, params), Toast.LENGTH_SHORT).show());
  }

  /**
   * 显示带图片可以取消的Toast
   */
  public static void imgToast(int imgId, int messageId, Object... params) {
    // The message is resolved without params; formatting happens in the String overload.
    String message = AppUtil.getContext().getResources().getString(messageId);
    imgToast(imgId, message, params);
  }

  /**
   * 显示带图片可以取消的Toast
   */
  public static void imgToast(int imgId, String message, Object... params) {
    AppUtil.runInUiThread(() -> {
      View layout = LayoutInflater.from(AppUtil.getContext()).inflate(R.layout.layout_image_toast, null);
      TextView text = (TextView) layout.findViewById(R.id.tv_toast);
      ImageView image = (ImageView) layout.findViewById(R.id.iv_toast);
      image.setImageResource(imgId);
      String values = String.format(message, params);
      text.setText(values);

      if (toast != null) {
        toast.cancel();
      }
      toast = new Toast(AppUtil.getContext());
      toast.setGravity(Gravity.CENTER, 0, 0);
      toast.setDuration(Toast.LENGTH_SHORT);
      toast.setView(layout);
      toast.show();
    });
  }

  private static Toast makeText(String message, int duration) {
    // A blank message, whitespace-only included, is shown as an empty string.
    if (StringUtil.isEmpty(message)) {
      message = "";
    }
    if (toast != null) {
      toast.cancel();
    }
    toast = Toast.makeText(AppUtil.getContext(), message, duration);
    return toast;
  }
}
