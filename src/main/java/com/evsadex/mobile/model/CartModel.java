/*
 * Keeps the shopping cart of one customer and one cart type as an in-memory list, and mirrors
 * every add, update and removal into Realm rows through DbAction before posting a CartChangeEvent.
 * initCartModel must run first: it sets customerId and cartType and loads the stored rows for that
 * pair. The bulk deletes and clear filter on that pair, and new items are stamped with it.
 * Read-only helpers total prices, group items by inventory for display, and look up related
 * promotions and goods. A signature bitmap and its file path are also held here.
 */
package com.evsadex.mobile.model;

import android.graphics.Bitmap;
import android.os.Environment;

import com.evsadex.mobile.bean.data.CartGoodsItemTitleBean;
import com.evsadex.mobile.bean.realm.CartGoodsItemRealm;
import com.evsadex.mobile.bean.realm.Goods;
import com.evsadex.mobile.bean.realm.Inventory;
import com.evsadex.mobile.bean.realm.SalesPromotion;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.DbAction;
import com.evsadex.mobile.common.DbUtil;
import com.evsadex.mobile.common.FileSystem;
import com.evsadex.mobile.common.StringUtil;
import com.evsadex.mobile.event.CartChangeEvent;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class CartModel extends BaseModel {

	/**
	 * Realm field name used to find the one stored row that matches a cart item.
	 */
	private static final String CART_ITEM_ID = "cartItemId";
	
    /**
     * Kept in step with the stored rows, so each mutating method changes this list and then the
     * matching Realm rows.
     */
    ArrayList<CartGoodsItemRealm> mGoodsList = new ArrayList<>();
	/**
	 * Set by initCartModel and nulled by recyclerData.
	 */
	private String customerId;
	private String cartType;
	private Bitmap signature;

	public int size() {
        return mGoodsList.size();
    }

	
	/**
	 * Because && binds tighter than ||, an item matches if the cart item ids are equal, or if both
	 * goodsId and invId are equal; the first match wins.
	 */
	public int indexOf(CartGoodsItemRealm goodsItem){
		if (goodsItem == null || mGoodsList == null || mGoodsList.isEmpty()) {
			return -1;
		}
		for (int i = 0; i < mGoodsList.size() ; i++) {
			CartGoodsItemRealm item = mGoodsList.get(i);
			//先比较cartId,否则比较商品id和库存id
			if((!StringUtil.isEmpty(goodsItem.getCartItemId()) && goodsItem.getCartItemId().equals(item.getCartItemId())
					|| item.getGoodsId().equals(goodsItem.getGoodsId()) && item.getInvId().equals(goodsItem.getInvId())) ){
				return i;
			}
		}
		return -1;
	}

	/**
	 * Returns false only when the cart already has the same goods and inventory at a different
	 * price, so one goods/inventory pair is never listed at two prices.
	 */
	public boolean isCanAddToCart(String goodsId,String invId,double price){
		if (StringUtil.isEmpty(goodsId)) {
			throw new NullPointerException("goodsId could not be null");
		}
		if (StringUtil.isEmpty(invId)) {
			throw new NullPointerException("invId could not be null");
		}
		if (mGoodsList == null || mGoodsList.isEmpty()) {
			return true;
		}
		for(CartGoodsItemRealm item : mGoodsList){
			if(item.getGoodsId().equals(goodsId) && item.getInvId().equals(invId)
					&& 0 != doubleCompare(price, item.getPrice())){
				return false;
			}
		}
		return true;
	}
	/**
	 * new BigDecimal(double) keeps the exact binary value, so any difference at all, however
	 * small, makes the result non-zero.
	 */
	private int doubleCompare(double p1,double p2){
		BigDecimal bd1 = new BigDecimal(p1);
		BigDecimal bd2 = new BigDecimal(p2);
		return bd1.compareTo(bd2);
	}
	
	public boolean contains(CartGoodsItemRealm goodsItem) {
		return mGoodsList.contains(goodsItem);
	}

    public CartGoodsItemRealm get(int index) {
        return mGoodsList.get(index);
    }
	
	/**
	 * With an empty activityId every item counts; for example, items at 2.5 x 4 and 1.0 x 3 give
	 * 13.0.
	 */
	public double getTotalAmount(String activityId) {
		double sumPrice = 0;
		for (CartGoodsItemRealm item : mGoodsList) {
			if (StringUtil.isEmpty(activityId) || activityId.equals(item.getActivityId())) {
				sumPrice += (item.getPrice() * item.getAmount());
			}
		}
		return sumPrice;
		
		
	}

	/**
	 * Unlike getTotalAmount, this sums originalPrice over every item and has no activity filter.
	 */
	public double getOriginalTotal() {
		double sumOriginalPrice = 0;
		for(CartGoodsItemRealm item : mGoodsList){
			sumOriginalPrice+=(item.getOriginalPrice() * item.getAmount());
		}
		return sumOriginalPrice;
	}
	
	/**
	 * Returns the live list, so changes made through it reach neither Realm nor any event.
	 */
	public List<CartGoodsItemRealm> getAllGoodsItem() {
		return mGoodsList;
	}

	public void removeItemByActivityId(String activityId) {
		if(!StringUtil.isEmpty(activityId)){
			List<String> activityIdList = new ArrayList<>();
			activityIdList.add(activityId);
			removeItemByActivityId(activityIdList);
		}
	}
	
	/**
	 * Each id sweeps the whole list, and one REMOVE event is posted for the whole batch.
	 */
	public void removeItemByActivityId(List<String> activityIdList) {
		if(activityIdList!=null && !activityIdList.isEmpty()){
			for(String id : activityIdList){
				for(int i=0;i<mGoodsList.size();i++){
					CartGoodsItemRealm goodsItem = mGoodsList.get(i);
					String activityId = goodsItem.getActivityId();
					if(!StringUtil.isEmpty(activityId) && id.equals(activityId)){
						mGoodsList.remove(i);
						// Step back so the element that shifted into slot i is checked on the next
						// pass.
						i--;
					}
				}
			}
			// The in-memory list is changed first, then the stored rows, and only then is the
			// event posted.
			removeItemFromRealmByActivityId(activityIdList);
			CartChangeEvent event = new CartChangeEvent(CartChangeEvent.CHANGE_TYPE_REMOVE);
			postEvent(event);
		}
	}

	private void removeItemFromRealmByActivityId(List<String> activityIdList){
		
		new DbAction<Object>(null, true, getDbName()) {
			
			@Override
			public void runWithDB(Realm db) {
				RealmQuery<CartGoodsItemRealm> query = db.where(CartGoodsItemRealm.class)
						.equalTo("customerId", customerId)
						.equalTo("goodsType", cartType);
				// RealmResults.clear deletes every matched row from Realm, for this customer and
				// cart type only.
				DbUtil.appendInQueryCondition(query, "activityId", activityIdList).findAll().clear();
			}
		}.run();
	}
	
	/**
	 * Removes every item with this goodsId, across all inventories, then the stored rows, then
	 * posts one event.
	 */
	public void removeItemByGoodsId(String goodsId) {
		if(!StringUtil.isEmpty(goodsId)){
			for(int i=0;i<mGoodsList.size();i++){
				CartGoodsItemRealm goodsItem = mGoodsList.get(i);
				String id = goodsItem.getGoodsId();
				if(!StringUtil.isEmpty(id) && id.equals(goodsId)){
					mGoodsList.remove(i);
					i--;
				}
			}
			removeItemFromRealmByGoodsId(goodsId);
			CartChangeEvent event = new CartChangeEvent(CartChangeEvent.CHANGE_TYPE_REMOVE);
			postEvent(event);
		}
	}

	/**
	 * Only the first item whose cartItemId matches is removed, through remove(int), which also
	 * deletes the row and posts the event; nothing is posted when no item matches.
	 */
	public void removeItemByItemId(String itemId) {
		if(!StringUtil.isEmpty(itemId)){
			for(int i=0;i<mGoodsList.size();i++){
				CartGoodsItemRealm goodsItem = mGoodsList.get(i);
				String id = goodsItem.getCartItemId();
				logger.d("匹配Id:%s",id);
				if(!StringUtil.isEmpty(id) && id.equals(itemId)){
					remove(i);
					return;
				}
			}
		}
	}

	
	private void removeItemFromRealmByGoodsId(String goodsId){
		new DbAction<Object>(null, true, getDbName()) {
			@Override
			public void runWithDB(Realm db) {
				db.where(CartGoodsItemRealm.class)
						.equalTo("customerId", customerId)
						.equalTo("goodsType", cartType)
						.equalTo("goodsId", goodsId)
						.findAll()
						.clear();
			}
		}.run();
	}

	
	/**
	 * Negative amount or price is rejected silently, while zero is allowed; the price is not
	 * compared, so isCanAddToCart must be checked first to avoid merging items at different
	 * prices.
	 */
	public void add(CartGoodsItemRealm goodsItem) {
		if(goodsItem == null || goodsItem.getAmount() <0 || goodsItem.getPrice()< 0){
			return;
		}
		//检查存在
		int index = indexOf(goodsItem);
		if (index == -1) {
			//不存在,生成一新的id;
			goodsItem.setCartItemId(getCartItemId());
			//设置类型和用户信息
			goodsItem.setGoodsType(cartType);
			goodsItem.setCustomerId(customerId);
			mGoodsList.add(goodsItem);
			copyOrUpdateItemFromRealm(goodsItem);
			
		} else {
			//存在则累加数量
			CartGoodsItemRealm old = get(index);
			// The existing item absorbs the amount, so holding 2 and adding 3 stores 5; the passed
			// item is not kept.
			old.setAmount(old.getAmount()+goodsItem.getAmount());
			copyOrUpdateItemFromRealm(old);
		}
		// Logs -1 when the item was new.
		logger.d("已经存在商品:%s",index);
		CartChangeEvent event = new CartChangeEvent(CartChangeEvent.CHANGE_TYPE_ADD_OR_UPDATE);
		postEvent(event);
	}

	/**
	 * Only amount and price are copied onto the held item, and nothing happens when no item
	 * matches.
	 */
	public void update(CartGoodsItemRealm goodsItem) {
		if(goodsItem == null){
			return;
		}
		int index = indexOf(goodsItem);
		if(index != -1){
			CartGoodsItemRealm item = get(index);
			item.setAmount(goodsItem.getAmount());
			item.setPrice(goodsItem.getPrice());
			copyOrUpdateItemFromRealm(item);
			CartChangeEvent event = new CartChangeEvent(CartChangeEvent.CHANGE_TYPE_ADD_OR_UPDATE);
			postEvent(event);
		}
	}
	
	private void copyOrUpdateItemFromRealm(final CartGoodsItemRealm goodsItem){
		new DbAction<Object>(null, true, getDbName()) {
			@Override
			public void runWithDB(Realm db) {
				// Inserts the item or overwrites the stored row with the same primary key.
				db.copyToRealmOrUpdate(goodsItem);
			}
		}.run();
	}
	
	private void removeItemFromRealm(CartGoodsItemRealm goodsItem){
		new DbAction<CartGoodsItemRealm>(goodsItem, true, getDbName()) {
			@Override
			public void runWithDB(Realm db) {
				// Looked up by cartItemId alone, without the customer or type filters.
				CartGoodsItemRealm item = db.where(CartGoodsItemRealm.class)
						.equalTo(CART_ITEM_ID, getParam().getCartItemId())
						.findFirst();
				if (item != null) {
					item.removeFromRealm();
				}				
			}
		}.run();
	}
	
	public void remove(int index) {
		// ArrayList.remove throws IndexOutOfBoundsException for a bad index, so callers pass an
		// index from indexOf or size.
		CartGoodsItemRealm goodsItem = mGoodsList.remove(index);
		if (goodsItem != null) {
			removeItemFromRealm(goodsItem);
			CartChangeEvent event = new CartChangeEvent(CartChangeEvent.CHANGE_TYPE_REMOVE);
			postEvent(event);
		}
	}

	public void remove(CartGoodsItemRealm goodsItem) {
		int index = indexOf(goodsItem);
		if (index != -1) {
			remove(index);
		}
	}

	/**
	 * 清空购物车
	 */
	public void clear() {
		// Clears the whole in-memory list, but only the stored rows of the current customer and
		// type.
		mGoodsList.clear();
		new DbAction<Object>(null, true, getDbName()) {
			@Override
			public void runWithDB(Realm db) {
				RealmResults<CartGoodsItemRealm> results = db
						.where(CartGoodsItemRealm.class)
						.equalTo("customerId", customerId)
						.equalTo("goodsType", cartType)
						.findAll();
				if (results != null) {
					results.clear();
				}
			}
		}.run();
		CartChangeEvent event = new CartChangeEvent(CartChangeEvent.CHANGE_TYPE_CLEAR);
		postEvent(event);
	}
	
	/**
	 * Collects, once each, the activity ids of cart items that have no SalesPromotion row with
	 * status "enable".
	 */
	public List<String> getDisableGoodsByActivityId(){
		List<String> activityList = new ArrayList<String>();
		// Opened here and closed after the loop; a throw inside the loop skips the close.
		Realm realm = AppUtil.getDatabase(getDbName());
		for (CartGoodsItemRealm item : mGoodsList) {
			if (!StringUtil.isEmpty(item.getActivityId())
					&& !activityList.contains(item.getActivityId())) {
				SalesPromotion salesPromotion = realm
						.where(SalesPromotion.class)
						.equalTo("activityId", item.getActivityId())
						.equalTo("status", "enable").findFirst();
				if(salesPromotion == null){
					activityList.add(item.getActivityId());
				}
			}
		}
		realm.close();
		return activityList;
	}
	
	/**
	 * Resets only the in-memory state; the stored rows stay, so initCartModel can load them again.
	 */
	public void recyclerData(){
		mGoodsList.clear();
		cartType = null;
		customerId = null;
	}
	
	/**
	 * 根据客户id初始化购物车
	 * @param customerId
	 */
	public void initCartModel(String customerId){
		// Uses the "bill_normal" cart type.
		initCartModel(customerId,"bill_normal");
	}
	
	/**
	 * 根据客户id初始化购物车
	 * @param customerId
	 */
	public void initCartModel(String customerId,String type){
		if (StringUtil.isEmpty(customerId)) {
			throw new NullPointerException("customerId error");
		}
		if (StringUtil.isEmpty(type)) {
			throw new NullPointerException("cartType error");
		}
		if (!StringUtil.isEmpty(this.customerId) && customerId.equals(this.customerId) && StringUtil.isEmpty(cartType) && type.equals(cartType) && mGoodsList!=null && !mGoodsList.isEmpty()) {
			return;
		}
		Realm realm = AppUtil.getDatabase(getDbName());
		// Loads every stored row for this customer and type.
		List<CartGoodsItemRealm> results = realm.where(CartGoodsItemRealm.class).equalTo("customerId", customerId).equalTo("goodsType", type).findAll();
		logger.d("商家ID:%s,购物车数量:%s",customerId,results == null ? "空" : results.size());
		this.customerId = customerId;
		this.cartType = type;
		if (mGoodsList == null) {
			mGoodsList = new ArrayList<CartGoodsItemRealm>();
		}
		mGoodsList.clear();
		// The results pass through DbUtil.copyRealmObjects before the Realm is closed on the next
		// line.
		mGoodsList.addAll(DbUtil.copyRealmObjects(results));
		realm.close();
	}
	
	private String getCartItemId(){
		return "A_" + UUID.randomUUID().toString();
	}

	/**
	 * Returns a mixed list for display: a title bean per inventory, then its items. For example,
	 * inv "2" with 3x2 and 1x4 and inv "1" with 5x1 gives title "1" (total 5), its item, title "2"
	 * (total 10), then its two items.
	 */
	public List getGroupGoodsItemByInventory(){
		Map<String, List> inventoryGoodsMap = new HashMap<>();
		List<String> inventoryList = new ArrayList<>();
		Map<String, Double> totalPriceMap = new HashMap<>();
		String invId = null;
		//根据库存分组
		for(CartGoodsItemRealm item : mGoodsList){
			invId = item.getInvId();
			if(inventoryGoodsMap.containsKey(invId)){
				inventoryGoodsMap.get(invId).add(item);
				totalPriceMap.put(invId, totalPriceMap.get(invId) + (item.getPrice() * item.getAmount()));
			}else{
				inventoryList.add(invId);
				List goodsList = new ArrayList<>();
				goodsList.add(item);
				inventoryGoodsMap.put(invId, goodsList);
				totalPriceMap.put(invId, item.getPrice() * item.getAmount());
			}
		}
		// Sorting the ids sets the group order; items keep their cart order within a group.
		Collections.sort(inventoryList);
		List mixItemList = new ArrayList<>();
		for(String id : inventoryList){
			List goodsList = inventoryGoodsMap.get(id);
			// A group with an empty inventory id gets no title row, only its items.
			if(!StringUtil.isEmpty(id)){
				CartGoodsItemTitleBean titleBean = new CartGoodsItemTitleBean();
				Inventory inventory = AppModel.INSTANCE.getInventoryModel().queryInventoryByInvId(id);
				if(inventory != null){
					// The name is set only when the inventory is found, as the title followed by
					// the item count in brackets.
					titleBean.setInventoryName(inventory.getTitle() + "(" + goodsList.size() + ")");
				}
				titleBean.setPriceTotal(totalPriceMap.get(id));
				mixItemList.add(titleBean);
			}
			mixItemList.addAll(goodsList);
		}
		return mixItemList;
	}

	/**
	 * Returns null for an empty cart; otherwise one Goods lookup per distinct goodsId.
	 */
	public Map<String, Goods> getCartGoodsMap(){
		if(mGoodsList == null || mGoodsList.isEmpty()){
			return null;
		}
		Map<String, Goods> goodsMap = new HashMap<>();
		Realm realm = AppUtil.getDatabase(getDbName());
		for(CartGoodsItemRealm item : mGoodsList){
			if(!goodsMap.containsKey(item.getGoodsId())){
				Goods goods = realm.where(Goods.class).equalTo("goodsId", item.getGoodsId()).findFirst();
				goodsMap.put(item.getGoodsId(), DbUtil.copyRealmObject(goods));
			}
		}
		realm.close();
		return goodsMap;
	}

	public Bitmap getSignature() {
		return signature;
	}

	public void setSignature(Bitmap signature) {
		this.signature = signature;
	}

	/**
	 * Skips a bitmap that is already recycled; the field still holds the reference afterwards.
	 */
	public void recycleSignBitmap(){
		if(signature != null && !signature.isRecycled()){
			signature.recycle();
		}
	}

	public String getSignatureFilePath(){
		long curTime = System.currentTimeMillis();
		String loginName = AppModel.INSTANCE.getAccountModel().getLoginName();
		// The path has the form signature/<loginName>/<current millis>.jpg.
		String imageFileName = "signature" + File.separator  + loginName + File.separator+ String.valueOf(curTime) + ".jpg";
		File destFileName = null;
		// External storage is used only when it is mounted; otherwise the internal store is used.
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){//外存
			destFileName = FileSystem.ExternalFileStore.getFile(imageFileName, true);
			if(destFileName != null &&  destFileName.exists()){
				return destFileName.getAbsolutePath();
			}
		}
		else {
			destFileName = FileSystem.InternalFileStore.getFile(imageFileName, true);
			if (destFileName!=null&&destFileName.exists()) {
				return destFileName.getAbsolutePath();
			}
		}

		// Null when the chosen store gives no file or the file does not exist.
		return null;
	}
}
