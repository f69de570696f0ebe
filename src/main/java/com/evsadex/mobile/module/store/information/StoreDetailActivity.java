/*
 * Shows one customer's store and starts the related screens for sign-in, ordering goods, photo
 * feedback, bill history, free-goods orders and store editing. The customer id comes from the
 * launching intent or, after the activity is recreated, from saved state. The loaded Customer is
 * also set as the current customer on the shared customer model and cleared again in onDestroy.
 * Free-goods ordering opens directly when the store has one warehouse and otherwise goes through a
 * reused picker dialog that remembers the last choice per customer.
 */
package com.evsadex.mobile.module.store.information;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.evsadex.mobile.R;
import com.evsadex.mobile.bean.data.Award;
import com.evsadex.mobile.bean.realm.Customer;
import com.evsadex.mobile.bean.realm.Inventory;
import com.evsadex.mobile.bean.realm.UserDefaultInvPreference;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.BaseActivity;
import com.evsadex.mobile.common.NavigationUtil;
import com.evsadex.mobile.common.ToastUtil;
import com.evsadex.mobile.event.CommonEvent;
import com.evsadex.mobile.event.EventListener;
import com.evsadex.mobile.event.EventType;
import com.evsadex.mobile.model.AppModel;
import com.evsadex.mobile.module.store.goods.StoreInventoryDialog;

import java.util.List;

public class StoreDetailActivity extends BaseActivity {

	/**
	 * Key for the customer id, used both as the intent extra and as the saved-state entry.
	 */
	public static final String		CUSTOMER_ID		= "customer_id";
	private Customer				customer;
	private StoreInventoryDialog	invDialog;
	private String					defaultInvId;

	/**
	 * Each click handler dereferences customer, so they rely on initData having found a customer
	 * for the id.
	 */
	@OnClick(R.id.tv_store_execute)
	void onSignInClick() {
		NavigationUtil.startStoreVisitActivity(this, customer.getCustomerId());
	}

	@OnClick(R.id.iv_add_goods)
	void onOrderGoodsClick() {
		NavigationUtil.startOrderGoodsActivity(this, customer.getCustomerId());
	}

	@OnClick(R.id.tv_store_feedback)
	void onPhotoFeedbackClick() {
		NavigationUtil.startStoreFeedbackActivity(this, customer.getCustomerId());
	}

	@OnClick(R.id.tv_history_bill)
	void onHistoryClick() {
		NavigationUtil.startHistoryBillActivity(this);
	}

	@OnClick(R.id.tv_store_free_bill)
	void onFreeBillClick() {
		// Zero warehouses shows a toast, exactly one opens the free-goods order for it, and two or
		// more open the picker.
		List<Inventory> inventories = AppModel.INSTANCE.getInventoryModel().queryInventoryFormRealm(customer.getCustomerId());
		if (inventories != null && !inventories.isEmpty()) {
			if (inventories.size() == 1) {
				NavigationUtil.startOrderFreeGoodsActivity(this, inventories.get(0).getInvId(), customer.getCustomerId());
			} else {
				// A saved "inv_free" preference wins; without one, the customer's own warehouse id
				// becomes the preselected default.
				UserDefaultInvPreference tempInv = AppModel.INSTANCE.getInventoryModel().getDefaultInventoryId(
						customer.getCustomerId(), "inv_free");
				if (tempInv != null) {
					defaultInvId = tempInv.getInvId();
				} else {
					defaultInvId = customer.getInvId();
				}
				// The dialog is built once and reused; later clicks only replace its list, so the
				// default id is handed over only at creation.
				if (invDialog == null) {
					invDialog = new StoreInventoryDialog(this, inventories, defaultInvId);
					// After a pick, the chosen warehouse is saved as this customer's "inv_free"
					// default, so the next picker preselects it.
					invDialog.setListener((inventory) -> {
						invDialog.dismiss();
						NavigationUtil.startOrderFreeGoodsActivity(StoreDetailActivity.this, inventory.getInvId(),
								customer.getCustomerId());
						// 保存用户选择默认仓库
						AppModel.INSTANCE.getInventoryModel().saveDefaultInventory(inventory.getInvId(), customer.getCustomerId(), "inv_free");
					});
				} else {
					invDialog.setInvListAndNotify(inventories);
				}
				invDialog.show();
			}
		} else {
			ToastUtil.toast("该商店没有仓库");
		}
	}

	@OnClick(R.id.tv_store_setting)
	void onModifyStoreClick() {
		// Request code 512 is matched in onActivityResult to reload the edited store.
		NavigationUtil.startStoreModifyActivity(this, 512);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_store_detail);
		initData(savedInstanceState);
	}

	private void initData(Bundle savedInstanceState) {
		String customerId = null;
		// The intent extra takes priority; saved state is read only when the intent has no id, as
		// after process recreation.
		if (getIntent() != null && getIntent().hasExtra(CUSTOMER_ID)) {
			customerId = getIntent().getStringExtra(CUSTOMER_ID);
		}
		if (customerId == null && savedInstanceState != null) {
			customerId = savedInstanceState.getString(CUSTOMER_ID);
		}
		customer = AppModel.INSTANCE.getCustomerModel().getCustomerById(customerId);
		// Title, code and the model's current customer are set only when a customer was found for
		// the id.
		if (customer != null) {
			AppModel.INSTANCE.getCustomerModel().setCustomer(customer);
			setSubTitle(customer.getTitle());
			setSubSonTitle(customer.getCode());
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (customer != null) {
			// Storing the id lets initData reload the same customer if the activity is recreated.
			outState.putString(CUSTOMER_ID, customer.getCustomerId());
		}
	}

	@Override
	protected boolean needRegisterEventBus() {
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the current customer that initData set on the shared model.
		AppModel.INSTANCE.getCustomerModel().setCustomer(null);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// After a successful edit the customer is read again from the model, and only the title is
		// refreshed.
		if (requestCode == 512 && resultCode == Activity.RESULT_OK) {
			customer = AppModel.INSTANCE.getCustomerModel().getCustomerById(customer.getCustomerId());
			setSubTitle(customer.getTitle());
		}
	}

	public void onEventMainThread(CommonEvent event) {
		AppUtil.invokeEventListener(this, event);
	}

	@EventListener(type = EventType.AWARD_DRAW)
	public void onAwardDraw(CommonEvent<List<Award>> event) {
		List<Award> awardList = event.getData();
		NavigationUtil.startAwardPop(this, awardList);
	}
}
