/*
 * Manages display feedback records in the Realm database named by getDbName(), working on two
 * record types: DirtyDisplayFeedback rows, which carry photos, and StoreDisplayFeedback rows.
 * Dirty rows are read newest first and converted field by field into StoreDisplayFeedback objects,
 * and lists of those can be written back with copy-or-update. Deleting a dirty row by feedback id
 * also deletes the photo files named in its photos field. Writes run inside a DbAction subclass's
 * runWithDB when run() is called, while the single-row reads open the database themselves and
 * close it before returning.
 */
package com.evsadex.mobile.model;

import com.evsadex.mobile.bean.realm.DirtyDisplayFeedback;
import com.evsadex.mobile.bean.realm.StoreDisplayFeedback;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.DbAction;
import com.evsadex.mobile.common.DbUtil;
import com.evsadex.mobile.common.FileUtil;
import com.evsadex.mobile.common.StringUtil;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class FeedbackModel extends BaseModel {
    /**
     * Realm field name used in every equalTo lookup on DirtyDisplayFeedback below, so it must
     * match that class's field.
     */
    public static final String C_FEEDBACK_ID = "feedbackId";
    public static final String C_LAST_SAVE_DATE = "lastSaveDate";

    public static final String ERROR_EMPTY_PHOTO = "emptyPhotoError";
    public static final String ERROR_REPEAT_FEEDBACK = "repeatFeedbackError";
    public static final String ERROR_NO_TASK = "noTaskError";

    public static final int IN_UNFINISHED = 1;// 未提交
    public static final int IN_FEEDBACK = 2;// 已提交

    /**
     * Result is "A_" followed by a 36-character random UUID, for example "A_" plus
     * "xxxxxxxx-xxxx-xxxx-xxxx-xxxxxxxxxxxx", 38 characters in all.
     */
    public  static String getFeedbackId() {
        String feedbackId = "A_";
        feedbackId = feedbackId + UUID.randomUUID().toString();
        return feedbackId;
    }

    /**
     * Returns null for null input; otherwise copies only agent code, remark, task id, feedback-by,
     * customer id, photos and feedback id, so any other field of the new object keeps its default.
     */
    public static StoreDisplayFeedback convertToDisplayFeedback(DirtyDisplayFeedback bean) {
        StoreDisplayFeedback storeDisplayFeedback = null;

        if (bean == null) {
            storeDisplayFeedback = null;
        } else {
            storeDisplayFeedback = new StoreDisplayFeedback();
            storeDisplayFeedback.setAgentCode(bean.getAgentCode());
            storeDisplayFeedback.setRemark(bean.getRemark());
            storeDisplayFeedback.setTaskId(bean.getTaskId());
            storeDisplayFeedback.setFeedbackBy(bean.getFeedbackBy());
            storeDisplayFeedback.setCustomerId(bean.getCustomerId());
            storeDisplayFeedback.setPhotos(bean.getPhotos());
            storeDisplayFeedback.setFeedbackId(bean.getFeedbackId());
        }

        return storeDisplayFeedback;
    }

    /**
     * 获取临时拜访反馈列表
     */
    public List<DirtyDisplayFeedback> getDisplayFeedBackList() {
        // The false argument sorts by last save date descending, so the most recently saved
        // feedback comes first; the raw List is returned unchecked as DirtyDisplayFeedback.
        List tempTaskList = DbUtil.findAll(DirtyDisplayFeedback.class, new DbUtil.DbQueryAction() {
            @Override
            public RealmResults runWithQuery(RealmQuery query) {
                return query.findAllSorted(C_LAST_SAVE_DATE, false);
            }
        }, getDbName());
        return tempTaskList;
    }

    //保存拜访反馈到realm数据库
    public void saveStoreFeedbackToRealm(final List<StoreDisplayFeedback> storeDisplayFeedbacks) {
        // A null or empty list returns at once without opening the database.
        if (storeDisplayFeedbacks != null && !storeDisplayFeedbacks.isEmpty()) {
            DbAction<List<StoreDisplayFeedback>> dbAction = new DbAction<List<StoreDisplayFeedback>>(storeDisplayFeedbacks, true, getDbName()) {
                @Override
                public void runWithDB(Realm db) {
                    // copyToRealmOrUpdate overwrites any stored row that has the same primary key
                    // instead of adding a duplicate.
                    db.copyToRealmOrUpdate(getParam());
                }
            };
            dbAction.run();
        }
    }

    public void deleteDirtyDisplayFeedbackById(final String feedbackId) {
        // An empty id does nothing; an id with no matching row deletes nothing.
        if (!StringUtil.isEmpty(feedbackId)) {
            DbAction<Object> dbAction = new DbAction<Object>(null, true, getDbName()) {
                @Override
                public void runWithDB(Realm db) {
                    DirtyDisplayFeedback bean = db.where(DirtyDisplayFeedback.class)
                            .equalTo(C_FEEDBACK_ID, feedbackId).findFirst();
                    if (bean != null) {
                        // Photo files are deleted before removeFromRealm because a removed Realm
                        // object can no longer be read, so its photos would be lost after removal.
                        for (String name : PictureModel.getALLPicName(bean.getPhotos())) {
                            FileUtil.delFile(name);
                        }
                        bean.removeFromRealm();
                    }
                }
            };
            dbAction.run();

        }

    }

    public void deleteStoreFeedback(final List<StoreDisplayFeedback> storeDisplayFeedbacks) {
        if (storeDisplayFeedbacks != null && !storeDisplayFeedbacks.isEmpty()) {
            DbAction<Object> dbAction = new DbAction<Object>(null, true, getDbName()) {
                @Override
                public void runWithDB(Realm db) {
                    // Each item is used only for its feedback id to find the matching dirty row;
                    // items with no match are skipped, and the dirty rows, not the
                    // StoreDisplayFeedback rows, are removed.
                    for (StoreDisplayFeedback bean : storeDisplayFeedbacks) {
                        DirtyDisplayFeedback feedback = db.where(DirtyDisplayFeedback.class)
                                .equalTo(FeedbackModel.C_FEEDBACK_ID, bean.getFeedbackId()).findFirst();
                        if (feedback == null) {
                            continue;
                        } else {
                            for (String name : PictureModel.getALLPicName(feedback.getPhotos())) {
                                FileUtil.delFile(name);
                            }
                            feedback.removeFromRealm();
                        }
                    }
                }
            };
            dbAction.run();
        }

    }

    public List<String> getPhotoNameByFeedbackId(String feedbackId) {
        List<String> picNameList = null;
        // Returns null for an empty id, an empty list when no row matches, and otherwise the
        // picture names parsed from the row's photos.
        if (StringUtil.isEmpty(feedbackId)) {
            picNameList = null;
        } else {
            Realm db = AppUtil.getDatabase(getDbName());
            DirtyDisplayFeedback bean = db.where(DirtyDisplayFeedback.class)
                    .equalTo(C_FEEDBACK_ID, feedbackId).findFirst();
            picNameList = new ArrayList<>();
            if (bean != null) {
                picNameList.addAll(PictureModel.getALLPicName(bean.getPhotos()));
            }
            // The names are copied into a plain ArrayList first, so the returned list stays usable
            // after the database is closed.
            db.close();
        }
        return picNameList;
    }

    public StoreDisplayFeedback getStoreDisplayFeedbackByDirty(String feedbackId){
        StoreDisplayFeedback bean = null;
        if (StringUtil.isEmpty(feedbackId)) {
            bean =  null;
        } else {
            Realm db = AppUtil.getDatabase(getDbName());
            DirtyDisplayFeedback tempBean = db.where(DirtyDisplayFeedback.class)
                    .equalTo(C_FEEDBACK_ID, feedbackId).findFirst();
            // Conversion happens before close because the managed row's fields can only be read
            // while the Realm is open; no match gives null through convertToDisplayFeedback.
            bean = FeedbackModel.convertToDisplayFeedback(tempBean);
            db.close();
        }
        return bean;
    }

}
