/*
 * Binds the store-name screen's views after the base class has bound its own. It finds the
 * required title editor and close icon by id, casts them into the activity's fields, and routes
 * the icon's clicks to onCloseClick through a debouncing listener. reset clears the same two
 * fields after the base reset.
 */
package com.evsadex.mobile.module.store.information;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evsadex.mobile.R;
import com.evsadex.mobile.common.BaseActivity$$ViewInjector;

public class StoreModifyNameActivity$$ViewInjector<T extends StoreModifyNameActivity> extends BaseActivity$$ViewInjector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'titleEdit'");
        target.titleEdit = finder.castView(view, R.id.title, "field 'titleEdit'");
        view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onCloseClick'");
        target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
        // The debouncing listener drops a second tap that arrives before the first has been
        // handled, so onCloseClick is not run twice for one quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClick();
            }
        });
    }

    @Override
    public void reset(T target) {
        super.reset(target);

        target.titleEdit = null;
        target.ivClose = null;
    }
}
