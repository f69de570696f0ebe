/*
 * Keeps sales bills in the Realm database named by getDbName(), moving records between the
 * submitted SalesBill/SalesBillDetail types and the locally edited
 * DirtySalesBill/DirtySalesBillDetail drafts, both linked by billId. Changes go through DbAction
 * blocks built with flag true, and the one read that uses DbAction passes false. Other reads
 * either use DbUtil.findAll or open the database with AppUtil.getDatabase, convert what they need
 * and close it. getGroupBillDataByCustomerId builds a list grouped by day for display and refills
 * shortAmountMap as it goes, so read that map only after calling it.
 */
package com.evsadex.mobile.model;

import com.evsadex.mobile.bean.data.SalesBillDaySummary;
import com.evsadex.mobile.bean.data.User;
import com.evsadex.mobile.bean.realm.DirtySalesBill;
import com.evsadex.mobile.bean.realm.DirtySalesBillDetail;
import com.evsadex.mobile.bean.realm.EmployeeCustomerRelation;
import com.evsadex.mobile.bean.realm.SalesBill;
import com.evsadex.mobile.bean.realm.SalesBillCombination;
import com.evsadex.mobile.bean.realm.SalesBillDetail;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.DbAction;
import com.evsadex.mobile.common.DbUtil;
import com.evsadex.mobile.common.StringUtil;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

public class SalesBillModel extends BaseModel {
    /**
     * Format for the day keys in getGroupBillDataByCustomerId; zero-padded year-month-day strings
     * compare lexically in calendar order, and the TreeMap ordering depends on that.
     */
    private static final String DATA_PATTERN = "yyyy-MM-dd";
    public final static String C_CREATION_DATE = "creationDate";
    public static final String C_BILL_ID = "billId";
    public static final String EMPTY_SVTXID_ERROR = "emptySvtxIdError";
    public static final String REPEAT_SVTXID_ERROR = "repeatSvtxIdError";
    public static final String RUNNING_SVTX_ERROR = "runningSvtxError";
    public static final String SUCC_SVTX_ERROR = "succSvtxError";


    /**
     * Maps billId to the summed shortAmount of that bill's detail lines; cleared and rebuilt on
     * each getGroupBillDataByCustomerId call.
     */
    private Map<String, Integer> shortAmountMap = new HashMap<>();

    public Map<String, Integer> getShortAmountMap() {
        return shortAmountMap;
    }

    public void setShortAmountMap(Map<String, Integer> shortAmountMap) {
        this.shortAmountMap = shortAmountMap;
    }

    /**
     * Prefixes a random UUID with the current user's id, so user id 42 gives "42_" followed by the
     * UUID; the account model must already hold a user, or getUser().getId() fails.
     */
    public static String generateBillId() {
        return AppModel.INSTANCE.getAccountModel().getUser().getId() + "_" + UUID.randomUUID().toString();
    }

    public static final String BILL_STATUS_CANCEL = "cancel";
    public static final String BILL_STATUS_LAYUP = "layup";
    public static final String BILL_STATUS_APPROVE = "approve";
    public static final String BILL_STATUS_SUBMIT = "submit";
    public static final String BILL_STATUS_DELIVERY = "delivery";

    /**
     * Copies the bill field by field into a new draft and returns null for null input;
     * customerSignPicture is not set here, so the draft keeps DirtySalesBill's own default for it.
     */
    public static DirtySalesBill convertToDirtySalesBill(SalesBill salesBill) {
        if (salesBill == null) return null;
        DirtySalesBill dirtySalesBill = new DirtySalesBill();
        dirtySalesBill.setEmployeeId(salesBill.getEmployeeId());
        dirtySalesBill.setCustomerId(salesBill.getCustomerId());
        dirtySalesBill.setAgentCode(salesBill.getAgentCode());
        dirtySalesBill.setBillId(salesBill.getBillId());
        dirtySalesBill.setCreationDate(salesBill.getCreationDate());
        dirtySalesBill.setCode(salesBill.getCode());
        dirtySalesBill.setCreatedBy(salesBill.getCreatedBy());
        dirtySalesBill.setCreatorType(salesBill.getCreatorType());
        dirtySalesBill.setCustomerTitle(salesBill.getCustomerTitle());
        dirtySalesBill.setTotal(salesBill.getTotal());
        dirtySalesBill.setCustomerCode(salesBill.getCustomerCode());
        dirtySalesBill.setReceiveAddress(salesBill.getReceiveAddress());
        dirtySalesBill.setReceiveContactor(salesBill.getReceiveContactor());
        dirtySalesBill.setReceiveContactInfo(salesBill.getReceiveContactInfo());
        dirtySalesBill.setOrgId(salesBill.getOrgId());
        dirtySalesBill.setInvId(salesBill.getInvId());
        dirtySalesBill.setStatus(salesBill.getStatus());
        dirtySalesBill.setRemark(salesBill.getRemark());
        dirtySalesBill.setLastUpdatedBy(salesBill.getLastUpdatedBy());
        dirtySalesBill.setLastUpdateDate(salesBill.getLastUpdateDate());
        dirtySalesBill.setBillType(salesBill.getBillType());
        dirtySalesBill.setOriginalTotal(salesBill.getOriginalTotal());

        return dirtySalesBill;
    }

    /**
     * Same pattern for one detail line, with the caller's type stored as recommendType, a field
     * that has no counterpart on SalesBillDetail.
     */
    public static DirtySalesBillDetail convertToDirtyBillDetail(SalesBillDetail detail, String type) {
        if (detail == null) return null;
        DirtySalesBillDetail dirtySalesBillDetail = new DirtySalesBillDetail();
        dirtySalesBillDetail.setGoodsId(detail.getGoodsId());
        dirtySalesBillDetail.setDetailId(detail.getDetailId());
        dirtySalesBillDetail.setBillId(detail.getBillId());
        dirtySalesBillDetail.setAgentCode(detail.getAgentCode());
        dirtySalesBillDetail.setAmount(detail.getAmount());
        dirtySalesBillDetail.setGoodsId(detail.getGoodsId());
        dirtySalesBillDetail.setPrice(detail.getPrice());
        dirtySalesBillDetail.setActivityId(detail.getActivityId());
        dirtySalesBillDetail.setOriginalPrice(detail.getOriginalPrice());
        dirtySalesBillDetail.setRecommendType(type);
        return dirtySalesBillDetail;
    }

    /**
     * Reverse of convertToDirtySalesBill, and it also carries customerSignPicture across; null
     * input gives null.
     */
    public static SalesBill convertToSalesBill(DirtySalesBill dirtySalesBill) {
        if (dirtySalesBill == null) return null;
        SalesBill salesBill = new SalesBill();
        salesBill.setEmployeeId(dirtySalesBill.getEmployeeId());
        salesBill.setCustomerId(dirtySalesBill.getCustomerId());
        salesBill.setAgentCode(dirtySalesBill.getAgentCode());
        salesBill.setBillId(dirtySalesBill.getBillId());
        salesBill.setCreationDate(dirtySalesBill.getCreationDate());
        salesBill.setCode(dirtySalesBill.getCode());
        salesBill.setCreatedBy(dirtySalesBill.getCreatedBy());
        salesBill.setCreatorType(dirtySalesBill.getCreatorType());
        salesBill.setCustomerTitle(dirtySalesBill.getCustomerTitle());
        salesBill.setTotal(dirtySalesBill.getTotal());
        salesBill.setCustomerCode(dirtySalesBill.getCustomerCode());
        salesBill.setReceiveAddress(dirtySalesBill.getReceiveAddress());
        salesBill.setReceiveContactor(dirtySalesBill.getReceiveContactor());
        salesBill.setReceiveContactInfo(dirtySalesBill.getReceiveContactInfo());
        salesBill.setOrgId(dirtySalesBill.getOrgId());
        salesBill.setInvId(dirtySalesBill.getInvId());
        salesBill.setStatus(dirtySalesBill.getStatus());
        salesBill.setRemark(dirtySalesBill.getRemark());
        salesBill.setLastUpdatedBy(dirtySalesBill.getLastUpdatedBy());
        salesBill.setLastUpdateDate(dirtySalesBill.getLastUpdateDate());
        salesBill.setBillType(dirtySalesBill.getBillType());
        salesBill.setOriginalTotal(dirtySalesBill.getOriginalTotal());
        salesBill.setCustomerSignPicture(dirtySalesBill.getCustomerSignPicture());
        return salesBill;
    }

    /**
     * Null input gives null and an empty list gives an empty list; recommendType is dropped
     * because SalesBillDetail is not given it.
     */
    public static List<SalesBillDetail> convertToSalesBillDetail(List<DirtySalesBillDetail> dirtySalesBillDetails) {
        if (dirtySalesBillDetails == null) return null;
        List<SalesBillDetail> list = new ArrayList<>();
        for (DirtySalesBillDetail dirtySalesBillDetail : dirtySalesBillDetails) {
            SalesBillDetail salesBillDetail = new SalesBillDetail();
            salesBillDetail.setGoodsId(dirtySalesBillDetail.getGoodsId());
            salesBillDetail.setDetailId(dirtySalesBillDetail.getDetailId());
            salesBillDetail.setBillId(dirtySalesBillDetail.getBillId());
            salesBillDetail.setAgentCode(dirtySalesBillDetail.getAgentCode());
            salesBillDetail.setAmount(dirtySalesBillDetail.getAmount());
            salesBillDetail.setGoodsId(dirtySalesBillDetail.getGoodsId());
            salesBillDetail.setPrice(dirtySalesBillDetail.getPrice());
            salesBillDetail.setActivityId(dirtySalesBillDetail.getActivityId());
            salesBillDetail.setOriginalPrice(dirtySalesBillDetail.getOriginalPrice());
            list.add(salesBillDetail);
        }
        return list;
    }

    public List<DirtySalesBill> getDirtySalesBillList() {
        List<DirtySalesBill> tempBillList;
        // In this Realm API findAllSorted(field, false) sorts descending, so the newest drafts by
        // creationDate come first.
        tempBillList = DbUtil.findAll(DirtySalesBill.class, query -> query.findAllSorted(C_CREATION_DATE, false), getDbName());
        return tempBillList;
    }

    /**
     * 删除未提交订单通过订单ID
     */
    public void deleteDirtySalesBillByBillId(final String billId) {
        // An empty or null id skips the database work entirely instead of running a query that
        // matches nothing.
        if (!StringUtil.isEmpty(billId)) {
            new DbAction<Object>(null, true, getDbName()) {
                @Override
                public void runWithDB(Realm db) {
                    // clear() on RealmResults removes the matched objects from the Realm; the
                    // header and its detail lines are removed together so no detail rows are left
                    // without a bill.
                    db.where(DirtySalesBill.class).equalTo("billId", billId).findAll().clear();
                    db.where(DirtySalesBillDetail.class).equalTo("billId", billId).findAll().clear();
                }
            }.run();
        }
    }

    public void deleteDirtySalesBillDetailById(final String detailId) {
        if (!StringUtil.isEmpty(detailId)) {
            new DbAction<Object>(null, true, getDbName()) {
                @Override
                public void runWithDB(Realm db) {
                    db.where(DirtySalesBillDetail.class).equalTo("detailId", detailId).findAll().clear();
                }
            }.run();
        }
    }

    public void deleteDirtySalesBill(final List<String> salesBillList) {
        // Null or empty input returns before any DbAction is created; empty ids inside the list
        // are skipped one by one, and every deletion runs in the same DbAction.
        if (salesBillList == null || salesBillList.isEmpty()) return;
        new DbAction<Object>(null, true, getDbName()) {
            @Override
            public void runWithDB(Realm db) {
                for (String salesBillId : salesBillList) {
                    if (!StringUtil.isEmpty(salesBillId)) {
                        db.where(DirtySalesBill.class).equalTo("billId", salesBillId).findAll().clear();
                        db.where(DirtySalesBillDetail.class).equalTo("billId", salesBillId).findAll().clear();
                    }
                }
            }
        }.run();
    }

    /**
     * 根据订单id返回此订单详情
     */
    public SalesBillCombination getSalesBillCombination(String dirtySalesBillId) {
        // When no draft matches, main ends up null (convertToSalesBill gets null) while details is
        // an empty list, because findAll returns empty results rather than null.
        if (StringUtil.isEmpty(dirtySalesBillId)) return null;
        Realm db = AppUtil.getDatabase(getDbName());
        // Both conversions happen before db.close(), because managed Realm objects cannot be read
        // once their Realm instance is closed.
        SalesBill salesBill = convertToSalesBill(db.where(DirtySalesBill.class).equalTo("billId", dirtySalesBillId).findFirst());
        List<SalesBillDetail> details = convertToSalesBillDetail(db.where(DirtySalesBillDetail.class).equalTo("billId", dirtySalesBillId).findAll());
        SalesBillCombination combination = new SalesBillCombination();
        combination.setDetails(details);
        combination.setMain(salesBill);
        db.close();
        return combination;
    }

    public List<SalesBillCombination> getSalesBillCombination(List<String> dirtySalesBillIdList) {

        if (dirtySalesBillIdList == null || dirtySalesBillIdList.isEmpty()) {
            return null;
        }

        Realm db = AppUtil.getDatabase(getDbName());
        List<SalesBillCombination> list = new ArrayList<>();
        // Each id must match an existing draft: salesBill is dereferenced for setSvtxId, which
        // this list version sets and the single-id version does not.
        for (String blueId : dirtySalesBillIdList) {
            SalesBill salesBill = convertToSalesBill(db.where(DirtySalesBill.class).equalTo("billId", blueId).findFirst());
            List<SalesBillDetail> details = convertToSalesBillDetail(db.where(DirtySalesBillDetail.class).equalTo("billId", blueId).findAll());
            SalesBillCombination combination = new SalesBillCombination();
            combination.setSvtxId(salesBill.getBillId());
            combination.setDetails(details);
            combination.setMain(salesBill);
            list.add(combination);
        }
        // One Realm instance serves every id and is closed only after all combinations have been
        // built from it.
        db.close();
        return list;
    }

    /**
     * Returns new EmployeeCustomerRelation objects, not stored by this method, for customers of
     * the given bills that have no relation yet with the current user's busiUserId.
     */
    public List<EmployeeCustomerRelation> getEmployeeCustomerRelationList(List<SalesBill> salesBills) {
        final List<String> customerIdList = new ArrayList<>();
        final List<EmployeeCustomerRelation> list = new ArrayList<>();
        final User user = AppModel.INSTANCE.getAccountModel().getUser();

        new DbAction<List<SalesBill>>(salesBills, false, getDbName()) {

            @Override
            public void runWithDB(Realm db) {
                for (SalesBill salesorder : salesBills) {
                    // The busiUserId is turned into a string with + "" so it matches the stored
                    // employeeId field.
                    EmployeeCustomerRelation relation = db.where(EmployeeCustomerRelation.class)
                            .equalTo("employeeId", user.getBusiUserId() + "")
                            .equalTo("customerId", salesorder.getCustomerId())
                            .findFirst();
                    if (relation == null) {
                        // customerIdList stops a customer from being added twice: bills for
                        // customers A, A and B, where B already has a relation, yield one relation
                        // for A, with its agentCode from the first A bill.
                        if (!customerIdList.contains(salesorder.getCustomerId())) {
                            customerIdList.add(salesorder.getCustomerId());
                            EmployeeCustomerRelation e = new EmployeeCustomerRelation();
                            e.setCustomerId(salesorder.getCustomerId());
                            e.setEmployeeId(user.getBusiUserId() + "");
                            e.setAgentCode(salesorder.getAgentCode());
                            list.add(e);
                        }
                    }
                }
            }
        }.run();
        return list;
    }

    /**
     * The found object goes through DbUtil.copyRealmObject before db.close(), since the managed
     * result cannot be used after the Realm closes; no match passes null to that call.
     */
    public DirtySalesBill getDirtySalesBillById(String billId) {
        if (StringUtil.isEmpty(billId)) return null;
        Realm db = AppUtil.getDatabase(getDbName());
        DirtySalesBill bill = db.where(DirtySalesBill.class).equalTo("billId", billId).findFirst();
        DirtySalesBill copy = DbUtil.copyRealmObject(bill);
        db.close();
        return copy;
    }

    public List<DirtySalesBillDetail> getDirtySalesBillDetailId(String billId) {
        if (StringUtil.isEmpty(billId)) return null;
        // Returns every draft detail line with this billId; the name says Id but the result is the
        // lines themselves.
        return DbUtil.findAll(DirtySalesBillDetail.class, query -> {
            query.equalTo("billId", billId);
            return query.findAll();
        }, getDbName());
    }

    public void saveOrUpdateDirtySalesBillDetail(DirtySalesBillDetail detail) {
        if (detail == null) return;
        new DbAction<DirtySalesBillDetail>(detail, true, getDbName()) {
            @Override
            public void runWithDB(Realm db) {
                // copyToRealmOrUpdate replaces the stored row with the same primary key, or
                // inserts a new one, so a save and an edit share this path.
                db.copyToRealmOrUpdate(getParam());
            }
        }.run();
    }

    public void saveOrUpdateDirtySalesBill(DirtySalesBill dirtySalesBill) {
        if (dirtySalesBill == null) return;
        new DbAction<DirtySalesBill>(dirtySalesBill, true, getDbName()) {
            @Override
            public void runWithDB(Realm db) {
                db.copyToRealmOrUpdate(getParam());
            }
        }.run();
    }

    public List getGroupBillDataByCustomerId(String customerId) {
        // Cleared first so totals for bills outside this call's result do not stay in the map.
        shortAmountMap.clear();
        List<SalesBill> salesBillList = DbUtil.findAll(SalesBill.class, query -> {
            // A null or empty customerId leaves the query unfiltered, so every submitted bill is
            // grouped; bills come back newest saleDate first.
            if (!StringUtil.isEmpty(customerId))
                query.equalTo("customerId", customerId);
            return query.findAllSorted("saleDate", false);
        }, getDbName());
        // newest date first
        Map<String, List> map = new TreeMap<>((o1, o2) -> {
            return o2.compareTo(o1);
        });

        Realm db = AppUtil.getDatabase(getDbName());
        for (SalesBill bill : salesBillList) {
            int sum = 0;
            RealmResults<SalesBillDetail> results = db.where(SalesBillDetail.class).equalTo("billId", bill.getBillId()).findAll();
            for (SalesBillDetail detail : results) {
                // A bill with no detail lines gets a short amount of 0 in shortAmountMap.
                sum += detail.getShortAmount();
            }
            shortAmountMap.put(bill.getBillId(), sum);
            String date = StringUtil.formatDate(bill.getSaleDate(), DATA_PATTERN);
            // Bills sharing a day key go into one list; they stay in query order, newest saleDate
            // first, inside that day.
            if (map.containsKey(date)) {
                map.get(date).add(bill);
            } else {
                List list = new ArrayList();
                list.add(bill);
                map.put(date, list);
            }
        }
        db.close();
        // The result is a flat raw list in which each day's SalesBillDaySummary comes just before
        // that day's bills: two bills on one day and one on an earlier day give summary, bill,
        // bill, summary, bill.
        List results = new ArrayList();
        Set set = map.keySet();
        for (Object str : set) {
            List list = map.get(str);
            SalesBillDaySummary ds = new SalesBillDaySummary();
            String date = (String) str;
            ds.setDateFormat(date);
            // The weekday comes from parsing the key back with the same pattern it was formatted
            // with.
            ds.setDayOfWeek(StringUtil.getDayOfWeek(StringUtil.parseDate(date, DATA_PATTERN)));
            // The day total is taken from the day's list before it is appended, so it counts only
            // that day's bills.
            ds.setDayTotalAmount(getBillSumTotalAmount(list));
            results.add(ds);
            results.addAll(list);
        }
        return results;
    }

    /**
     * Adds getTotal of the SalesBill elements only and skips anything else, such as day summaries;
     * null or empty input gives 0, and a summary plus bills of 10.5 and 4 gives 14.5.
     */
    public double getBillSumTotalAmount(List list) {
        double sum = 0;
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) instanceof SalesBill) {
                    SalesBill bill = (SalesBill) list.get(i);
                    sum += bill.getTotal();
                }
            }
        }
        return sum;
    }

    public void updateDirtySalesBillSignaturePath(final String oldPathName, final String newPathName) {
        new DbAction<Object>(null, true, getDbName()) {
            @Override
            public void runWithDB(Realm db) {
                // Matches every draft whose customerSignPicture equals oldPathName exactly; when
                // none match, an empty list is written and nothing changes.
                RealmResults<DirtySalesBill> results = db.where(DirtySalesBill.class).equalTo("customerSignPicture", oldPathName).findAll();
                // The new path is set on the list returned by copyRealmObjects and then stored
                // with copyToRealmOrUpdate, which replaces each draft by primary key.
                List<DirtySalesBill> dirtySalesBills = DbUtil.copyRealmObjects(results);
                for (int i = 0; i < dirtySalesBills.size(); i++) {
                    dirtySalesBills.get(i).setCustomerSignPicture(newPathName);
                }
                db.copyToRealmOrUpdate(dirtySalesBills);
            }
        }.run();
    }

    public void updateDirtySalesBillCode(final String dirtyBillId, final String code) {
        new DbAction<Object>(null, true, getDbName()) {
            @Override
            public void runWithDB(Realm db) {
                // The found object is managed inside the DbAction, so setCode changes the stored
                // draft directly; an unknown id leaves the database as it was.
                DirtySalesBill dirtySalesBill = db.where(DirtySalesBill.class).equalTo("billId", dirtyBillId).findFirst();
                if (dirtySalesBill != null) {
                    dirtySalesBill.setCode(code);
                }
            }
        }.run();
    }

    public DirtySalesBillDetail queryDirtySalesDetailById(String detailId) {
        if (StringUtil.isEmpty(detailId)) return null;
        Realm db = AppUtil.getDatabase(getDbName());
        // Same pattern as getDirtySalesBillById: the match passes through DbUtil.copyRealmObject
        // before the Realm is closed, so the result can be read afterwards.
        DirtySalesBillDetail detail = db.where(DirtySalesBillDetail.class).equalTo("detailId", detailId).findFirst();
        DirtySalesBillDetail copy = DbUtil.copyRealmObject(detail);
        db.close();
        return copy;
    }

}
