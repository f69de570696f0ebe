/*
 * Lets the user choose which inventories the current store uses, saved as "ignore" records in the
 * user's Realm database. initListView loads the enabled, non-prohibited inventories linked to the
 * user's organisation, together with this store's saved ignored ids. Tapping a row toggles its id
 * in ignoreList, and rows not in that list show a tick. Save requires at least one listed
 * inventory to stay ticked. It then replaces all of this store's ignore records with one record
 * per id in ignoreList and closes the screen.
 */
package com.evsadex.mobile.module.store.information;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.evsadex.mobile.R;
import com.evsadex.mobile.bean.data.User;
import com.evsadex.mobile.bean.realm.Customer;
import com.evsadex.mobile.bean.realm.Inventory;
import com.evsadex.mobile.bean.realm.InventoryOrgRelation;
import com.evsadex.mobile.bean.realm.UserIgnoreInvPreference;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.BaseActivity;
import com.evsadex.mobile.common.DbAction;
import com.evsadex.mobile.common.DbUtil;
import com.evsadex.mobile.common.ToastUtil;
import com.evsadex.mobile.model.AppModel;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * 商店默认仓库选择
 */
public class StoreModifySelectInvActivity extends BaseActivity {
    @InjectView(R.id.lv_inventory)
    ListView ivInventory;
    /**
     * Copies of the enabled, permitted inventories, kept in the order of the organisation
     * relations.
     */
    private List<Inventory> inventoryList;
    private Customer customer;
    private MyAdapter myAdapter;
    /**
     * Ids the store does not use, so the ticked rows are those whose id is absent here. It can
     * also hold saved ids that are not listed because they are now disabled or prohibited, and
     * save writes those back again.
     */
    private List<String> ignoreList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_select_inventory);
        customer = AppModel.INSTANCE.getCustomerModel().getCustomer();
        // No store means nothing to edit, so the screen closes before the action bar or list is
        // set up.
        if (customer == null) {
            finish();
            return;
        }
        initActionBar();
        initListView();
    }

    @Override
    protected boolean needRegisterEventBus() {
        // This screen has no onEvent handlers, so it reports that it does not need the event bus.
        return false;
    }

    private void initActionBar() {
        setTitle(R.string.store_inventory);
        setTVRight(R.string.save);
        actionTVRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs the save against the current user's database through DbAction, and run()
                // starts it at once.
                new DbAction<Object>(null, true, AppModel.INSTANCE.getAccountModel().getUserId()) {
                    @Override
                    public void runWithDB(Realm db) {
                        // Ignoring every listed inventory would leave the store with none. The
                        // toast shows and the screen stays open, with the saved choice unchanged.
                        boolean anySelected = false;
                        // anySelected becomes true if any listed inventory is not ignored. For
                        // example, with A and B listed and ignoreList holding [A, B], it stays
                        // false and the toast shows.
                        for (Inventory inv : inventoryList) {
                            if (!ignoreList.contains(inv.getInvId())) {
                                anySelected = true;
                            }
                        }
                        // An empty inventory list skips this check, so saving with nothing listed
                        // is still allowed.
                        if (!inventoryList.isEmpty() && !anySelected) {
                            //至少要选一个仓库
                            ToastUtil.toast("至少选择一个仓库");
                            return;
                        }
                        //清除该商店已有的忽略仓库
                        RealmResults<UserIgnoreInvPreference> tempPriList = db.where(UserIgnoreInvPreference.class).equalTo("customerId", customer.getCustomerId()).findAll();
                        tempPriList.clear();
                        // An empty ignoreList writes nothing, which leaves the store using every
                        // inventory.
                        if (!ignoreList.isEmpty()) {
                            //保存结果 只更新
                            List<UserIgnoreInvPreference> tempList = new ArrayList<>();
                            for (String invId : ignoreList) {
                                UserIgnoreInvPreference preference = new UserIgnoreInvPreference();
                                // Each record gets a fresh random id, so each save writes new rows
                                // rather than matching old ones.
                                preference.setPreferenceId(getPreferenceId());
                                preference.setCustomerId(customer.getCustomerId());
                                preference.setInvId(invId);
                                tempList.add(preference);
                            }
                            db.copyToRealmOrUpdate(tempList);
                        }
                        // The screen closes only after the writes, and no result code is set.
                        finish();
                    }
                }.run();
            }
        });
    }

    private void initListView() {
        ignoreList = new ArrayList<>();
        inventoryList = new ArrayList<>();
        final User user = AppModel.INSTANCE.getAccountModel().getUser();
        String dbName = AppModel.INSTANCE.getAccountModel().getUserId();
        // Org-inventory relations for the logged-in user's organisation. They decide which
        // inventories can appear at all.
        List<InventoryOrgRelation> tempList = DbUtil.findAll(InventoryOrgRelation.class, new DbUtil.DbQueryAction() {
            @Override
            public RealmResults runWithQuery(RealmQuery query) {
                return query.equalTo("orgId", user.getOrgId()).findAll();
            }
        }, dbName);

        List<UserIgnoreInvPreference> temPreList = DbUtil.findAll(UserIgnoreInvPreference.class, new DbUtil.DbQueryAction() {
            @Override
            public RealmResults runWithQuery(RealmQuery query) {
                return query.equalTo("customerId", customer.getCustomerId()).findAll();
            }
        }, dbName);

        if (temPreList != null && !temPreList.isEmpty()) {
            for (UserIgnoreInvPreference p : temPreList) {
                ignoreList.add(p.getInvId());
            }
        }

        if (tempList != null && !tempList.isEmpty()) {
            // The Realm is opened here and closed once the loop ends. The list therefore holds the
            // objects returned by copyRealmObject rather than live query results.
            Realm db = AppUtil.getDatabase(dbName);
            Set<String> prohibitInvs = AppModel.INSTANCE.getAccountModel().getUser().getProhibitInvs();
            // A missing prohibited set is treated as empty, so no inventory is filtered out by it.
            if (prohibitInvs == null) {
                prohibitInvs = new HashSet<>();
            }

            for (InventoryOrgRelation orgRelation : tempList) {
                // A relation is skipped when its inventory is missing, has a status other than
                // "enable", or is prohibited for the user.
                Inventory inventory = db.where(Inventory.class).equalTo("invId", orgRelation.getInvId()).equalTo("status", "enable").findFirst();
                if (inventory != null && !prohibitInvs.contains(inventory.getInvId())) {
                    inventoryList.add(DbUtil.copyRealmObject(inventory));
                }
            }
            db.close();
        }
        myAdapter = new MyAdapter();
        ivInventory.setAdapter(myAdapter);
        ivInventory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //遍历ignoreList isContain添加或者移除
                String invId = inventoryList.get(position).getInvId();
                if (ignoreList.contains(invId)) {
                    ignoreList.remove(invId);
                } else {
                    ignoreList.add(invId);
                }
                myAdapter.notifyDataSetChanged();
            }
        });
        myAdapter.notifyDataSetChanged();
    }

    /**
     * Ids take the form "Inv_" followed by a random UUID string.
     */
    private String getPreferenceId() {
        String id = "Inv_" + UUID.randomUUID().toString();
        return id;
    }

    private class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // A null list counts as empty, which keeps the adapter usable before initListView has
            // run.
            return inventoryList == null ? 0 : inventoryList.size();
        }

        @Override
        public Inventory getItem(int position) {
            return inventoryList == null ? null : inventoryList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the item id, since rows have no other stable id here.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Inventory inventory = getItem(position);
            ViewHolder holder;
            // A new row view is inflated only when there is none to recycle, and its TextView is
            // cached in a ViewHolder tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(StoreModifySelectInvActivity.this).inflate(R.layout.list_item_default_inventory, parent, false);
                holder.tvName = (TextView) convertView.findViewById(R.id.tv_item_inv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            if (inventory != null) {
                holder.tvName.setText(inventory.getTitle());
                //判断是否在忽略里
                if (!ignoreList.contains(inventory.getInvId())) {
                    holder.tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_tick_blue, 0);
                } else {
                    holder.tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }

            return convertView;
        }
    }

    private class ViewHolder {
        TextView tvName;
    }

}
