/*
 * Supplies the home screen's pager with a list of fragments built once in the constructor, and
 * passes refresh and result callbacks from the activity to the fragment at a fixed position. The
 * position constants index fragmentList, so the order of the adds in the constructor must match
 * them. The page at MANAGE exists only when the account has report authority. instantiateItem
 * stores whichever fragment instance the pager actually attaches, so the forwarding methods reach
 * the live fragment.
 */
package com.evsadex.mobile.module.homepage;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.evsadex.mobile.common.BaseFragment;
import com.evsadex.mobile.model.AppModel;
import com.evsadex.mobile.module.collection.CollectionInfoFragment;
import com.evsadex.mobile.module.manage.ManageFragment;
import com.evsadex.mobile.module.more.unfinished.UnfinishedTaskFragment;
import com.evsadex.mobile.module.performance.YeJiOrderFragment;
import com.evsadex.mobile.module.store.information.StoreFragment;

import java.util.ArrayList;
import java.util.List;

public class HomepageAdapter extends FragmentPagerAdapter {

    public static final int STORE = 0;
    public static final int UNFINISHED_TASK = 1;
    public static final int YEJI_ORDER = 2;
    public static final int COLLECTION = 3;
    public static final int MANAGE = 4;


    /**
     * One fragment per page, indexed by the position constants above.
     */
    private List<BaseFragment> fragmentList = new ArrayList<>();


    public HomepageAdapter(FragmentManager fm) {
        super(fm);
        fragmentList.add(new StoreFragment());
        fragmentList.add(new UnfinishedTaskFragment());
        fragmentList.add(new YeJiOrderFragment());
        fragmentList.add(new CollectionInfoFragment());
        // Only accounts with report authority get a fifth page, so getCount is 4 or 5.
        if (AppModel.INSTANCE.getAccountModel().isHasReportAuthority()) {
            fragmentList.add(new ManageFragment());
        }
    }

    public void onBillFinish(List<String> billIdList) {
        // The cast relies on the constructor adding UnfinishedTaskFragment second, at index 1.
        UnfinishedTaskFragment fragment = (UnfinishedTaskFragment) getItem(UNFINISHED_TASK);
        fragment.onBillFinish(billIdList);
    }

    public void onBillEdit(int resultCode) {
        UnfinishedTaskFragment fragment = (UnfinishedTaskFragment) getItem(UNFINISHED_TASK);
        fragment.onBillEdit(resultCode);
    }

    public void onTaskEdit(int resultCode) {
        UnfinishedTaskFragment fragment = (UnfinishedTaskFragment) getItem(UNFINISHED_TASK);
        fragment.onTaskEdit(resultCode);
    }

    public void refreshUnfinished() {
        UnfinishedTaskFragment fragment = (UnfinishedTaskFragment) getItem(UNFINISHED_TASK);
        fragment.queryUnfinishedFromRealm();
    }

    public void refreshSalesBill() {
        YeJiOrderFragment fragment = (YeJiOrderFragment) getItem(YEJI_ORDER);
        fragment.refreshViewData();
    }


    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The base adapter may reuse a fragment the FragmentManager already holds, for example
        // after state restore, without calling getItem. Storing that instance keeps onBillFinish,
        // refreshUnfinished and the other forwarders aimed at the attached fragment rather than an
        // unused copy.
        Object item = super.instantiateItem(container, position);
        if (item instanceof BaseFragment) {
            fragmentList.set(position, (BaseFragment) item);
        }
        return item;
    }

}
