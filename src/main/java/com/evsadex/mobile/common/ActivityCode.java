package com.evsadex.mobile.common;

/**
 * 描述：活动请求和回传编码定义
 *
 */
public interface ActivityCode {
    /**
     * 设置
     */
    int REQ_SETTING = 0x0100;
    /**
     * 设置收款账户
     */
    int REQ_ACCOUNT_SETTING = 0x0101;
    /**
     * 拍照
     */
    int REQ_TAKE_PORTRAIT = 0x0102;
    /**
     * 裁剪图片
     */
    int REQ_CROP_PORTRAIT = 0x0103;
    /**
     * 店铺资质信息完善
     */
    int REQ_STORE_SETTING = 0x0200;
    /**
     * 拍摄签到照片
     */
    int REQ_TAKE_SIGN_IN_PHOTO = 0x0201;
    /**
     * 店铺修改
     */
    int REQ_STORE_MODIFY = 0x0202;
    /**
     * 意见反馈
     */
    int REQ_STORE_FEED_BACK = 0x0203;
    /**
     * 意见反馈图片
     */
    int REQ_STORE_FEED_BACK_IMG = 0x0204;
    /**
     * 拍照
     */
    int REQ_TAKE_PHOTO = 0xFF00;
    /**
     * 手写签名
     */
    int REQ_SIGNATURE = 0x0205;
    /**
     * 条码扫描
     */
    int REQ_GOODS_SCANNER = 0x0300;
    /**
     * 赠品指定条码扫描
     */
    int REQ_FREE_GOODS_SCANNER = 0x0301;
    /**
     * 推荐商品条码扫描
     */
    int REQ_RECOMMAND_GOODS_SCANNER = 0x0302;
    /**
     * 订单编辑
     */
    int REQ_ORDER_EDIT = 0x0400;
    /**
     * 工作日设置
     */
    int REQ_SETTING_DAY = 0x0501;
    /**
     * 返回删除单
     */
    int RSLT_BILL_DELETE = 0x0011;
    /**
     * 返回修改单
     */
    int RSLT_BILL_CHANGE = 0x0012;
    /**
     * 头像修改
     */
    int RSLT_PORTRAIT_UPDATE = 0x0104;
}
