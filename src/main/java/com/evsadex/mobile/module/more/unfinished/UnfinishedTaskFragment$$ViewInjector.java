/*
 * Connects an UnfinishedTaskFragment to its layout through ButterKnife. inject looks up four views
 * by resource id, casts each into the matching fragment field and attaches the upload button's
 * click handler. reset clears those fields again. inject must run before the fragment reads any of
 * the fields, and after reset they are null until the next inject.
 */
package com.evsadex.mobile.module.more.unfinished;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evsadex.mobile.R;

public class UnfinishedTaskFragment$$ViewInjector<T extends UnfinishedTaskFragment>
    implements ButterKnife.Injector<T> {

  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the field if the id is missing from the
    // layout, so every id here must exist in the inflated view.
    view = finder.findRequiredView(source, R.id.pslv_unfinished, "field 'pslvUnfinished'");
    target.pslvUnfinished = finder.castView(view, R.id.pslv_unfinished, "field 'pslvUnfinished'");
    view = finder.findRequiredView(source, R.id.btn_unfinished_upload, "field 'btnUploading' and method 'uploadingTask'");
    target.btnUploading = finder.castView(view, R.id.btn_unfinished_upload, "field 'btnUploading'");
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so rapid taps reach uploadingTask once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.uploadingTask();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_select_count, "field 'tvSelectedCount'");
    target.tvSelectedCount = finder.castView(view, R.id.tv_select_count, "field 'tvSelectedCount'");
    view = finder.findRequiredView(source, R.id.ll_unfinished_none, "field 'llUnfinishedNoneView'");
    target.llUnfinishedNoneView = finder.castView(view, R.id.ll_unfinished_none, "field 'llUnfinishedNoneView'");
  }

  @Override
  public void reset(T target) {
    // Setting the fields to null drops the references to the old views, so code that runs after
    // reset must not use them without a fresh inject.
    target.pslvUnfinished = null;
    target.btnUploading = null;
    target.tvSelectedCount = null;
    target.llUnfinishedNoneView = null;
  }
}
