/*
 * Binds AccountActivity's views and click handlers to the activity, and unbinds them again. inject
 * first lets the base class bind its own views, then looks up each required view by id in source,
 * casts it, and assigns it to the matching field on target. Several views also get a click
 * listener that calls a handler method on target. reset clears only the field references. Views
 * that exist only to carry a click handler are never stored, so reset has nothing to clear for
 * them.
 */
package com.evsadex.mobile.module.setting;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evsadex.mobile.R;
import com.evsadex.mobile.common.BaseActivity$$ViewInjector;

public class AccountActivity$$ViewInjector<T extends AccountActivity> extends BaseActivity$$ViewInjector<T> {

  /**
   * super.inject runs first so the base class's bindings are in place before this class adds its
   * own. Each lookup uses the same finder and source, so the whole layout must already be present
   * in source when this is called.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // The description string names the field, and the method where there is one, for the error
    // report when a required view is missing or has the wrong type.
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = (View) finder.findRequiredView(source, R.id.tv_account, "field 'tvAccount'");
    target.tvAccount = (TextView) finder.castView(view, R.id.tv_account, "field 'tvAccount'");
    view = (View) finder.findRequiredView(source, R.id.sdv_head, "field 'sdvHead'");
    target.sdvHead = (SimpleDraweeView) finder.castView(view, R.id.sdv_head, "field 'sdvHead'");
    view = (View) finder.findRequiredView(source, R.id.tv_download_size, "field 'tvDownloadSize'");
    target.tvDownloadSize = (TextView) finder.castView(view, R.id.tv_download_size, "field 'tvDownloadSize'");
    // This view is both stored in a field and given a click handler, so the description lists both
    // and the same view reference is reused for setOnClickListener.
    view = (View) finder.findRequiredView(source, R.id.tv_download_prompt, "field 'tvDownloadPrompt' and method 'onDownloadResumeOrStop'");
    target.tvDownloadPrompt = (TextView) finder.castView(view, R.id.tv_download_prompt, "field 'tvDownloadPrompt'");
    // DebouncingOnClickListener drops a click that arrives too soon after the previous one, so a
    // double tap calls onDownloadResumeOrStop only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onDownloadResumeOrStop();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.tv_download_success, "field 'tvDownloadSuccess'");
    target.tvDownloadSuccess = (TextView) finder.castView(view, R.id.tv_download_success, "field 'tvDownloadSuccess'");
    view = (View) finder.findRequiredView(source, R.id.tv_download, "field 'tvDownload' and method 'onDownloadClick'");
    target.tvDownload = (TextView) finder.castView(view, R.id.tv_download, "field 'tvDownload'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onDownloadClick();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.pb_image_loading, "field 'progressBar'");
    target.progressBar = (ProgressBar) finder.castView(view, R.id.pb_image_loading, "field 'progressBar'");
    view = (View) finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
    target.tvVersion = (TextView) finder.castView(view, R.id.tv_version, "field 'tvVersion'");
    // rl_account, tv_clear_cache, rl_my_award and btn_logout are looked up only to attach
    // listeners; no field keeps them.
    view = (View) finder.findRequiredView(source, R.id.rl_account, "method 'onAccountClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onAccountClick();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.tv_clear_cache, "method 'onClearCache'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClearCache();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.rl_my_award, "method 'onMyAwardClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onMyAwardClick();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.btn_logout, "method 'onLogOutClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onLogOutClick();
        }
      });
  }

  /**
   * Only fields are nulled here, after the base class resets its own. The click listeners stay
   * attached to the views and still hold target.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.tvName = null;
    target.tvAccount = null;
    target.sdvHead = null;
    target.tvDownloadSize = null;
    target.tvDownloadPrompt = null;
    target.tvDownloadSuccess = null;
    target.tvDownload = null;
    target.progressBar = null;
    target.tvVersion = null;
  }
}
