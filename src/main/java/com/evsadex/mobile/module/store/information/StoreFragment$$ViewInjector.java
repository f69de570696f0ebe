/*
 * Finds the required recycler view in the fragment's layout, casts it and stores it in the
 * fragment's recyclerView field; reset sets that field back to null so the fragment no longer
 * holds the view.
 */
package com.evsadex.mobile.module.store.information;

import android.view.View;

import butterknife.ButterKnife;

import com.evsadex.mobile.R;
import com.marshalchen.ultimaterecyclerview.CustomUltimateRecyclerview;

public class StoreFragment$$ViewInjector<T extends StoreFragment> implements ButterKnife.Injector<T> {
	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.content_recycler_view, "field 'recyclerView'");
		target.recyclerView = (CustomUltimateRecyclerview) finder.castView(view, R.id.content_recycler_view, "field 'recyclerView'");
	}

	@Override
	public void reset(T target) {
		target.recyclerView = null;
	}
}
