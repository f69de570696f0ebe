/*
 * Enumerates the event kinds that tag CommonEvent instances and that the EventListener annotation
 * matches on. They are grouped by feature: cart dialogs, sync tasks, file uploads, image
 * downloads, goods, price and promotion queries, sales and store statistics, store sign-in and
 * award data.
 */
package com.evsadex.mobile.event;

/**
 * 事件类型
 */
public enum EventType {

    /**
     * Default kind that CommonEvent substitutes when it is constructed with a null type.
     */
    COMMON,

    event1,
    event2,

    //加入购物车
    FRAGMENT_ADD_GOODS_TO_CART_OK,
    FRAGMENT_ADD_GOODS_TO_CART_CANCEL,
    FRAGMENT_ADD_PROMOTION_GOODS_TO_CART_OK,
    FRAGMENT_ADD_PROMOTION_GOODS_TO_CART_CANCEL,

    //同步任务
    SYNC_TASK_SINGLE,
    SYNC_TASKS_BEGIN,
    SYNC_TASKS_FINISH,
    SYNC_TASKS_ERROR,
    SYNC_TASKS_SIGNAL_UPDATE,

    //文件上传
    FILE_UPLOAD_SINGLE_OK,
    FILE_UPLOAD_SINGLE_FAIL,
    FILES_UPLOAD_OK,

    //下载图片
    DOWNLOAD_IMAGE_PROGRESS,
    DOWNLOAD_IMAGE_ERROR,

    //订货参数
    QUERY_GOODS_OK,
    QUERY_GOODS_COUNT_OK,

    //获取客户实时库存
    QUERY_GOODS_INV_AMOUNT_OK,

    //获取商品价格体系
    QUERY_GOODS_PRICE_SET_OK,

    //获取促销商品信息
    QUERY_PROMOTION_GOODS_OK,
    QUERY_PROMOTION_BRAND_OK,

    //获取推荐商品信息
    QUERY_RECOMMEND_GOODS_OK,
    QUERY_RECOMMEND_BRAND_OK,

    //当月销售达成
    CUR_MONTH_SALES,

    //最近2天销售
    LAST_TWO_DAYS_SALES,

    //月度目标达成
    CUR_MONTH_TARGET,

    //同比
    SALES_YOY,

    //全公司当月销售达成
    COMPANY_MONTH_SALES,

    //全公司最近2天销售
    COMPANY_LAST_TWO_DAY_SALES,

    //员工当月销售达成
    EMPLOYEE_MONTH_SALES,

    //员工最近2天销售
    EMPLOYEE_LAST_TWO_DAY_SALES,

    //品牌当月销售达成
    BRAND_MONTH_SALES,

    //品牌去年当月销售
    BRAND_LAST_YEAR_MONTH_SALES,

    //当月铺货率
    CUR_MONTH_STORE,
    //月度铺货达标数
    MONTH_STORE,

    //业务员维护门店订货
    EMPLOYEE_STORE_ORDER,

    //业务员最近2天维护门店订货
    EMPLOYEE_LAST_TWO_DAY_STORE_ORDER,

    //业务员维护门店拜访
    EMPLOYEE_STORE_VISIT,

    //业务员最近2天维护门店拜访
    EMPLOYEE_LAST_TWO_DAY_STORE_VISIT,

    //当月进销存
    CUR_MONTH_INV,

    //商品过期商品数量
    INV_HEALTH_INFO,
    //商品滞销商品数量
    INV_GOODS_POOR_SALES,

    //门店签到
    STORE_SIGN_IN_OK,
    STORE_SIGN_IN_FAIL,

    //奖金
    AWARD_DRAW,
    AWARD_TOTAL,
    AWARD_HISTORY,
    /**
     * Handlers name these constants in EventListener type(), so renaming one breaks every handler
     * that refers to it, and reordering changes ordinal().
     */
    AWARD_APPLY,
}
