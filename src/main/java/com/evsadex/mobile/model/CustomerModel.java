/*
 * Keeps a local database of customers, links between staff and customers, and store distances, and
 * turns them into pages and search results for the signed-in user. The distance table is rebuilt
 * from a map location or reloaded from storage into distanceList and distanceMap. Paged loading
 * then walks stores nearest first, or walks relation rows when no distances exist. Paging and
 * search run as tasks on the worker handler and report through CustomerEvent. Both use state that
 * earlier calls leave behind: the distance collections, the accumulated customerList and the two
 * paging cursors.
 */
package com.evsadex.mobile.model;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.evsadex.mobile.bean.data.User;
import com.evsadex.mobile.bean.realm.Customer;
import com.evsadex.mobile.bean.realm.EmployeeCustomerRelation;
import com.evsadex.mobile.bean.realm.StoreDistance;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.DbAction;
import com.evsadex.mobile.common.DbUtil;
import com.evsadex.mobile.common.MapUtil;
import com.evsadex.mobile.common.StringUtil;
import com.evsadex.mobile.event.CustomerEvent;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomerModel extends BaseModel {

  /**
   * Grows with every page from queryCustomerFromRealm, and is emptied only when a call passes
   * isCleanList true.
   */
  private List<Customer> customerList = new ArrayList<>();
  //商家离用户的距离
  private List<StoreDistance> distanceList = new ArrayList<>();
  /**
   * Maps customerId to the stored distance. Search uses it to sort results, and it is refilled
   * whenever distanceList is.
   */
  private Map<String, Long> distanceMap = new HashMap<>();
  //加载进度指针
  private int lastLoadIndex = -1;
  /**
   * Counts relation rows already consumed, and is used as the query offset when no distance table
   * exists.
   */
  private int relationOffset;
  /**
   * Page size for both paging modes.
   */
  public static final int LIMIT = 10;

  public List<Customer> getCustomerList() {
    return customerList;
  }

  public Map<String, Long> getDistanceMap() {
    return distanceMap;
  }

  private Customer customer;

  public Customer getCustomer() {
    return customer;
  }

  public void setCustomer(Customer customer) {
    this.customer = customer;
  }

  /**
   * The staff member's own relation row sets the price set first, and the customer's default is
   * used only when that row is missing or has an empty value. A null customer or no signed-in user
   * gives null.
   */
  public String getPriceSetId(Customer customer) {
    String priceSetId = null;
    User user = AppModel.INSTANCE.getAccountModel().getUser();
    if (customer != null && user != null) {
      Realm realm = AppUtil.getDatabase(getDbName());
      EmployeeCustomerRelation relation = realm.where(EmployeeCustomerRelation.class)
          .equalTo("employeeId", user.getBusiUserId() + "").equalTo("customerId", customer.getCustomerId()).findFirst();
      if (relation != null) {
        priceSetId = relation.getPriceSetId();
      }
      if (StringUtil.isEmpty(priceSetId)) {
        priceSetId = customer.getPriceSetId();
      }
      realm.close();
    }
    return priceSetId;
  }

  /**
   * 查询客户
   */
  public Customer getCustomerById(String customerId) {
    if (StringUtil.isEmpty(customerId)) {
      return null;
    }
    Realm db = AppUtil.getDatabase(getDbName());
    // Only enabled customers are returned, and the object is copied so it stays readable after the
    // database is closed.
    Customer customer = db.where(Customer.class).equalTo("customerId", customerId).equalTo("status", "enable").findFirst();
    customer = DbUtil.copyRealmObject(customer);
    db.close();
    return customer;
  }

  /**
   * 根据距离表中的距离排列，遍历商家和操作员关系表，筛选出该操作员有关的商家
   */
  public void queryCustomerFromRealm(boolean isCleanList) {
    if (isCleanList) {
      // The reset is posted to the same worker handler as the load below, so the cursors are
      // zeroed before the next page is read. It is queued even when the early return below then
      // skips loading.
      AppUtil.getWorkerHandler().post(() -> {
        lastLoadIndex = -1;
        relationOffset = 0;
        customerList.clear();
      });
    }
    final User user = AppModel.INSTANCE.getAccountModel().getUser();
    if (user == null) {
      return;
    }
    AppUtil.getWorkerHandler().post(() -> {
      List<Customer> tempCustomerList = null;
      logger.i("距离表：" + (distanceList == null ? "无" : distanceList.size()));
      if (distanceList == null || distanceList.isEmpty()) {
        // With no distance table, paging goes by relation rows, using the number of relation rows
        // already consumed as the offset. Clearing the list therefore restarts from the first page.
        List<EmployeeCustomerRelation> relationList = DbUtil.findAll(EmployeeCustomerRelation.class, (query) -> {
          // Only enabled relations of the signed-in user count, and each relation whose customer
          // is missing or disabled adds nothing to the page. Such a page can therefore hold fewer
          // than LIMIT customers.
          query.equalTo("employeeId", user.getBusiUserId() + "").equalTo("status", "enable");
          return query.findAll();
        }, LIMIT, relationOffset, getDbName());
        //无距离表时按关系表分页加载该操作员的商家
        Realm db = AppUtil.getDatabase(getDbName());
        tempCustomerList = new ArrayList<>();
        for (EmployeeCustomerRelation relation : relationList) {
          Customer tempCust = db.where(Customer.class).equalTo("customerId", relation.getCustomerId()).equalTo("status", "enable").findFirst();
          if (tempCust != null) {
            tempCustomerList.add(DbUtil.copyRealmObject(tempCust));
          }
        }
        db.close();
        // The offset advances by the relation rows read, not by the customers kept, so skipped
        // relations are not read again.
        relationOffset += relationList.size();
        logger.i("商店和操作员关系表：" + (relationList == null ? "无" : relationList.size()));
      } else {
        //按距离表顺序遍历商家，筛选出该操作员的商家
        tempCustomerList = new ArrayList<>();
        Realm db = AppUtil.getDatabase(getDbName());
        // lastLoadIndex holds the distance-list index where the previous page stopped, so a later
        // page resumes one past it. For example, a page that stopped at index 14 makes the next
        // page start at 15. A value of -1 starts from the nearest store.
        lastLoadIndex = lastLoadIndex + 1;
        logger.d("index:%s", lastLoadIndex);
        // Once the previous page ended on the last index, lastLoadIndex now equals the list size.
        // The loop is then skipped and an empty page is posted.
        if (lastLoadIndex <= distanceList.size() - 1) {
          for (int i = lastLoadIndex; i < distanceList.size(); i++) {
            Customer customer = db.where(Customer.class).equalTo("customerId", distanceList.get(i).getCustomerId()).equalTo("status", "enable").findFirst();
            //查询是否是该操作员的客户
            if (customer != null) {
              // Unlike the relation branch, membership is checked per store here, keeping the
              // nearest-first order of distanceList.
              EmployeeCustomerRelation relation = db.where(EmployeeCustomerRelation.class).equalTo("customerId", customer.getCustomerId()).equalTo("status", "enable").equalTo("employeeId", user.getBusiUserId() + "").findFirst();
              logger.i("负责的店铺:%s,Name:%s", relation == null ? "不是" : "是", customer.getTitle());
              if (relation != null) {
                tempCustomerList.add(DbUtil.copyRealmObject(customer));
              }
            }
            // A page ends when it holds LIMIT customers or the list runs out. With 30 distance
            // rows and ten matches found by index 14, lastLoadIndex becomes 14.
            if (tempCustomerList.size() == LIMIT || i == distanceList.size() - 1) {
              lastLoadIndex = i;
              logger.d("最后结果的位置:%s", i);
              break;
            }
          }
        }
        db.close();
      }
      logger.i("本次查询到的商家数量：" + (tempCustomerList == null ? "无" : tempCustomerList.size()));
      // The event carries only this page, while customerList keeps every page loaded so far.
      customerList.addAll(tempCustomerList);
      CustomerEvent event = new CustomerEvent(CustomerEvent.STATUS_QUERY_FINISH);
      event.setCustomerList(tempCustomerList);
      postEvent(event);
    });
  }

  /**
   * Runs nothing for a null location. Otherwise every relation row is matched to its customer,
   * whatever its employee or status, and each match gets a distance from the given point.
   */
  public void updateDistanceToRealm(BDLocation bdLocation) {
    if (bdLocation != null) {
      LatLng myLatLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
      new DbAction<LatLng>(myLatLng, true, getDbName()) {
        @Override
        public void runWithDB(Realm db) {
          List<Customer> result = new ArrayList<>();
          RealmResults<EmployeeCustomerRelation> employeeResult = db.where(EmployeeCustomerRelation.class).findAll();
          for (EmployeeCustomerRelation relation : employeeResult) {
            Customer c = db.where(Customer.class).equalTo("customerId", relation.getCustomerId()).findFirst();
            if (c != null) {
              result.add(c);
            }
          }
          if (result != null && !result.isEmpty()) {
            LatLng mLatLng = getParam();
            // A latitude or longitude of exactly zero counts as no fix. The stored table is
            // reloaded unchanged and a failure event is posted instead of new distances.
            if (mLatLng == null || mLatLng.latitude == 0 || mLatLng.longitude == 0) {
              distanceMap.clear();
              distanceList.clear();
              RealmResults<StoreDistance> realmResults = db.where(StoreDistance.class).findAllSorted("distance");
              if (realmResults != null && !realmResults.isEmpty()) {
                for (StoreDistance distance : realmResults) {
                  distanceMap.put(distance.getCustomerId(), distance.getDistance());
                  distanceList.add(DbUtil.copyRealmObject(distance));
                }
              }
              CustomerEvent event = new CustomerEvent(CustomerEvent.STATUS_DISTANCE_FAIL);
              postEvent(event);
              return;
            }
            // Old rows are dropped before the new ones are written, so the table holds only
            // distances from this location.
            db.allObjects(StoreDistance.class).clear();
            List<StoreDistance> tempDistanceList = new ArrayList<>();
            for (int i = 0; i < result.size(); i++) {
              Customer customer = result.get(i);
              LatLng storeLatLng = MapUtil.parseLatLng(customer.getCoordinate());
              long distance = 0;
              if (storeLatLng == null) {
                // A store whose coordinate cannot be parsed gets a very large distance, so it
                // sorts after every located store.
                distance = Integer.MAX_VALUE;
              } else {
                distance = (long) DistanceUtil.getDistance(mLatLng, storeLatLng);
              }
              StoreDistance bean = new StoreDistance();
              bean.setCustomerId(customer.getCustomerId());
              bean.setDistance(distance);
              tempDistanceList.add(bean);
            }
            logger.i("更新%s条商铺距离数据", tempDistanceList.size());
            db.copyToRealm(tempDistanceList);

            distanceMap.clear();
            distanceList.clear();
            // The rows are read back sorted ascending, which gives distanceList the nearest-first
            // order that paging depends on.
            RealmResults<StoreDistance> realmResults = db.where(StoreDistance.class).findAllSorted("distance");
            if (realmResults != null && !realmResults.isEmpty()) {
              for (StoreDistance distance : realmResults) {
                distanceMap.put(distance.getCustomerId(), distance.getDistance());
                distanceList.add(DbUtil.copyRealmObject(distance));
              }
            }

            CustomerEvent event = new CustomerEvent(CustomerEvent.STATUS_DISTANCE_UPDATE);
            postEvent(event);
          } else {
            // With no related customers, the stored table is emptied and an update event is still
            // posted.
            db.allObjects(StoreDistance.class).clear();
            CustomerEvent event = new CustomerEvent(CustomerEvent.STATUS_DISTANCE_UPDATE);
            postEvent(event);
          }
        }
      }.run();
    }
  }

  /**
   * 从数据库中获取距离表
   */
  public void queryDistanceFromRealm() {

    // Both collections are cleared and refilled on the worker thread, in the same task, so other
    // worker tasks never see them half cleared.
    AppUtil.getWorkerHandler().post(() -> {
      distanceMap.clear();
      distanceList.clear();
      Realm db = AppUtil.getDatabase(getDbName());
      // Each row is copied so the in-memory list stays usable after the database is closed.
      RealmResults<StoreDistance> realmResults = db.where(StoreDistance.class).findAllSorted("distance");
      if (realmResults != null && !realmResults.isEmpty()) {
        for (StoreDistance distance : realmResults) {
          distanceMap.put(distance.getCustomerId(), distance.getDistance());
          distanceList.add(DbUtil.copyRealmObject(distance));
        }
      }
      db.close();
    });
  }

  /**
   * 查询所有商家，不考虑操作员
   */
  public void searchCustomerFromRealm(List<String> columnList, String keyword) {
    AppUtil.getWorkerHandler().post(() -> {
      List<Customer> tempCustomerList = new ArrayList<>();
      Realm realm = AppUtil.getDatabase(getDbName());
      RealmQuery<Customer> query = realm.where(Customer.class);
      // The keyword condition over the given columns is added before the enabled filter, and
      // matching is done by DbUtil.
      query = DbUtil.appendContainsQueryCondition(query, columnList, keyword);
      RealmResults<Customer> realmResults = query.equalTo("status", "enable").findAll();
      User user = AppModel.INSTANCE.getAccountModel().getUser();
      // When the agent's sync status is disable, every enabled match is returned. Otherwise a
      // match is kept only if some enabled relation links it, for any employee.
      if (user != null && user.getAgent().getSyncStatus().equals("disable")) {
        tempCustomerList.addAll(DbUtil.copyRealmObjects(realmResults));
      } else {
        for (Customer customer : realmResults) {
          RealmResults<EmployeeCustomerRelation> results = realm.where(EmployeeCustomerRelation.class).equalTo("status", "enable")
              .equalTo("customerId", customer.getCustomerId()).findAll();
          if (results != null && !results.isEmpty()) {
            tempCustomerList.add(DbUtil.copyRealmObject(customer));
          }
        }
      }
      realm.close();
      if (distanceMap == null || distanceMap.isEmpty() || tempCustomerList.isEmpty()) {
        //距离表为空，搜索结果不进行排序
      } else {
        //距离表不为空，搜索结果按距离从近到远排列
        Collections.sort(tempCustomerList, (customer, customer2) -> {
          // A customer missing from distanceMap sorts as distance 0, so it comes before every
          // located store. Distances 1200 and 300 give 900, which puts the 300 store first.
          // Collections.sort is stable, so ties keep the query order.
          long distance = distanceMap.get(customer.getCustomerId()) == null ? 0 : distanceMap.get(customer.getCustomerId());
          long distance2 = distanceMap.get(customer2.getCustomerId()) == null ? 0 : distanceMap.get(customer2.getCustomerId());
          int result = (int) (distance - distance2);
          return result;
        });
      }
      logger.i("查询的Customer的结果：" + (tempCustomerList == null ? "无" : tempCustomerList.size()));
      CustomerEvent event = new CustomerEvent(CustomerEvent.STATUS_QUERY_FINISH);
      event.setCustomerList(tempCustomerList);
      postEvent(event);
    });
  }

  public void saveCustomerToRealm(Customer customer) {
    new DbAction<Customer>(customer, true, getDbName()) {
      @Override
      public void runWithDB(Realm db) {
        // copyToRealmOrUpdate writes a new row or overwrites the stored one with the same primary
        // key.
        db.copyToRealmOrUpdate(customer);
      }
    }.run();
  }

  public void saveEmployeeCustomerRelation(List<EmployeeCustomerRelation> relationList) {
    if (relationList == null || relationList.isEmpty()) {
      return;
    }
    // The DbAction parameter is null because the body reads the captured relationList directly. An
    // empty or null list returns before any database work.
    new DbAction<List<EmployeeCustomerRelation>>(null, true, getDbName()) {

      @Override
      public void runWithDB(Realm db) {
        db.copyToRealmOrUpdate(relationList);
      }
    }.run();
  }

  /**
   * Returns ids from this employee's relation rows whose customer has no local row, whatever the
   * relation's status. It gives an empty list when every customer is present.
   */
  public List<String> getNeedInsertCustomerIds(long employeeId) {
    List<String> list = new ArrayList<>();
    Realm realm = AppUtil.getDatabase(getDbName());
    // The id is turned into text to match how employeeId is stored.
    RealmResults<EmployeeCustomerRelation> results = realm.where(EmployeeCustomerRelation.class).equalTo("employeeId", String.valueOf(employeeId)).findAll();
    for (EmployeeCustomerRelation relation : results) {
      RealmResults<Customer> customers = realm.where(Customer.class).equalTo("customerId", relation.getCustomerId()).findAll();
      if (customers == null || customers.isEmpty()) {
        EmployeeCustomerRelation e = DbUtil.copyRealmObject(relation);
        list.add(e.getCustomerId());
      }
    }
    realm.close();
    return list;
  }

  public String getCustomerKind(Customer customer) {
    String kind = null;
    if (customer != null) {
      //是否进行同步
      User user = AppModel.INSTANCE.getAccountModel().getUser();
      // With sync disabled the customer's own kind is used. Otherwise the first relation row for
      // this customer supplies it, for any employee and status, and null results when no row
      // exists.
      if (user != null && user.getAgent().getSyncStatus().equals("disable")) {
        //不进行同步
        kind = customer.getKind();
      } else {
        //进行同步
        Realm db = AppUtil.getDatabase(getDbName());
        EmployeeCustomerRelation result = db.where(EmployeeCustomerRelation.class).equalTo("customerId", customer.getCustomerId()).findFirst();
        EmployeeCustomerRelation relation = DbUtil.copyRealmObject(result);
        db.close();
        if (relation != null) {
          kind = relation.getCustomerKind();
        }
      }
    }
    return kind;
  }
}
