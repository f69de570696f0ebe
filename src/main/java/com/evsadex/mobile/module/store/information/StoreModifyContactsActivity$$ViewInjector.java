/*
 * Binds StoreModifyContactsActivity's three EditText fields by id: contacts into contactsEdit,
 * mobile into mobileEdit and email into emailEdit. This runs after the superclass's own binding.
 * Each lookup fails with the quoted field name if its id is absent from the layout. reset clears
 * all three fields after the superclass's reset.
 */
package com.evsadex.mobile.module.store.information;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.evsadex.mobile.R;
import com.evsadex.mobile.common.BaseActivity$$ViewInjector;

public class StoreModifyContactsActivity$$ViewInjector<T extends StoreModifyContactsActivity> extends BaseActivity$$ViewInjector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.contacts, "field 'contactsEdit'");
        target.contactsEdit = finder.castView(view, R.id.contacts, "field 'contactsEdit'");
        view = finder.findRequiredView(source, R.id.mobile, "field 'mobileEdit'");
        target.mobileEdit = finder.castView(view, R.id.mobile, "field 'mobileEdit'");
        view = finder.findRequiredView(source, R.id.email, "field 'emailEdit'");
        target.emailEdit = finder.castView(view, R.id.email, "field 'emailEdit'");
    }

    @Override
    public void reset(T target) {
        super.reset(target);
        target.contactsEdit = null;
        target.mobileEdit = null;
        target.emailEdit = null;
    }
}
