/*
 * Lists every synchronised data set, each bound to the SyncTask class that SyncUtil instantiates
 * by reflection. The declaration order matters: syncAll queues types through EnumSet.allOf, which
 * iterates in this order, so the tasks run from top to bottom.
 */
package com.evsadex.mobile.sync;

/**
 * 定义所有的同步表
 * 每个枚举值都包含相应的同步任务执行类引用，以便于后面的同步操作
 */
public enum SyncType {
    // 导购客户关系
    EMPLOYEE_CUSTOMER_RELATION(EmployeeCustomerRelationSyncTask.class),
    //客户信息
    CUSTOMER(CustomerSyncTask.class),
    //商品 商品属性 推荐商品
    GOODS(GoodsSyncTask.class),
    GOODS_ATTR(GoodsAttrSyncTask.class),
    RECOMMEND_GOODS(RecommendGoodsSyncTask.class),
    GOODS_PRICE_SET_RELATION(GoodsPriceSetRelationSyncTask.class),
    //单据
    SALES_BILL(SalesBillSyncTask.class),
    //促销活动 特惠活动
    PROMOTION_ACTIVITY(SalesPromotionActivitySyncTask.class),
    INV_ORG_RELATION(InventoryOrgRelationSyncTask.class),
    INVENTORY(InventorySyncTask.class),
    INV_AMOUNT(InvGoodsAvailableAmountSyncTask.class),
    //堆头任务
    STORE_DISPLAY_TASK(StoreDisplayTaskSyncTask.class),
    //堆头反馈
    STORE_DISPLAY_FEEDBACK(StoreDisplayFeedbackSyncTask.class)
    ;

    /**
     * Class.newInstance needs an accessible no-argument constructor on this class, or the task
     * cannot be built.
     */
    public final Class<? extends SyncTask> syncTaskClass;

    SyncType(Class<? extends SyncTask> syncTaskClass) {
        this.syncTaskClass = syncTaskClass;
    }
}
