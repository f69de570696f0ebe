/*
 * Manages store visit records in the local Realm database and uploads them to the server. Two
 * record kinds are used: StoreVisit rows, which are saved after the server accepts a visit, and
 * DirtyStoreVisit rows, which are pending local visits that carry sign-in and sign-out photo file
 * paths. Deleting pending rows generally deletes their photo files too, and deleteDirtyVisit
 * purges pending rows dated before today. An upload posts a StoreVisit list to the server. On
 * acceptance it saves the result as StoreVisit rows, removes the matching pending rows and posts a
 * CommonEvent. The two converter methods copy fields between the two kinds.
 */
package com.evsadex.mobile.model;

import com.google.gson.JsonArray;
import com.evsadex.mobile.bean.data.DataBean;
import com.evsadex.mobile.bean.data.TaskUploadError;
import com.evsadex.mobile.bean.realm.DirtyStoreVisit;
import com.evsadex.mobile.bean.realm.StoreVisit;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.DbAction;
import com.evsadex.mobile.common.DbUtil;
import com.evsadex.mobile.common.FileUtil;
import com.evsadex.mobile.common.StringUtil;
import com.evsadex.mobile.event.CommonEvent;
import com.evsadex.mobile.event.EventType;
import com.evsadex.mobile.http.ResponseHandler;
import com.evsadex.mobile.network.StoreVisitNetwork;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import retrofit.client.Response;

//拜访
public class VisitModel extends BaseModel {

    /**
     * Column names used in Realm queries below; they must match the model field names.
     */
    public static final String C_VISIT_ID = "visitId";
    public static final String C_VISIT_DATE = "visitDate";
    public static final String ILLEGAL_DATA_ERROR = "illegalDataError";
    public static final String REPEAT_VISIT_ERROR = "repeatVisitError";
    /**
     * The isSignInAndSignOut value selected by getAllDirtyVisitList; the fallback in
     * queryDirtyVisitAndCheckLast looks for rows holding 0 instead.
     */
    public static final int IS_SIGN_IN_AND_SIGN_OUT = 1;
    public static final String C_IS_SIGN_IN_AND_SIGN_OUT = "isSignInAndSignOut";
    public static final String ID_TITLE = "A_";
    public static final String DATE_FORM = "yyyy-MM-dd";
    public static final String SQL_ERROR = "sqlError";

    /**
     * Each call yields a fresh id made of the A_ prefix and a random UUID string.
     */
    public static String getVisitId() {
        return ID_TITLE + UUID.randomUUID().toString();
    }

    //从realm查询客户最近一次签到，仅当签到日期不早于今天时返回
    public StoreVisit querySignInFromRealm(String customerId) {
        StoreVisit storeVisit = null;
        if (StringUtil.isEmpty(customerId)) {
            return storeVisit;
        }

        // Sorting visitDate with false puts the customer's newest visit first. The first row is
        // copied out so it stays usable after the Realm is closed.
        Realm database = AppUtil.getDatabase(getDbName());
        RealmResults<StoreVisit> storeVisitResult = database
                .where(StoreVisit.class)
                .equalTo("customerId", customerId)
                .findAllSorted(C_VISIT_DATE, false);
        if (storeVisitResult != null && storeVisitResult.size() > 0) {
            storeVisit = DbUtil.copyRealmObject(storeVisitResult.get(0));
            database.close();
        }

        boolean isToday = false;
        if (storeVisit != null && storeVisit.getVisitDate() != null) {
            String currentDate = StringUtil.formatDate(new Date(), DATE_FORM);
            String signInDate = StringUtil.formatDate(storeVisit.getVisitDate(), DATE_FORM);
            // Both dates are reduced to yyyy-MM-dd and parsed as java.sql.Date, so time of day is
            // ignored. The visit is kept unless today is strictly after its day: a visit from
            // today or a later day is returned, while one from yesterday yields null.
            if (!java.sql.Date.valueOf(currentDate).after(java.sql.Date.valueOf(signInDate))) {
                isToday = true;
            }
            if (!isToday) {
                storeVisit = null;
            }
        } else {
            // Reached when no row matched or the newest row had no visit date.
            database.close();
            storeVisit = null;
        }
        return storeVisit;
    }

    //从realm查询客户的未完成签到，没有时取未签退的签到，用于判断是否需要签退
    public DirtyStoreVisit queryDirtyVisitAndCheckLast(String customerId) {
        DirtyStoreVisit visit = null;
        if (StringUtil.isEmpty(customerId)) {
            return visit;
        }
        // Stale pending visits are purged first, so a leftover from an earlier day is never
        // returned.
        deleteDirtyVisit();
        Realm database = AppUtil.getDatabase(getDbName());

        // findFirst gives a managed object or null, and it is copied before the Realm is closed in
        // either branch below.
        visit = database
                .where(DirtyStoreVisit.class)
                .equalTo("customerId", customerId)
                .findFirst();
        if (visit == null) {
            // The fallback ignores customerId and takes any pending visit whose isSignInAndSignOut
            // is 0, so the result may belong to another customer.
            visit = database
                    .where(DirtyStoreVisit.class)
                    .equalTo(C_IS_SIGN_IN_AND_SIGN_OUT, 0)
                    .findFirst();
            if (visit != null) {
                visit = DbUtil.copyRealmObject(visit);
            }
            database.close();
        } else {
            visit = DbUtil.copyRealmObject(visit);
            database.close();
        }
        return visit;
    }

    //删除今天以前的未完成签到及其照片
    public void deleteDirtyVisit() {
        new DbAction<DirtyStoreVisit>(null, true, getDbName()) {

            @Override
            public void runWithDB(Realm database) {
                RealmResults<DirtyStoreVisit> dirtyVisitResult = database
                        .allObjects(DirtyStoreVisit.class);
                String currentDate = StringUtil.formatDate(new Date(), DATE_FORM);
                List<String> visitIdList = new ArrayList<>();
                // Uses the same day comparison as querySignInFromRealm: a row is stale only when
                // today is strictly after its visit day, so all of today's rows survive whatever
                // their time.
                for (DirtyStoreVisit visit : dirtyVisitResult) {
                    String signInDate = StringUtil.formatDate(visit.getVisitDate(), DATE_FORM);
                    if (java.sql.Date.valueOf(currentDate).after(java.sql.Date.valueOf(signInDate))) {
                        // Photo files are removed before the rows, because once the rows are gone
                        // their paths are no longer known.
                        FileUtil.delFile(visit.getSignInPhoto());
                        FileUtil.delFile(visit.getSignOutPhoto());
                        visitIdList.add(visit.getVisitId());
                    }
                }
                // Stale rows are removed afterwards through a separate in-query on the collected
                // ids rather than during the iteration over dirtyVisitResult.
                RealmQuery<DirtyStoreVisit> realmQuery = DbUtil.appendInQueryCondition(database.where(DirtyStoreVisit.class), C_VISIT_ID, visitIdList);
                RealmResults<DirtyStoreVisit> dataResults = realmQuery.findAll();
                dataResults.clear();
            }
        }.run();
    }

    //添加签到
    public void saveStoreVisitToRealm(StoreVisit storeVisit) {
        if (storeVisit == null) {
            return;
        }
        new DbAction<StoreVisit>(storeVisit, true, getDbName()) {
            @Override
            public void runWithDB(Realm database) {
                // copyToRealmOrUpdate inserts the visit or overwrites the row with the same
                // primary key, so saving an already stored visit replaces it.
                database.copyToRealmOrUpdate(getParam());
            }
        }.run();
    }

    //批量添加签到
    public void saveStoreVisitToRealm(List<StoreVisit> storeVisitList) {
        // A null or empty list returns before any database work.
        if (storeVisitList == null || storeVisitList.isEmpty()) {
            return;
        }
        new DbAction<List<StoreVisit>>(storeVisitList, true, getDbName()) {
            @Override
            public void runWithDB(Realm database) {
                database.copyToRealmOrUpdate(getParam());
            }
        }.run();
    }

    //更新未完成签到
    public void addOrUpdateDirtyStoreVisit(DirtyStoreVisit storeVisit) {
        if (storeVisit != null) {
            new DbAction<DirtyStoreVisit>(storeVisit, true, getDbName()) {
                @Override
                public void runWithDB(Realm database) {
                    // All pending rows of this customer are deleted and the passed visit is
                    // inserted, so after the call this customer has only that pending visit.
                    RealmResults<DirtyStoreVisit> realmResults = database
                            .where(DirtyStoreVisit.class)
                            .equalTo("customerId", storeVisit.getCustomerId())
                            .findAll();
                    for (DirtyStoreVisit visit : realmResults) {
                        // An old photo file is deleted only when both the old and new paths are
                        // non-empty and differ. A file at the same path is kept because the new
                        // row still points to it, and when the new path is empty the old file
                        // stays on disk.
                        if (!StringUtil.isEmpty(visit.getSignInPhoto()) && !StringUtil.isEmpty(storeVisit.getSignInPhoto()) && !visit.getSignInPhoto().equals(storeVisit.getSignInPhoto())) {
                            FileUtil.delFile(visit.getSignInPhoto());
                        }
                        if (!StringUtil.isEmpty(visit.getSignOutPhoto()) && !StringUtil.isEmpty(storeVisit.getSignOutPhoto()) && !visit.getSignOutPhoto().equals(storeVisit.getSignOutPhoto())) {
                            FileUtil.delFile(visit.getSignOutPhoto());
                        }
                    }
                    // Rows are cleared only after the loop has read their photo paths.
                    realmResults.clear();
                    database.copyToRealmOrUpdate(storeVisit);
                }
            }.run();
        }
    }

    /**
     * Replaces both photo paths of one pending visit in place, using the same file deletion rule
     * as addOrUpdateDirtyStoreVisit; both paths are written even when empty, and an unknown
     * visitId changes nothing.
     */
    public void updateDirtyStoreVisitPhoto(String visitId, String signInPhoto, String signOutPhoto) {
        new DbAction<String>(visitId, true, getDbName()) {
            @Override
            public void runWithDB(Realm database) {
                DirtyStoreVisit visit = database
                        .where(DirtyStoreVisit.class)
                        .equalTo(C_VISIT_ID, (String) getParam())
                        .findFirst();
                if (visit != null) {
                    if (!StringUtil.isEmpty(visit.getSignInPhoto()) && !StringUtil.isEmpty(signInPhoto) && !visit.getSignInPhoto().equals(signInPhoto)) {
                        FileUtil.delFile(visit.getSignInPhoto());
                    }
                    if (!StringUtil.isEmpty(visit.getSignOutPhoto()) && !StringUtil.isEmpty(signOutPhoto) && !visit.getSignOutPhoto().equals(signOutPhoto)) {
                        FileUtil.delFile(visit.getSignOutPhoto());
                    }
                    visit.setSignInPhoto(signInPhoto);
                    visit.setSignOutPhoto(signOutPhoto);
                }
            }
        }.run();
    }

    //删除未上传签到
    public void deleteDirtyVisitByCustomerId(String customerId) {
        if (StringUtil.isEmpty(customerId)) {
            return;
        }
        new DbAction<Objects>(null, true, getDbName()) {
            @Override
            public void runWithDB(Realm database) {
                RealmResults<DirtyStoreVisit> realmResults = database
                        .where(DirtyStoreVisit.class)
                        .equalTo("customerId", customerId)
                        .findAll();
                // Both photo files of every matching row are deleted before the rows are cleared.
                for (DirtyStoreVisit visit : realmResults) {
                    FileUtil.delFile(visit.getSignInPhoto());
                    FileUtil.delFile(visit.getSignOutPhoto());
                }
                realmResults.clear();
            }
        }.run();
    }

    //按编号从未上传签到查询
    public StoreVisit getStoreVisitByDirtyVisitId(String dirtyVisitId) {
        StoreVisit storeVisit = null;
        if (StringUtil.isEmpty(dirtyVisitId)) {
            return storeVisit;
        }
        Realm database = AppUtil.getDatabase(getDbName());
        DirtyStoreVisit dirtyStoreVisit = database.where(DirtyStoreVisit.class)
                .equalTo(C_VISIT_ID, dirtyVisitId)
                .findFirst();
        // The row is copied before conversion and before the close, since managed Realm objects
        // cannot be used once their Realm is closed.
        dirtyStoreVisit = DbUtil.copyRealmObject(dirtyStoreVisit);
        storeVisit = changeDirtyVisitToStoreVisit(dirtyStoreVisit);
        database.close();
        return storeVisit;
    }

    //按编号从未上传签到查询
    public DirtyStoreVisit getDirtyStoreVisitByVisitId(String visitId) {
        DirtyStoreVisit dirtyStoreVisit = null;
        if (StringUtil.isEmpty(visitId)) {
            return dirtyStoreVisit;
        }
        Realm database = AppUtil.getDatabase(getDbName());
        dirtyStoreVisit = database.where(DirtyStoreVisit.class)
                .equalTo(C_VISIT_ID, visitId)
                .findFirst();
        dirtyStoreVisit = DbUtil.copyRealmObject(dirtyStoreVisit);
        database.close();
        return dirtyStoreVisit;
    }

    //删除未上传签到
    public void deleteDirtyVisitByVisitId(String visitId) {
        if (StringUtil.isEmpty(visitId)) {
            return;
        }
        new DbAction<Objects>(null, true, getDbName()) {
            @Override
            public void runWithDB(Realm database) {
                RealmResults<DirtyStoreVisit> realmResults = database
                        .where(DirtyStoreVisit.class)
                        .equalTo(C_VISIT_ID, visitId)
                        .findAll();
                for (DirtyStoreVisit visit : realmResults) {
                    FileUtil.delFile(visit.getSignInPhoto());
                    FileUtil.delFile(visit.getSignOutPhoto());
                }
                realmResults.clear();
            }
        }.run();
    }

    //上传成功后，按上传签到删除未上传签到
    public void deleteDirtyVisitByStoreVisit(List<StoreVisit> storeVisitList) {
        if (storeVisitList == null || storeVisitList.isEmpty()) {
            return;
        }
        new DbAction<Object>(null, true, getDbName()) {
            @Override
            public void runWithDB(Realm database) {
                // Matching is by visitId only; an uploaded visit with no pending row leaves the
                // database unchanged.
                for (StoreVisit storeVisit : storeVisitList) {
                    RealmResults<DirtyStoreVisit> realmResults = database
                            .where(DirtyStoreVisit.class)
                            .equalTo(C_VISIT_ID, storeVisit.getVisitId())
                            .findAll();
                    for (DirtyStoreVisit visit : realmResults) {
                        FileUtil.delFile(visit.getSignInPhoto());
                        FileUtil.delFile(visit.getSignOutPhoto());
                    }
                    realmResults.clear();
                }
            }
        }.run();
    }

    //删除未上传签到
    public void deleteDirtyVisitByVisitId(List<String> visitIdList) {
        if (visitIdList == null || visitIdList.isEmpty()) {
            return;
        }
        new DbAction<Object>(null, true, getDbName()) {
            @Override
            public void runWithDB(Realm database) {
                // Same per-id deletion as deleteDirtyVisitByStoreVisit, driven by raw ids instead
                // of visit objects.
                for (String visitId : visitIdList) {
                    RealmResults<DirtyStoreVisit> realmResults = database
                            .where(DirtyStoreVisit.class)
                            .equalTo(C_VISIT_ID, visitId)
                            .findAll();
                    for (DirtyStoreVisit visit : realmResults) {
                        FileUtil.delFile(visit.getSignInPhoto());
                        FileUtil.delFile(visit.getSignOutPhoto());
                    }
                    realmResults.clear();
                }
            }
        }.run();
    }

    //获取所有未完成签到
    public List<DirtyStoreVisit> getAllDirtyVisitList() {
        Realm database = AppUtil.getDatabase(getDbName());
        // Only rows flagged with IS_SIGN_IN_AND_SIGN_OUT are listed, newest visit date first;
        // copies are returned so callers can use them after the close below.
        List<DirtyStoreVisit> dirtyVisitList = database
                .where(DirtyStoreVisit.class)
                .equalTo(C_IS_SIGN_IN_AND_SIGN_OUT, IS_SIGN_IN_AND_SIGN_OUT)
                .findAllSorted(C_VISIT_DATE, false);
        dirtyVisitList = DbUtil.copyRealmObjects(dirtyVisitList);
        database.close();
        logger.d("所有未上传照片签到数量:%s", dirtyVisitList == null ? "空" : dirtyVisitList.size());
        return dirtyVisitList;
    }

    //上传单个签到
    public void httpUploadStoreVisit(final StoreVisit storeVisit) {
        List<StoreVisit> visitList = new ArrayList<>();
        visitList.add(storeVisit);
        this.httpUploadStoreVisit(visitList);
    }

    //上传多个签到
    public void httpUploadStoreVisit(final List<StoreVisit> storeVisitList) {
        if (storeVisitList == null || storeVisitList.isEmpty()) {
            return;
        }
        // The list is sent wrapped in a DataBean, and the server's answer arrives in the success
        // callback below.
        StoreVisitNetwork storeVisitNetwork = AppUtil.getHttpRestService(StoreVisitNetwork.class, 2);
        storeVisitNetwork.insert(new DataBean<>(storeVisitList), new ResponseHandler<DataBean<List<StoreVisit>>>() {
            @Override
            public void success(DataBean<List<StoreVisit>> visitDataBean, Response response) {
                // Failure is the default, so any error other than a repeat visit posts
                // STORE_SIGN_IN_FAIL with null data.
                CommonEvent<List<StoreVisit>> commonEvent = new CommonEvent<List<StoreVisit>>(EventType.STORE_SIGN_IN_FAIL, null);
                if (visitDataBean.hasErrors()) {
                    JsonArray errorData = visitDataBean.getErrors().getAsJsonArray();
                    if (errorData != null && errorData.size() > 0) {
                        // Only the first error entry is parsed and checked.
                        TaskUploadError taskUploadError = AppUtil.getGson().fromJson(errorData.get(0), TaskUploadError.class);
                        // In this case the locally sent list, not server data, is saved as
                        // accepted visits, its pending rows are removed, and it is reported in the
                        // OK event.
                        if (taskUploadError.getErrCode().equals(REPEAT_VISIT_ERROR)) {//拜访已存在
                            VisitModel.this.saveStoreVisitToRealm(storeVisitList);
                            VisitModel.this.deleteDirtyVisitByStoreVisit(storeVisitList);
                            commonEvent = new CommonEvent<List<StoreVisit>>(EventType.STORE_SIGN_IN_OK, storeVisitList);
                        }
                    }
                } else {
                    // On plain success the server-returned visits are saved, while the pending
                    // rows are matched by the ids of the sent list; the OK event carries the
                    // server data.
                    VisitModel.this.saveStoreVisitToRealm(visitDataBean.getData());
                    VisitModel.this.deleteDirtyVisitByStoreVisit(storeVisitList);
                    commonEvent = new CommonEvent<List<StoreVisit>>(EventType.STORE_SIGN_IN_OK, visitDataBean.getData());
                }
                // Each success callback posts exactly one event, either OK or fail.
                VisitModel.this.postEvent(commonEvent);
            }
        });
    }

    //检查文件是否需要上传
    public boolean isFileNeedUpload(String filePath) {
        boolean isUpload = false;
        if (!StringUtil.isEmpty(filePath)) {
            // A path counts as needing upload only when it contains the platform file separator;
            // null, empty or separator-free values return false.
            if (filePath.contains(File.separator)) {
                isUpload = true;
            }
        }
        return isUpload;
    }

    /**
     * Copies the shared fields into a new StoreVisit; the customer title and the
     * isSignInAndSignOut flag are not carried over, and a null input returns null.
     */
    public StoreVisit changeDirtyVisitToStoreVisit(DirtyStoreVisit dirtyStoreVisit) {
        StoreVisit storeVisit = null;
        if (dirtyStoreVisit == null) {
            return storeVisit;
        }
        storeVisit = new StoreVisit();
        storeVisit.setSignInCoordinate(dirtyStoreVisit.getSignInCoordinate());
        storeVisit.setSignInAddress(dirtyStoreVisit.getSignInAddress());
        storeVisit.setAgentCode(dirtyStoreVisit.getAgentCode());
        storeVisit.setCustomerId(dirtyStoreVisit.getCustomerId());
        storeVisit.setEmployeeId(dirtyStoreVisit.getEmployeeId());
        storeVisit.setVisitDate(dirtyStoreVisit.getVisitDate());
        storeVisit.setVisitId(dirtyStoreVisit.getVisitId());
        storeVisit.setSignInPhoto(dirtyStoreVisit.getSignInPhoto());
        storeVisit.setSignOutCoordinate(dirtyStoreVisit.getSignOutCoordinate());
        storeVisit.setSignOutAddress(dirtyStoreVisit.getSignOutAddress());
        storeVisit.setSignOutPhoto(dirtyStoreVisit.getSignOutPhoto());
        storeVisit.setInStoreMinutes(dirtyStoreVisit.getInStoreMinutes());
        storeVisit.setIsSignOut(dirtyStoreVisit.getIsSignOut());
        storeVisit.setIsMatchSignInCoordinate(dirtyStoreVisit.getIsMatchSignInCoordinate());
        storeVisit.setIsMatchSignOutCoordinate(dirtyStoreVisit.getIsMatchSignOutCoordinate());
        return storeVisit;
    }

    /**
     * Reverse of changeDirtyVisitToStoreVisit that also stores customerName as the customer title;
     * the isSignInAndSignOut flag is left unset.
     */
    public DirtyStoreVisit changeStoreVisitToDirtyVisit(StoreVisit storeVisit, String customerName) {
        DirtyStoreVisit dirtyStoreVisit = null;
        if (storeVisit == null) {
            return dirtyStoreVisit;
        }
        dirtyStoreVisit = new DirtyStoreVisit();
        dirtyStoreVisit.setSignInCoordinate(storeVisit.getSignInCoordinate());
        dirtyStoreVisit.setSignInAddress(storeVisit.getSignInAddress());
        dirtyStoreVisit.setAgentCode(storeVisit.getAgentCode());
        dirtyStoreVisit.setCustomerId(storeVisit.getCustomerId());
        dirtyStoreVisit.setEmployeeId(storeVisit.getEmployeeId());
        dirtyStoreVisit.setVisitDate(storeVisit.getVisitDate());
        dirtyStoreVisit.setVisitId(storeVisit.getVisitId());
        dirtyStoreVisit.setSignInPhoto(storeVisit.getSignInPhoto());
        dirtyStoreVisit.setCustomerTitle(customerName);
        dirtyStoreVisit.setSignOutCoordinate(storeVisit.getSignOutCoordinate());
        dirtyStoreVisit.setSignOutAddress(storeVisit.getSignOutAddress());
        dirtyStoreVisit.setSignOutPhoto(storeVisit.getSignOutPhoto());
        dirtyStoreVisit.setInStoreMinutes(storeVisit.getInStoreMinutes());
        dirtyStoreVisit.setIsSignOut(storeVisit.getIsSignOut());
        dirtyStoreVisit.setIsMatchSignInCoordinate(storeVisit.getIsMatchSignInCoordinate());
        dirtyStoreVisit.setIsMatchSignOutCoordinate(storeVisit.getIsMatchSignOutCoordinate());
        return dirtyStoreVisit;
    }

}
