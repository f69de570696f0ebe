/*
 * Sync helpers: reflective creation of a task from its SyncType, and two checks of the local
 * BusinessDataUpdate records that hold per-table update times. checkProhibitGoodsUpdate reads only
 * the local record and reports whether more than six hours have passed since the last update.
 * checkOneBusinessDataUpdate fetches the server's record for a table and compares its update date
 * with the local one, then reports onChanged, onUnchanged or onError. Both checks are posted to
 * AppUtil's worker handler and open the database named by loginName, and their handlers are called
 * from inside the database action or the HTTP callback.
 */
package com.evsadex.mobile.sync;

import com.google.gson.JsonElement;
import com.evsadex.mobile.bean.data.DataBean;
import com.evsadex.mobile.bean.realm.BusinessDataUpdate;
import com.evsadex.mobile.common.Action;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.DbAction;
import com.evsadex.mobile.common.Logger;
import com.evsadex.mobile.http.ResponseHandler;
import com.evsadex.mobile.network.BusinessDataUpdateNetwork;

import io.realm.Realm;

import retrofit.client.Response;

public class SyncUtil {
    private static final Logger logger = Logger.newInstance(SyncUtil.class);


    /**
     * 获取syncType对应的任务类的类实例对象 如果实例化失败 则返回null
     * @param syncType 任务类型
     * @return
     */
    public static SyncTask getTaskInstanceFromType(SyncType syncType) {
        SyncTask task = null;
        try {
            // The unchecked cast only lets newInstance return a SyncTask. Any failure, such as a
            // missing public no-argument constructor, is logged and yields null, which SyncManager
            // skips in next and only logs in syncSignle.
            Class<SyncTask> taskClazz = (Class<SyncTask>) syncType.syncTaskClass;
            task = taskClazz.newInstance();
        }catch (Exception e) {
            logger.e("获取syncType：%s的任务实例失败，错误原因：%s", syncType.name(), e.toString());
        }
        return task;
    }

    /**
     * 是否需要更新禁用商品
     * @param handler
     * @param tableName
     * @param loginName
     */
    public static void checkProhibitGoodsUpdate(final ProhibitGoodsUpdatehandler handler, final String tableName, final String loginName) {

        // The check is posted to the worker handler, and the handler's onUpdate is called from
        // within the DbAction.
        AppUtil.getWorkerHandler().post(new Action<Object>() {
            @Override
            public void run() {

                new DbAction<BusinessDataUpdate>(null, true, loginName) {
                    @Override
                    public void runWithDB(Realm db) {
                        BusinessDataUpdate bDataUpdate = db.where(BusinessDataUpdate.class)
                            .equalTo("tableName", tableName).findFirst();
                        // A table with no local update record has never been synced, so it always
                        // needs an update.
                        if(bDataUpdate ==null) {
                            handler.onUpdate(true);
                        }else {
                            long cur = System.currentTimeMillis();
                            long last = bDataUpdate.getUpdateDate().getTime();
                            // 距上次更新超过6小时
                            if(cur -last>21600000L) {
                                handler.onUpdate(true);
                            }else
                             handler.onUpdate(false);
                        }
                    }
                }.run();


            }
        });

    }

    /**
     * 检查一张表的最后数据更新情况
     *
     * @param handler
     * @param tableName
     * @param loginName
     */
    public static void checkOneBusinessDataUpdate(final BusinessDataUpdateHandler handler, final String tableName, final String loginName) {
        AppUtil.getWorkerHandler().post(new Action<Object>() {
            @Override
            public void run() {
                //先从远程获取信息
                AppUtil.getHttpRestService(BusinessDataUpdateNetwork.class).findOne(tableName, new ResponseHandler<DataBean<BusinessDataUpdate>>() {
                    @Override
                    public void success(DataBean<BusinessDataUpdate> dataBean, Response response) {
                        // Server-reported errors go to onError unchanged, and the local database
                        // is not opened.
                        if (dataBean.hasErrors()) {
                            handler.onError(dataBean.getErrors());
                        } else {
                            final BusinessDataUpdate data = dataBean.getData();
                            // With no server record there is nothing to compare, so onUnchanged
                            // receives an empty BusinessDataUpdate without any database access.
                            if (data == null) {
                                handler.onUnchanged(new BusinessDataUpdate());
                            } else {
                                //本地信息比较
                                new DbAction<BusinessDataUpdate>(data, true, loginName) {
                                    @Override
                                    public void runWithDB(Realm db) {
                                        BusinessDataUpdate bDataUpdate = db.where(BusinessDataUpdate.class)
                                                .equalTo("tableName", tableName).findFirst();
                                        final BusinessDataUpdate data = getParam();
                                        // With no local record, an empty object stands in as
                                        // localData and the remote record is tagged with tableName
                                        // before both are handed to onChanged.
                                        if (bDataUpdate == null) {
                                            bDataUpdate = new BusinessDataUpdate();
                                            data.setTableName(tableName);
                                            handler.onChanged(bDataUpdate, data);
                                        } else if (bDataUpdate != null && data != null && bDataUpdate.getUpdateDate().compareTo(data.getUpdateDate()) != 0) {
                                            handler.onChanged(bDataUpdate, data);
                                        } else {
                                            // Equal dates report the remote record as unchanged.
                                            handler.onUnchanged(data);
                                        }

                                    }
                                }.run();
                            }
                        }

                    }
                });

            }
        });
    }

    /**
     * 一张表数据更新检查结果的回调接口
     */

    public interface BusinessDataUpdateHandler {
        /**
         * localData is an empty BusinessDataUpdate when the table had no local record.
         */
        public void onChanged(BusinessDataUpdate localData, BusinessDataUpdate remoteData);

        public void onUnchanged(BusinessDataUpdate data);

        public void onError(JsonElement errors);
    }

    public interface ProhibitGoodsUpdatehandler{
        public void onUpdate(boolean needUpdate);

    }

    /**
     * 业务数据更新或者错误事件
     */
    public static class SyncBusinessError {
        private SyncType type;
        private String data;

        public SyncBusinessError(SyncType type, String data) {
            this.type = type;
            this.data = data;
        }

        public SyncType getType() {
            return type;
        }

        public void setType(SyncType type) {
            this.type = type;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }
}
