/*
 * Reads and writes warehouse data in the Realm database named by getDbName(): per-customer
 * default-warehouse preferences, warehouse rows, warehouse-to-organisation relations and per-goods
 * available amounts. Each query opens its own Realm, copies the matched objects with
 * DbUtil.copyRealmObject, closes the Realm and returns the copies. The list query combines three
 * sources: relation rows for the logged-in user's organisation, the customer's ignored warehouses
 * and the user's prohibited set. Only enabled warehouses are kept. Writes go through DbAction,
 * which receives the warehouse ID as its parameter.
 */
package com.evsadex.mobile.model;

import com.evsadex.mobile.bean.data.User;
import com.evsadex.mobile.bean.realm.InvGoodsAvailableAmount;
import com.evsadex.mobile.bean.realm.Inventory;
import com.evsadex.mobile.bean.realm.InventoryOrgRelation;
import com.evsadex.mobile.bean.realm.UserDefaultInvPreference;
import com.evsadex.mobile.bean.realm.UserIgnoreInvPreference;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.DbAction;
import com.evsadex.mobile.common.DbUtil;
import com.evsadex.mobile.common.StringUtil;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * 仓库model, 主要提供仓库常用操作
 */
public class InventoryModel extends BaseModel {

    /**
     * Column names shared by several queries below.
     */
    public static final String C_INV_ID = "invId";
    public static final String C_INV_TYPE = "invType";

    /**
     * Values stored in the invType column; TYPE_INV_DEFAULT is used whenever no type is supplied.
     */
    public static final String TYPE_INV_DEFAULT = "inv_default";
    public static final String TYPE_INV_FREE = "inv_free";

    /**
     * 保存默认仓库信息
     * @param invId 仓库ID
     * @param customerId 客户ID
     * @param inventroyType 仓库类型, 为空时使用默认类型
     */
    public void saveDefaultInventory(String invId, final String customerId, final String inventroyType) {
        if (StringUtil.isEmpty(customerId) || StringUtil.isEmpty(invId) || StringUtil.isEmpty(getDbName())) {
            return;
        }
        // The warehouse ID is handed to DbAction as its parameter and read back inside runWithDB
        // through getParam().
        new DbAction<String>(invId, true, getDbName()) {
            @Override
            public void runWithDB(Realm db) {
                // The lookup key is customerId plus type, with an empty type mapped to
                // TYPE_INV_DEFAULT. For example, saving "W2" for customer "C1" with a null type
                // rewrites the invId of the existing C1/inv_default row, and only creates a new
                // row when none exists.
                UserDefaultInvPreference tempInv = db.where(UserDefaultInvPreference.class).
                        equalTo("customerId", customerId).
                        equalTo(C_INV_TYPE, StringUtil.isEmpty(inventroyType)?TYPE_INV_DEFAULT:inventroyType).
                        findFirst();
                if (tempInv != null) {
                    // The row returned by the query is modified directly, so this branch makes no
                    // copyToRealmOrUpdate call.
                    tempInv.setInvId(getParam());
                } else {
                    UserDefaultInvPreference invPreference = new UserDefaultInvPreference();
                    // The ID combines the current time in milliseconds with a random UUID, so
                    // rows created within the same millisecond still get distinct keys.
                    invPreference.setPreferenceId("A_" + new Date().getTime() + "_" + UUID.randomUUID().toString());
                    invPreference.setInvId(getParam());
                    invPreference.setCustomerId(customerId);
                    // The same empty-type fallback as the query above, so later calls with an
                    // empty type find this row.
                    invPreference.setInvType(StringUtil.isEmpty(inventroyType)?TYPE_INV_DEFAULT:inventroyType);
                    db.copyToRealmOrUpdate(invPreference);
                }

            }
        }.run();
    }

     /**
      * Stores the preference under TYPE_INV_DEFAULT.
      */
     public void saveDefaultInventory(String invId, final String customerId) {
          saveDefaultInventory(invId,customerId,null);
     }

    /**
     * 通过仓库ID, 查询仓库信息
     * @param invId 仓库ID
     * @return 仓库表映射的实体
     */
    public Inventory queryInventoryByInvId(String invId) {
        if (StringUtil.isEmpty(invId)) {
            return null;
        }
        Inventory inventory;
        // The Realm is closed on both return paths, and the found object is copied before the
        // close so the caller can still use it.
        Realm db = AppUtil.getDatabase(getDbName());
        inventory = db.where(Inventory.class).equalTo(C_INV_ID, invId).findFirst();
        if (inventory == null) {
            db.close();
            return null;
        }
        inventory = DbUtil.copyRealmObject(inventory);
        db.close();
        return inventory;
    }

    /**
     * 从本地数据库获取仓库信息
     * @param customerId 客户ID
     * @return 仓库集合
     */
    public List<Inventory> queryInventoryFormRealm(String customerId) {
        if (StringUtil.isEmpty(customerId)) {
            return null;
        }
        // The organisation ID of the logged-in user selects which relation rows count.
        User mUser = AppModel.INSTANCE.getAccountModel().getUser();
        List<Inventory> inventoryList = new ArrayList<>();

        //1. 从InventoryOrgRelation表, 获取组织ID等于登录用户组织的仓库关系列表
        List<InventoryOrgRelation> tempList = DbUtil.findAll(InventoryOrgRelation.class, query ->
                query.equalTo("orgId", mUser.getOrgId()).findAll(), getDbName());

        //2. 若从InventoryOrgRelation查询出来的列表为空, 直接返回空的仓库列表
        if (tempList == null || tempList.isEmpty()) {
            return inventoryList;
        }

        //3. 查询出客户忽略的仓库ID集合
        List<UserIgnoreInvPreference> temPreList= DbUtil.findAll(UserIgnoreInvPreference.class,
                query -> query.equalTo("customerId", customerId).
                        findAll(), getDbName());
        // Holds the IDs of the warehouses this customer has chosen to ignore; an empty list means
        // nothing is excluded.
        List<String> invIdList = new ArrayList<>();
        if (temPreList != null && !temPreList.isEmpty()) {
            for (UserIgnoreInvPreference p: temPreList) {
                invIdList.add(p.getInvId());
            }
        }

        Realm db = AppUtil.getDatabase(getDbName());
        // A null prohibited set is replaced by an empty one, so no warehouse is excluded on that
        // ground.
        Set<String> prohibitInvs=AppModel.INSTANCE.getAccountModel().getUser().getProhibitInvs();
        if(prohibitInvs==null){
            prohibitInvs=new HashSet<String>();
        }
        //4. 从Inventory表查出来剩余的可用仓库列表
        for (InventoryOrgRelation relation: tempList) {
            //排除客户忽略的仓库
            if (invIdList.contains(relation.getInvId())) continue;
            // Relations that point to a missing or non-"enable" warehouse are skipped. For
            // example, with relations W1, W2 and W3, where W2 is ignored and W3 is disabled, the
            // result is [W1], or empty if W1 is prohibited.
            Inventory inventory = db.where(Inventory.class)
                    .equalTo("status", "enable")
                    .equalTo(C_INV_ID, relation.getInvId()).findFirst();
            if (inventory == null) {
                continue;
            }
            //排除数据权限设置的仓库
            if(!prohibitInvs.contains(inventory.getInvId())){
                inventoryList.add(DbUtil.copyRealmObject(inventory));
            }
        }

        db.close();
        return inventoryList;
    }

    /**
     * 获取所属客户ID 和 仓库类型 的默认仓库对象
     * @param customerId 客户ID
     * @param inventoryType 仓库类型
     * @return UserDefaultInvPreference对象
     */
    public UserDefaultInvPreference getDefaultInventoryId(String customerId, String inventoryType) {
        if (StringUtil.isEmpty(customerId) || StringUtil.isEmpty(inventoryType)){
            return null;
        }
        Realm db = AppUtil.getDatabase(getDbName());
        UserDefaultInvPreference tempInv= db.where(UserDefaultInvPreference.class).
                equalTo("customerId", customerId).
                equalTo(C_INV_TYPE, inventoryType).
                findFirst();
        // The row is copied before the Realm is closed; the return value is that copy.
        UserDefaultInvPreference preference = DbUtil.copyRealmObject(tempInv);
        db.close();
        return preference;
    }

    /**
     * 获取指定仓库的单商品的可用库存量
     * @param invId 仓库ID
     * @param goodsId 商品ID
     * @return 仓库商品库存量
     */
    public InvGoodsAvailableAmount getInvGoodsAvailableAmountById(String invId, String goodsId) {
        if (StringUtil.isEmpty(invId) || StringUtil.isEmpty(goodsId)) {
            return  null;
        }
        Realm db = AppUtil.getDatabase(getDbName());

        // Matches a single goods-and-warehouse pair, taking the first row found.
        InvGoodsAvailableAmount result = db.where(InvGoodsAvailableAmount.class).
                equalTo("goodsId", goodsId).
                equalTo("invId", invId).
                findFirst();
        InvGoodsAvailableAmount amount = DbUtil.copyRealmObject(result);
        db.close();
        return  amount;
    }

    /**
     * 获取指定商品在仓库列表的可用量
     * @param inventoryList 仓库集合
     * @param goodsId 商品ID
     * @return key: 仓库ID , value: 仓库单商品的可用量
     */
    public Map<String, InvGoodsAvailableAmount> getGoodsInvAmount(List<Inventory> inventoryList, String goodsId) {
        if (inventoryList == null || inventoryList.isEmpty() || StringUtil.isEmpty(goodsId)) {
            return null;
        }
        Realm db = AppUtil.getDatabase(getDbName());
        Map<String, InvGoodsAvailableAmount> invAmountMap = new HashMap<>();
        // isSync stays false when there is no user, and is true unless the agent's sync status
        // equals "disable".
        boolean isSync = false;
        if (AppModel.INSTANCE.getAccountModel().getUser() != null){
            if (!AppModel.INSTANCE.getAccountModel().getUser().getAgent().getSyncStatus().equals("disable")){
                isSync = true;
            } else {
                isSync = false;
            }
        }
        for (Inventory inventory: inventoryList) {
            InvGoodsAvailableAmount tempAmount = db.where(InvGoodsAvailableAmount.class).
                    equalTo("invId", inventory.getInvId()).
                    equalTo("goodsId", goodsId).findFirst();
            // When a warehouse has no amount row, a blank InvGoodsAvailableAmount is put in its
            // place only when isSync is false. When isSync is true, that warehouse is left out of
            // the map, so the map can hold fewer entries than inventoryList.
            if (tempAmount != null) {
                invAmountMap.put(inventory.getInvId(), DbUtil.copyRealmObject(tempAmount));
            } else if (!isSync) {
                invAmountMap.put(inventory.getInvId(), new InvGoodsAvailableAmount());
            }
        }
        db.close();
        return invAmountMap;
    }

    /**
     * 从关系表获取仓库ID列表
     * @param orgId 组织ID
     * @return 仓库ID集合
     */
    public List<String> getInventoryIdList(String orgId) {
        if (StringUtil.isEmpty(orgId)) {
            return null;
        }
        List<String> invIdList = new ArrayList<>();
        Realm db = AppUtil.getDatabase(getDbName());
        // Duplicate warehouse IDs are dropped and the first-seen order is kept. For example,
        // relations W1, W2, W1 give [W1, W2].
        RealmResults<InventoryOrgRelation> relations = db.where(InventoryOrgRelation.class).
                equalTo("orgId", orgId).findAll();
        for (InventoryOrgRelation relation: relations) {
            if (!invIdList.contains(relation.getInvId())) {
                invIdList.add(relation.getInvId());
            }
        }
        logger.d("从关系表查出来仓库数量:%s", invIdList.size());
        db.close();
        return invIdList;
    }
}
