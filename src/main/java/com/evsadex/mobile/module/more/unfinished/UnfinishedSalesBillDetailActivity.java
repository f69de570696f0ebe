/*
 * Shows one locally stored, not yet uploaded sales bill. The screen lists its lines and lets the
 * user edit or delete a line, change the receive info and remark, and upload the bill. Bill, line,
 * goods, inventory and price data come from the app's model layer. They are held in maps keyed by
 * line id, which MyAdapter reads when it renders each row. Upload runs as a chain: an optional
 * signature upload, then the bill insert, then an optional employee–customer relation insert.
 * Server errors are keyed by flag and shown either as a toast or on the matching row. The result
 * code is 17 when the local bill is gone and 18 when it was changed.
 */
package com.evsadex.mobile.module.more.unfinished;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonArray;
import com.evsadex.mobile.R;
import com.evsadex.mobile.bean.data.DataBean;
import com.evsadex.mobile.bean.data.SalesBillErrorBean;
import com.evsadex.mobile.bean.data.TaskUploadError;
import com.evsadex.mobile.bean.data.UploadFileInfo;
import com.evsadex.mobile.bean.realm.Customer;
import com.evsadex.mobile.bean.realm.DirtySalesBill;
import com.evsadex.mobile.bean.realm.DirtySalesBillDetail;
import com.evsadex.mobile.bean.realm.EmployeeCustomerRelation;
import com.evsadex.mobile.bean.realm.Goods;
import com.evsadex.mobile.bean.realm.GoodsPriceSetRelation;
import com.evsadex.mobile.bean.realm.InvGoodsAvailableAmount;
import com.evsadex.mobile.bean.realm.Inventory;
import com.evsadex.mobile.bean.realm.SalesBill;
import com.evsadex.mobile.bean.realm.SalesBillCombination;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.BaseActivity;
import com.evsadex.mobile.common.DbAction;
import com.evsadex.mobile.common.DbUtil;
import com.evsadex.mobile.common.FileUtil;
import com.evsadex.mobile.common.ImgUtil;
import com.evsadex.mobile.common.Logger;
import com.evsadex.mobile.common.StringUtil;
import com.evsadex.mobile.common.ToastUtil;
import com.evsadex.mobile.event.FileUploadEvent;
import com.evsadex.mobile.event.HttpErrorEvent;
import com.evsadex.mobile.http.ResponseHandler;
import com.evsadex.mobile.model.AppModel;
import com.evsadex.mobile.model.PictureModel;
import com.evsadex.mobile.model.SalesBillModel;
import com.evsadex.mobile.module.store.feedback.ImageUploadTask;
import com.evsadex.mobile.network.EmployeeCustomerRelationSyncNetwork;
import com.evsadex.mobile.network.SalesBillSyncNetwork;
import com.evsadex.mobile.ui.LoadingDialog;
import com.evsadex.mobile.ui.widget.ListViewForScrollView;

import io.realm.Realm;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.client.Response;

/**
 * Expects the bill id under the "bill_id" extra. If that bill or its customer cannot be found, the
 * activity finishes right away.
 */
public class UnfinishedSalesBillDetailActivity extends BaseActivity {
	/**
	 * Key of the bill-id list that draw places in the result intent after a successful upload.
	 */
	public static final String BILL_ID_LIST = "bill_list_list";
	private static final Logger logger = Logger.newInstance(UnfinishedSalesBillDetailActivity.class);
	/**
	 * Request code for ModifyReceiveInfoActivity, checked in onActivityResult together with
	 * RESULT_OK.
	 */
	private static final int REQ_RECEIVE_INFO_CODE = 1;
	
	private DirtySalesBill dirtySalesBill;
	private List<DirtySalesBillDetail> detailList;
	private MyAdapter mAdapter;
	private Map<String, Goods> goodsMap;
	private Map<String, InvGoodsAvailableAmount> inventoryMap;
	private Map<String, GoodsPriceSetRelation> priceMap;
	private Map<String, TaskUploadError> errorMap;
	/**
	 * True when the bill type is "bill_free". In that case price sets are not looked up, and
	 * struck-through original prices are shown.
	 */
	private boolean isFreeGoods;
	/**
	 * Position of the line opened in the edit fragment. onSalesBillEdit writes the edited line
	 * back at this position.
	 */
	private int index;
	private LoadingDialog loadingDialog;
	private EditSalesBillDetailFragment fragment;
	
	@InjectView(R.id.sv_sales_bill_detail) ScrollView scrollView;
	@InjectView(R.id.lv_sales_bill) ListViewForScrollView lvSalesBill;
	@InjectView(R.id.tv_total_price) TextView tvTotalPrice;
	@InjectView(R.id.tv_original_price) TextView tvOriginalPrice;
	@InjectView(R.id.tv_inventory) TextView tvInventory;
	@InjectView(R.id.tv_receive_people) TextView tvPeople;
	@InjectView(R.id.tv_receive_phone) TextView tvPhone;
	@InjectView(R.id.tv_address) TextView tvAddress;
	@InjectView(R.id.et_remark) EditText etRemark;
	@InjectView(R.id.sdv_signature) SimpleDraweeView sdvSignature;
	
	/**
	 * Callers get the bill-id list, or result code 17 or 18, back through their own
	 * onActivityResult.
	 */
	public static void startActionForResult(Activity activity, String billId, int requestCode) {
		Intent intent = new Intent(activity, UnfinishedSalesBillDetailActivity.class);
		intent.putExtra("bill_id", billId);
		activity.startActivityForResult(intent, requestCode);
	}
	
	/**
	 * initData must run before initView, because it creates the adapter and the maps that later
	 * steps use.
	 */
	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_unfinished_sales_bill_detail);
		initData();
		initView();
		// initView has already called finish when the bill was not found. This return stops the
		// queries that would dereference the null bill.
		if (dirtySalesBill == null) {
			return;
		}
		queryDetailFromRealm();
		updateBillSummary();
	}
	
	/**
	 * Creates the containers once and attaches the adapter. Later reloads clear and refill these
	 * containers instead of replacing them, except detailList, which is reassigned in
	 * queryDetailFromRealm.
	 */
	private void initData() {
		loadingDialog = new LoadingDialog(this);
		goodsMap = new HashMap<>();
		inventoryMap = new HashMap<>();
		priceMap = new HashMap<>();
		errorMap = new HashMap<>();
		detailList = new ArrayList<>();
		mAdapter = new MyAdapter();
		lvSalesBill.setAdapter(mAdapter);
	}
	
	private void initView() {
		String billId = getIntent().getStringExtra("bill_id");
		setTitle(R.string.bill_detail);
		scrollView.smoothScrollTo(0, 0);
		// A null result means the bill no longer exists locally, so the screen shows an error
		// toast and closes.
		dirtySalesBill = AppModel.INSTANCE.getSalesBillModel().getDirtySalesBillById(billId);
		if (dirtySalesBill == null) {
			ToastUtil.toast(getResources().getString(R.string.open_error));
			finish();
		} else {
			if (dirtySalesBill != null && !StringUtil.isEmpty(dirtySalesBill.getCustomerSignPicture())) {
				String filePath = dirtySalesBill.getCustomerSignPicture();
				// A value without a path separator is treated as a name already on the server and
				// is resolved to a repository URL. Otherwise it is a local file path, which
				// httpCommitSalesBill later uploads.
				if (!filePath.contains(File.separator)) {
					filePath = ImgUtil.getRepoImageUrl(filePath);
					sdvSignature.setImageURI(Uri.parse(filePath));
				} else {
					File file = FileUtil.createFile(filePath);
					sdvSignature.setImageURI(Uri.fromFile(file));
				}
			}
			setReceiveInfo();
		}
	}
	
	/**
	 * Fills the receive-info views and the remark from the current bill and recomputes
	 * isFreeGoods. onActivityResult calls it again after reloading the bill.
	 */
	private void setReceiveInfo() {
		if (dirtySalesBill != null) {
			tvPeople.setText(getResources().getString(R.string.orders_receive_customer_form, dirtySalesBill.getReceiveContactor()));
			tvPhone.setText(dirtySalesBill.getReceiveContactInfo());
			tvAddress.setText(dirtySalesBill.getReceiveAddress());
			etRemark.setText(dirtySalesBill.getRemark());
			isFreeGoods = dirtySalesBill.getBillType().equals("bill_free");
		}
	}
	
	/**
	 * Builds the one-element upload payload. The bill is keyed by its own bill id, and the current
	 * remark text is copied into it first so that unsaved edits are sent.
	 */
	private List<SalesBillCombination> getSalesBillCombination() {
		List<SalesBillCombination> combinations = new ArrayList<>();
		SalesBillCombination combination = new SalesBillCombination();
		dirtySalesBill.setRemark(etRemark.getText().toString());
		combination.setSvtxId(dirtySalesBill.getBillId());
		combination.setMain(SalesBillModel.convertToSalesBill(dirtySalesBill));
		combination.setDetails(SalesBillModel.convertToSalesBillDetail(detailList));
		combinations.add(combination);
		return combinations;
	}
	
	/**
	 * Rebuilds detailList and the goods, inventory and price maps for the bill. Every map uses the
	 * line's detail id as its key, so that a row can find its goods even when the same goods
	 * appears twice.
	 */
	private void queryDetailFromRealm() {
		goodsMap.clear();
		inventoryMap.clear();
		priceMap.clear();
		detailList.clear();
		logger.i("商品数量：%s", detailList == null ? "无" : detailList.size());
		Customer customer = AppModel.INSTANCE.getCustomerModel().getCustomerById(dirtySalesBill.getCustomerId());
		// A missing customer is treated as a closed store: the screen shows a toast and finishes
		// without loading any lines.
		if (customer == null) {
			ToastUtil.toast("商店已经关闭,无法继续操作");
			finish();
		} else {
			detailList = AppModel.INSTANCE.getSalesBillModel().getDirtySalesBillDetailId(dirtySalesBill.getBillId());
			for (int i = 0; i < detailList.size(); i++) {
				DirtySalesBillDetail detail = detailList.get(i);
				Goods goods = AppModel.INSTANCE.getGoodsModel().getGoodsByGoodsId(detail.getGoodsId());
				goodsMap.put(detail.getDetailId(), goods);
				InvGoodsAvailableAmount inventory = AppModel.INSTANCE.getInventoryModel()
						.getInvGoodsAvailableAmountById(dirtySalesBill.getInvId(), detail.getGoodsId());
				logger.i("库存：%s", inventory == null ? "无" : inventory.getAvailableAmount());
				inventoryMap.put(detail.getDetailId(), inventory);
				// Prices are looked up only for non-free bills whose goods exist and whose
				// customer has a non-empty price-set id. Otherwise the row falls back to an empty
				// GoodsPriceSetRelation.
				if (!isFreeGoods && goods != null) {
					String priceSetId = AppModel.INSTANCE.getCustomerModel().getPriceSetId(customer);
					if (!StringUtil.isEmpty(priceSetId)) {
						GoodsPriceSetRelation relation = AppModel.INSTANCE.getGoodsModel().getGoodsPriceSetRelationById(priceSetId, detail.getGoodsId());
						priceMap.put(detail.getDetailId(), DbUtil.copyRealmObject(relation));
					}
				}
			}
			mAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Turns the server's error array into errorMap. Bill-level errors are keyed by the bill id and
	 * line errors by their detail ids, so the later lookups know where to show each message.
	 */
	private void parseBillAndGoods(JsonArray jsonArray) {
		errorMap.clear();
		if (jsonArray != null && jsonArray.size() != 0) {
			for (int i = 0; i < jsonArray.size(); i++) {
				SalesBillErrorBean errorBean = AppUtil.getGson().fromJson(jsonArray.get(i), SalesBillErrorBean.class);
				// Each element is checked in order for an svtx error, then a main error, then
				// detail errors, and only the first kind present is taken. The svtx codes
				// "runningSvtxError" and "succSvtxError" get localized messages instead of the
				// server text.
				if (errorBean.getSvtx() != null) {
					TaskUploadError error = errorBean.getSvtx();
					if (error.getErrCode().equals("runningSvtxError")) {
						error.setErrMsg(AppUtil.getContext().getResources().getString(R.string.sales_bill_processing));
					} else if (error.getErrCode().equals("succSvtxError")) {
						error.setErrMsg(AppUtil.getContext().getResources().getString(R.string.repeat_sales_bill));
					}
					errorMap.put(error.getFlag(), error);
				} else if (errorBean.getMain() != null) {
					errorMap.put(errorBean.getMain().getFlag(), errorBean.getMain());
				} else if (errorBean.getDetails() != null && !errorBean.getDetails().isEmpty()) {
					for (TaskUploadError e : errorBean.getDetails()) {
						errorMap.put(e.getFlag(), e);
					}
				}
			}
			// An error whose flag equals the bill id is shown as a toast. Errors keyed by detail
			// ids appear on the rows when the adapter redraws.
			if (errorMap.containsKey(dirtySalesBill.getBillId())) {
				ToastUtil.toast(errorMap.get(dirtySalesBill.getBillId()).getErrMsg());
			}
			loadingDialog.dismiss();
			mAdapter.notifyDataSetChanged();
		}
	}
	
	@OnClick(R.id.ll_receive_info) void modifyReceiveInfo() {
		ModifyReceiveInfoActivity.startActionForResult(this, dirtySalesBill, REQ_RECEIVE_INFO_CODE);
	}
	
	/**
	 * Shows the loading dialog, which stays up until one of the later steps dismisses it.
	 */
	private void httpCommitSalesBill() {
		logger.i("提交订单");
		loadingDialog.show();
		String filePath = dirtySalesBill.getCustomerSignPicture();
		// a local signature file is uploaded first; the bill is sent once the upload event arrives
		if (!StringUtil.isEmpty(filePath) && filePath.contains(File.separator)) {
			ImageUploadTask.newInstance(4).uploadPath(filePath);
		} else {
			httpInsertSalesBill();
		}
	}
	
	/**
	 * On success, the local bill is deleted before the relation step, so the unfinished copy is
	 * gone even if that step then fails. On errors, an error array goes to parseBillAndGoods; any
	 * other error is shown as a toast, with a fixed retry message when the server gives no text.
	 */
	private void httpInsertSalesBill() {
		SalesBillSyncNetwork service = AppUtil.getHttpRestService(SalesBillSyncNetwork.class, 2);
		service.insert(new DataBean<>(getSalesBillCombination()), new ResponseHandler<DataBean<List<SalesBill>>>() {
			@Override
			public void success(DataBean<List<SalesBill>> dataBean, Response response) {
				if (!dataBean.hasErrors()) {
					AppModel.INSTANCE.getSalesBillModel().deleteDirtySalesBillByBillId(dirtySalesBill.getBillId());
					httpInsertCustomerToUser(dataBean.getData());
				} else {
					// The errors element may be a non-array JSON value, which takes the toast path
					// below.
					JsonArray billArray = dataBean.getErrors().isJsonArray() ? dataBean.getErrors().getAsJsonArray() : null;
					if (billArray != null && billArray.size() > 0) {
						logger.i("订单有错误，检查错误");
						parseBillAndGoods(billArray);
					} else {
						String errMsg = dataBean.getErrorsValue(null);
						if (errMsg == null) {
							errMsg = "服务器错误，请重试";
						}
						ToastUtil.toast(errMsg);
						loadingDialog.dismiss();
					}
				}
			}
		});
	}
	
	/**
	 * Sends any employee–customer relations that the model derives from the uploaded bills. With
	 * none to send, it completes at once. Either way the screen ends with result 17 and the bill
	 * ids.
	 */
	private void httpInsertCustomerToUser(final List<SalesBill> salesBills) {
		List<EmployeeCustomerRelation> list = AppModel.INSTANCE.getSalesBillModel().getEmployeeCustomerRelationList(salesBills);
		logger.i("添加新店数量:%s", list == null ? "无" : list.size());
		if (list == null || list.isEmpty()) {
			loadingDialog.dismiss();
			ToastUtil.toast("上传成功");
			draw(salesBills);
			finish();
		} else {
			EmployeeCustomerRelationSyncNetwork service = AppUtil.getHttpRestService(EmployeeCustomerRelationSyncNetwork.class);
			service.insert(new DataBean<>(list), new ResponseHandler<DataBean<List<EmployeeCustomerRelation>>>() {
				@Override
				public void success(DataBean<List<EmployeeCustomerRelation>> listDataBean, Response response) {
					// Relations are stored locally only when the server reports no errors. The
					// screen closes as a success even when the relation insert returned errors.
					if (!listDataBean.hasErrors()) {
						AppModel.INSTANCE.getCustomerModel().saveEmployeeCustomerRelation(listDataBean.getData());
					}
					loadingDialog.dismiss();
					ToastUtil.toast("上传成功");
					draw(salesBills);
					finish();
				}
			});
		}
	}
	
	/**
	 * Always sets result code 17. The intent carries the uploaded bill ids under BILL_ID_LIST only
	 * when the server returned bills.
	 */
	private void draw(List<SalesBill> salesBills) {
		if (salesBills == null || salesBills.isEmpty()) {
			setResult(17);
		} else {
			ArrayList<String> billIdList = new ArrayList<>();
			for (SalesBill salesBill : salesBills) {
				billIdList.add(salesBill.getBillId());
			}
			Intent intent = new Intent();
			intent.putStringArrayListExtra(BILL_ID_LIST, billIdList);
			setResult(17, intent);
		}
	}
	
	/**
	 * Recomputes both totals from the current lines, saves the bill, and refreshes the summary.
	 * For example, lines of 3 × 2.5 and 2 × 4.0 give a total of 7.5 + 8.0 = 15.5.
	 */
	private void updateSaleBill() {
		double total = 0, oTotal = 0;
		for (DirtySalesBillDetail detail : detailList) {
			total += detail.getAmount() * detail.getPrice();
			oTotal += detail.getAmount() * detail.getOriginalPrice();
		}
		dirtySalesBill.setTotal(total);
		dirtySalesBill.setOriginalTotal(oTotal);
		AppModel.INSTANCE.getSalesBillModel().saveOrUpdateDirtySalesBill(dirtySalesBill);
		updateBillSummary();
	}
	
	/**
	 * The original total is shown, struck through, only for free bills. The inventory label shows
	 * the store's title followed by the line count in parentheses.
	 */
	private void updateBillSummary() {
		String total = getResources().getString(R.string.total);
		tvTotalPrice.setText(total + getResources().getString(R.string.price_form, dirtySalesBill.getTotal()));
		if (isFreeGoods) {
			tvOriginalPrice.setText(getResources().getString(R.string.price_form, dirtySalesBill.getOriginalTotal()));
			tvOriginalPrice.setVisibility(View.VISIBLE);
			tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		} else {
			tvOriginalPrice.setVisibility(View.GONE);
		}
		Inventory inventory = AppModel.INSTANCE.getInventoryModel().queryInventoryByInvId(dirtySalesBill.getInvId());
		if (inventory != null) {
			tvInventory.setText(inventory.getTitle() + "(" + detailList.size() + ")");
		}
	}
	
	/**
	 * Reloads the bill that ModifyReceiveInfoActivity saved. The remark being typed is kept,
	 * because setReceiveInfo would overwrite it with the stored remark.
	 */
	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQ_RECEIVE_INFO_CODE && resultCode == RESULT_OK) {
			String remark = etRemark.getText().toString();
			dirtySalesBill = AppModel.INSTANCE.getSalesBillModel().getDirtySalesBillById(dirtySalesBill.getBillId());
			setReceiveInfo();
			etRemark.setText(remark);
			setResult(18);
		}
	}
	
	/**
	 * Back first closes the edit fragment if it is showing. Otherwise a changed remark is written
	 * back through DbAction before the screen finishes with result 18, and an unchanged remark
	 * leaves by the normal back path.
	 */
	@Override public void onBackPressed() {
		if (isShowingAddGoodsToCartFrag()) {
			hideEditBillFrag();
		} else {
			if (!etRemark.getText().toString().equals(dirtySalesBill.getRemark())) {
				dirtySalesBill.setRemark(etRemark.getText().toString());
				new DbAction<DirtySalesBill>(dirtySalesBill, true, AppModel.INSTANCE.getAccountModel().getUserId()) {
					@Override
					public void runWithDB(Realm db) {
						db.copyToRealmOrUpdate(dirtySalesBill);
						setResult(18);
						finish();
					}
				}.run();
			} else {
				super.onBackPressed();
			}
		}
	}
	
	/**
	 * The fragment is found by the same tag that the row click uses when adding it.
	 */
	public boolean isShowingAddGoodsToCartFrag() {
		return getSupportFragmentManager().findFragmentByTag("EditSalesBillDetailFragment") != null;
	}
	
	public void hideEditBillFrag() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right);
		Fragment fragment = fragmentManager.findFragmentByTag("EditSalesBillDetailFragment");
		transaction.remove(fragment).commit();
	}
	
	/**
	 * Replaces the line at the stored index, persists it, and then recomputes the totals, so that
	 * the summary matches the edited amount or price.
	 */
	public void onSalesBillEdit(DirtySalesBillDetail resultDetail) {
		detailList.set(index, resultDetail);
		AppModel.INSTANCE.getSalesBillModel().saveOrUpdateDirtySalesBillDetail(resultDetail);
		updateSaleBill();
		mAdapter.notifyDataSetChanged();
		setResult(18);
		ToastUtil.toast("修改成功");
	}
	
	/**
	 * Any HTTP error only hides the loading dialog. The bill stays local, so the user can try
	 * again.
	 */
	public void onEventMainThread(HttpErrorEvent event) {
		loadingDialog.dismiss();
	}
	
	/**
	 * Reacts only to a successful single-file upload for a sales bill. It swaps the local
	 * signature path for the uploaded name in storage and in memory, deletes the local file, and
	 * then continues with the bill insert.
	 */
	public void onEventMainThread(FileUploadEvent event) {
		if (event.isSingleFileUploadOk() && event.isSalesBill()) {
			logger.d("文件上传成功");
			UploadFileInfo info = event.getFileInfo();
			if (info != null) {
				String oldPath = dirtySalesBill.getCustomerSignPicture();
				AppModel.INSTANCE.getSalesBillModel().updateDirtySalesBillSignaturePath(oldPath, info.getName());
				dirtySalesBill.setCustomerSignPicture(info.getName());
				FileUtil.delFile(FileUtil.createFile(oldPath));
			}
			httpInsertSalesBill();
		}
	}
	
	/**
	 * Renders detailList, reading goods, price and error data from the activity's maps by detail
	 * id, and reuses row views through GoodsViewHolder.
	 */
	class MyAdapter extends BaseAdapter {
		@Override public int getCount() {
			return detailList == null ? 0 : detailList.size();
		}
		
		@Override public DirtySalesBillDetail getItem(int position) {
			return detailList == null ? null : detailList.get(position);
		}
		
		@Override public long getItemId(int position) {
			return position;
		}
		
		@Override public View getView(final int position, View view, ViewGroup parent) {
			GoodsViewHolder holder;
			if (view == null) {
				view = LayoutInflater.from(UnfinishedSalesBillDetailActivity.this)
						.inflate(R.layout.list_item_unfinished_bill_detail, parent, false);
				holder = new GoodsViewHolder();
				holder.vItem = view.findViewById(R.id.rl_cart_item);
				holder.sdvGoodsPic = (SimpleDraweeView) view.findViewById(R.id.sdv_goods_img);
				holder.ivGoodsRemove = (ImageView) view.findViewById(R.id.iv_cart_delete);
				holder.ivSpecialLabel = (ImageView) view.findViewById(R.id.iv_special_label);
				holder.tvPrice = (TextView) view.findViewById(R.id.tv_goods_price);
				holder.tvOriginalPrice = (TextView) view.findViewById(R.id.tv_original_price);
				holder.tvGoodsTitle = (TextView) view.findViewById(R.id.tv_goods_title);
				holder.tvAmount = (TextView) view.findViewById(R.id.tv_cart_amount);
				holder.ivGold = (ImageView) view.findViewById(R.id.iv_gold);
				holder.tvError = (TextView) view.findViewById(R.id.tv_error);
				view.setTag(holder);
			} else {
				holder = (GoodsViewHolder) view.getTag();
			}
			setGoodsViewData(holder, position);
			return view;
		}
		
		/**
		 * Missing goods or price entries are replaced with empty objects, so the row still
		 * renders. Tapping a row whose goods is empty reports the goods as invalid instead of
		 * opening the editor.
		 */
		private void setGoodsViewData(GoodsViewHolder holder, final int position) {
			final DirtySalesBillDetail detail = getItem(position);
			final GoodsPriceSetRelation relation;
			if (priceMap.get(detail.getDetailId()) == null) {
				relation = new GoodsPriceSetRelation();
			} else {
				relation = priceMap.get(detail.getDetailId());
			}
			final Goods goods;
			
			if (goodsMap.get(detail.getDetailId()) == null) {
				goods = new Goods();
			} else {
				goods = goodsMap.get(detail.getDetailId());
			}
			
			String priceStr = getResources().getString(R.string.price_unit_form, detail.getPrice(), goods.getUnit());
			holder.tvPrice.setText(priceStr);
			
			String totalStr;
			// With an auxiliary unit and a positive factor, the amount is split into auxiliary and
			// base units. For example, an amount of 25 with a factor of 12 gives 2 auxiliary units
			// and 1 base unit. A factor of 0 or less takes the plain branch and avoids division by
			// zero.
			if (!StringUtil.isEmpty(goods.getAssitUnit()) && goods.getUnitFactor() > 0) {
				int assit = detail.getAmount() / goods.getUnitFactor();
				int unit = detail.getAmount() % goods.getUnitFactor();
				totalStr = assit + goods.getAssitUnit() + unit + goods.getUnit();
			} else {
				totalStr = detail.getAmount() + goods.getUnit();
			}
			holder.tvAmount.setText(totalStr);
			holder.tvGoodsTitle.setText(goods.getTitle());
			String picName = PictureModel.getMainPicName(goods.getMainPictures());
			AppModel.INSTANCE.getGoodsImageModel().setSetGoodsImage(UnfinishedSalesBillDetailActivity.this, holder.sdvGoodsPic, picName);
			if (!StringUtil.isEmpty(detail.getActivityId())) {
				holder.ivSpecialLabel.setVisibility(View.VISIBLE);
			} else {
				holder.ivSpecialLabel.setVisibility(View.GONE);
			}
			if (!StringUtil.isEmpty(detail.getRecommendType()) &&
					detail.getRecommendType().equals("gold")) {
				holder.ivGold.setVisibility(View.VISIBLE);
			} else {
				holder.ivGold.setVisibility(View.GONE);
			}
			// Shows the server message for this line when the last upload flagged its detail id.
			if (errorMap.containsKey(detail.getDetailId())) {
				holder.tvError.setVisibility(View.VISIBLE);
				holder.tvError.setText(errorMap.get(detail.getDetailId()).getErrMsg());
			} else {
				holder.tvError.setVisibility(View.GONE);
			}
			
			holder.tvGoodsTitle.setText(goods.getTitle());
			holder.tvPrice.setText(getResources().getString(R.string.price_unit_form, detail.getPrice(), goods.getUnit()));
			// The original price is shown only on free bills and only when it is higher than the
			// charged price.
			if (isFreeGoods && detail.getOriginalPrice() > detail.getPrice()) {
				holder.tvOriginalPrice.setVisibility(View.VISIBLE);
				holder.tvOriginalPrice.setText(getResources().getString(R.string.price_form, detail.getOriginalPrice()));
				holder.tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			} else {
				holder.tvOriginalPrice.setVisibility(View.GONE);
			}
			
			holder.ivGoodsRemove.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View v) {
					// A bill that already has a customer signature cannot have lines deleted or
					// edited. Both click handlers check this first.
					if (!StringUtil.isEmpty(dirtySalesBill.getCustomerSignPicture())) {
						ToastUtil.toast("已签名确认,不能修改");
					} else {
						deleteDetail(getItem(position), position);
					}
				}
			});
			holder.vItem.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View v) {
					if (StringUtil.isEmpty(goods.getGoodsId())) {
						ToastUtil.toast("商品已经失效");
					} else {
						if (!StringUtil.isEmpty(dirtySalesBill.getCustomerSignPicture())) {
							ToastUtil.toast("已签名确认,不能修改");
						} else {
							// Remembers the row position for onSalesBillEdit and opens the editor
							// over the base container under the tag that
							// isShowingAddGoodsToCartFrag looks for.
							index = position;
							fragment = new EditSalesBillDetailFragment();
							fragment.setGoods(goods);
							fragment.setPriceSet(relation);
							fragment.setInvId(dirtySalesBill.getInvId());
							fragment.setDirtySalesBillDetail(detail);
							fragment.setIsFreeGoods(isFreeGoods);
							fragment.setRecommendType(detail.getRecommendType());
							FragmentManager fragmentManager = getSupportFragmentManager();
							FragmentTransaction transaction = fragmentManager.beginTransaction();
							transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right);
							transaction.replace(R.id.base_fragment_container, fragment, "EditSalesBillDetailFragment").commit();
						}
					}
				}
			});
		}
		
		/**
		 * After the user confirms, removes the line from the list and from storage. If that was
		 * the last line, the whole local bill is deleted and the screen finishes with result 17.
		 * Otherwise the totals are recomputed and the result is 18.
		 */
		private void deleteDetail(final DirtySalesBillDetail detail, final int position) {
			AlertDialog.Builder builder = new AlertDialog.Builder(UnfinishedSalesBillDetailActivity.this);
			builder.setMessage("删除商品将⽆无法恢复,是否继续?");
			builder.setNegativeButton("取消", null);
			builder.setPositiveButton("继续", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					detailList.remove(position);
					AppModel.INSTANCE.getSalesBillModel().deleteDirtySalesBillDetailById(detail.getDetailId());
					if (detailList == null || detailList.size() == 0) {
						AppModel.INSTANCE.getSalesBillModel().deleteDirtySalesBillByBillId(dirtySalesBill.getBillId());
						logger.i("清除商品");
						setResult(17);
						finish();
					} else {
						setResult(18);
						logger.i("修改总价");
						updateSaleBill();
						mAdapter.notifyDataSetChanged();
					}
				}
			});
			builder.create().show();
		}
		
		public class GoodsViewHolder {
			View vItem;
			TextView tvError;
			TextView tvAmount;
			TextView tvGoodsTitle;
			ImageView ivGold;
			ImageView ivGoodsRemove;
			ImageView ivSpecialLabel;
			TextView tvPrice;
			TextView tvOriginalPrice;
			SimpleDraweeView sdvGoodsPic;
		}
	}
	
	/**
	 * Asks for confirmation first. Choosing "later" only closes the dialog and leaves the bill
	 * stored locally.
	 */
	@OnClick(R.id.btn_do_order) void uploading() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("是否现在上传该订单？");
		builder.setNegativeButton("稍后上传", null);
		builder.setPositiveButton("现在上传", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				httpCommitSalesBill();
			}
		});
		builder.create().show();
	}
}
