/*
 * Looks up the four views of StoreFeedbackDetailActivity by resource id and assigns them to the
 * activity's package-visible fields. Reset clears those fields again. In both steps the parent
 * injector runs first for the views the base activity declares.
 */
package com.evsadex.mobile.module.store.feedback;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evsadex.mobile.R;
import com.evsadex.mobile.common.BaseActivity$$ViewInjector;
import com.evsadex.mobile.ui.widget.GridViewForScrollView;

public class StoreFeedbackDetailActivity$$ViewInjector<T extends StoreFeedbackDetailActivity> extends BaseActivity$$ViewInjector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        super.inject(finder, target, source);

        View view;
        // findRequiredView fails and reports the quoted field description if the id is absent from
        // the source. castView then converts the view to the type of the target field.
        view = finder.findRequiredView(source, R.id.tv_display_ask, "field 'tvDisplayAsk'");
        target.tvDisplayAsk = finder.castView(view, R.id.tv_display_ask, "field 'tvDisplayAsk'");
        view = finder.findRequiredView(source, R.id.gv_feedback, "field 'gvFeedBack'");
        target.gvFeedBack = finder.castView(view, R.id.gv_feedback, "field 'gvFeedBack'");
        view = finder.findRequiredView(source, R.id.sv_feedback, "field 'svFeedBack'");
        target.svFeedBack = finder.castView(view, R.id.sv_feedback, "field 'svFeedBack'");
        view = finder.findRequiredView(source, R.id.et_feedback_remark, "field 'etRemark'");
        target.etRemark = finder.castView(view, R.id.et_feedback_remark, "field 'etRemark'");
    }

    @Override
    public void reset(T target) {
        super.reset(target);

        // Nulling the references after super.reset stops the activity from holding the view tree
        // once it is unbound.
        target.tvDisplayAsk = null;
        target.gvFeedBack = null;
        target.svFeedBack = null;
        target.etRemark = null;
    }
}
