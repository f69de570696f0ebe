/*
 * Builds a day-grouped list of the dirty sales bills, display feedback entries and dirty store
 * visits held by three other models, and tracks which of them are selected.
 * getAllUnfinishedTaskList first purges store visits dated before today. It then reads the three
 * kinds, buckets them by yyyy-MM-dd day, and flattens the buckets newest day first, with each
 * day's key string placed before its items. The same call resets the three selection id lists,
 * refills them with today's items and rebuilds dayCountMap, so those fields always reflect the
 * latest call. After that, the add and remove methods edit the selections.
 */
package com.evsadex.mobile.model;

import com.evsadex.mobile.bean.data.UnfinishedTaskSummary;
import com.evsadex.mobile.bean.realm.DirtyDisplayFeedback;
import com.evsadex.mobile.bean.realm.DirtySalesBill;
import com.evsadex.mobile.bean.realm.DirtyStoreVisit;
import com.evsadex.mobile.common.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

//未完成任务
public class UnfinishedTaskModel {

    /**
     * The three collaborating models come from the AppModel.INSTANCE singleton in the constructor;
     * they supply every item this class groups.
     */
    private VisitModel visitModel;
    private SalesBillModel salesBillModel;
    private FeedbackModel feedbackModel;
    private List<String> selectBillIdList;//选中的账单id列表
    private List<String> selectTaskIdList;//选中的任务id列表
    private List<String> selectVisitIdList;//选中的签到id列表
    /**
     * Maps a day key (yyyy-MM-dd) to its summary with item count and weekday; it is empty until
     * the first getAllUnfinishedTaskList call and is cleared and rebuilt on each call.
     */
    private Map<String, UnfinishedTaskSummary> dayCountMap;

    public List<String> getSelectBillIdList() {
        return selectBillIdList;
    }

    public void setSelectBillIdList(List<String> selectBillIdList) {
        this.selectBillIdList = selectBillIdList;
    }

    public List<String> getSelectTaskIdList() {
        return selectTaskIdList;
    }

    public void setSelectTaskIdList(List<String> selectTaskIdList) {
        this.selectTaskIdList = selectTaskIdList;
    }

    public List<String> getSelectVisitIdList() {
        return selectVisitIdList;
    }

    public void setSelectVisitIdList(List<String> selectVisitIdList) {
        this.selectVisitIdList = selectVisitIdList;
    }

    /**
     * Returns the live field, so callers see later rebuilds and can alter the map directly.
     */
    public Map<String, UnfinishedTaskSummary> getDayCountMap() {
        return dayCountMap;
    }

    public void setDayCountMap(Map<String, UnfinishedTaskSummary> dayCountMap) {
        this.dayCountMap = dayCountMap;
    }

    private static final String DATE_PATTERN = "yyyy-MM-dd";

    /**
     * Starts with empty selections and an empty summary map; nothing is loaded until
     * getAllUnfinishedTaskList runs.
     */
    public UnfinishedTaskModel() {
        this.visitModel = AppModel.INSTANCE.getVisitModel();
        this.salesBillModel = AppModel.INSTANCE.getSalesBillModel();
        this.feedbackModel = AppModel.INSTANCE.getFeedbackModel();
        selectBillIdList = new ArrayList<>();
        selectTaskIdList = new ArrayList<>();
        selectVisitIdList = new ArrayList<>();
        dayCountMap = new HashMap<>();
    }

    //获取所有未完成任务
    public List getAllUnfinishedTaskList() {
        // Purging visits dated before today first means the visit list read next holds no earlier
        // day, so old visits never form day groups.
        visitModel.deleteDirtyVisit();
        List<DirtyStoreVisit> storeVisitList = visitModel.getAllDirtyVisitList();
        List<DirtySalesBill> salesBillList = salesBillModel.getDirtySalesBillList();
        List<DirtyDisplayFeedback> displayFeedbackList = feedbackModel.getDisplayFeedBackList();
        // Selections are rebuilt from scratch, so any additions or removals made through the
        // methods below since the previous call are discarded.
        selectBillIdList.clear();
        selectTaskIdList.clear();
        selectVisitIdList.clear();
        dayCountMap.clear();

        List tempItemList = new ArrayList();
        // The reversed comparator sorts keys descending; yyyy-MM-dd strings compare in the same
        // order as their days, so the newest day is iterated first.
        Map<String, List> dirtyItemMap = new TreeMap<>((lhs, rhs) -> rhs.compareTo(lhs));
        // Today's key; items whose key equals it are preselected in the loops below.
        String currentDay = StringUtil.formatDate(new Date(), DATE_PATTERN);

        List<DirtySalesBill> tempBillList;
        List<DirtyDisplayFeedback> tempTaskList;
        List<DirtyStoreVisit> tempVisitList;
        // Bills are grouped by creation day. Within one day's list, bills come first, then
        // feedback, then visits, because of the order of these three loops.
        for (DirtySalesBill bill : salesBillList) {
            String keyDate = StringUtil.formatDate(bill.getCreationDate(), DATE_PATTERN);
            if (keyDate.equals(currentDay)) {
                selectBillIdList.add(bill.getBillId());
            }
            if (dirtyItemMap.containsKey(keyDate)) {
                tempBillList = dirtyItemMap.get(keyDate);
                tempBillList.add(bill);
            } else {
                tempBillList = new ArrayList<>();
                tempBillList.add(bill);
                dirtyItemMap.put(keyDate, tempBillList);
            }
        }
        // Feedback is grouped by its last save day rather than a creation day.
        for (DirtyDisplayFeedback task : displayFeedbackList) {
            String keyDate = StringUtil.formatDate(task.getLastSaveDate(), DATE_PATTERN);
            if (keyDate.equals(currentDay)) {
                selectTaskIdList.add(task.getFeedbackId());
            }
            if (dirtyItemMap.containsKey(keyDate)) {
                tempTaskList = dirtyItemMap.get(keyDate);
                tempTaskList.add(task);
            } else {
                tempTaskList = new ArrayList<>();
                tempTaskList.add(task);
                dirtyItemMap.put(keyDate, tempTaskList);
            }
        }
        for (DirtyStoreVisit visit : storeVisitList) {
            String keyDate = StringUtil.formatDate(visit.getVisitDate(), DATE_PATTERN);
            if (keyDate.equals(currentDay)) {
                selectVisitIdList.add(visit.getVisitId());
            }

            if (dirtyItemMap.containsKey(keyDate)) {
                tempVisitList = dirtyItemMap.get(keyDate);
                tempVisitList.add(visit);
            } else {
                tempVisitList = new ArrayList<>();
                tempVisitList.add(visit);
                dirtyItemMap.put(keyDate, tempVisitList);
            }
        }
        // Flattens the map into one mixed list: each day contributes its key string followed by
        // its items. For example, two bills from the newer day and one visit from an older day
        // give [newer key, bill, bill, older key, visit], and dayCountMap gets counts 2 and 1.
        for (String key : dirtyItemMap.keySet()) {
            List value = dirtyItemMap.get(key);
            if (dayCountMap.containsKey(key)) {
                UnfinishedTaskSummary summary = dayCountMap.get(key);
                int size = value.size();
                summary.setCount(dayCountMap.get(key).getCount() + size);
            } else {
                UnfinishedTaskSummary summary = new UnfinishedTaskSummary();
                summary.setDateFormat(key);
                // The key is parsed back to a Date with the same pattern only to find its weekday.
                summary.setDayOfWeek(StringUtil.getDayOfWeek(StringUtil.parseDate(key, DATE_PATTERN)));
                summary.setCount(value.size());
                dayCountMap.put(key, summary);
                // The raw key string serves as the day header, so consumers of the returned list
                // must tell String entries apart from item objects.
                tempItemList.add(key);
            }
            tempItemList.addAll(value);
        }
        return tempItemList;
    }

    //选中任务的数量
    public int getSelectTaskSize() {
        // Sum of the three selection lists, counting bills, feedback and visits alike.
        return selectTaskIdList.size() + selectBillIdList.size() + selectVisitIdList.size();
    }

    /**
     * The contains check makes an absent id a no-op; remove(Object) drops only the first match.
     */
    public void removeBillId(String billId) {
        if (selectBillIdList.contains(billId)) {
            selectBillIdList.remove(billId);
        }
    }

    /**
     * Adds only when absent, so selecting the same bill twice keeps one entry.
     */
    public void addBillId(String billId) {
        if (!selectBillIdList.contains(billId)) {
            selectBillIdList.add(billId);
        }
    }

    public void removeTaskId(String taskId) {
        if (selectTaskIdList.contains(taskId)) {
            selectTaskIdList.remove(taskId);
        }
    }

    public void addTaskId(String taskId) {
        if (!selectTaskIdList.contains(taskId)) {
            selectTaskIdList.add(taskId);
        }
    }

    public void removeVisitId(String visitId) {
        if (selectVisitIdList.contains(visitId)) {
            selectVisitIdList.remove(visitId);
        }
    }

    public void addVisitId(String visitId) {
        if (!selectVisitIdList.contains(visitId)) {
            selectVisitIdList.add(visitId);
        }
    }
}
