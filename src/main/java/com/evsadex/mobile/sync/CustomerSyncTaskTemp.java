/*
 * Downloads customers page by page into the CustomerTemp objects of the user's local Realm
 * database, separately from CommonSyncTask. onSync reads the local update record for t_customer,
 * or builds a new unsaved one with a fixed early date, and starts at page 0 with that date as the
 * lower bound. Each response is stored, then the next page is requested until the returned page
 * number reaches the total page count. The result is posted as a SYNC_TASK_SINGLE event for the
 * CUSTOMER type.
 */
package com.evsadex.mobile.sync;

import com.evsadex.mobile.bean.data.CustomerBean;
import com.evsadex.mobile.bean.data.WrappedCustomerBean;
import com.evsadex.mobile.bean.realm.BusinessDataUpdate;
import com.evsadex.mobile.bean.realm.CustomerTemp;
import com.evsadex.mobile.common.Action;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.DbAction;
import com.evsadex.mobile.common.Logger;
import com.evsadex.mobile.common.StringUtil;
import com.evsadex.mobile.event.CommonEvent;
import com.evsadex.mobile.event.EventType;
import com.evsadex.mobile.event.SyncTaskSingleEvent;
import com.evsadex.mobile.http.ResponseHandler;
import com.evsadex.mobile.model.AppModel;
import com.evsadex.mobile.network.CustomerSyncNetwork;

import io.realm.Realm;

import java.util.Date;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class CustomerSyncTaskTemp implements SyncTask{
	
	protected static final Logger logger = Logger.newInstance(CustomerSyncTaskTemp.class);

	private static final int PAGE_SIZE = 10000;
	private static final String UPDATE = "update";

	private static final CustomerSyncNetwork syncNetwork = AppUtil.getHttpRestService(CustomerSyncNetwork.class);

	private String loginName;
	
	
	@Override
	public void onSync() {
		loginName = AppModel.INSTANCE.getAccountModel().getUserId();
		
		new DbAction<BusinessDataUpdate>(null, true, loginName) {
			@Override
			public void runWithDB(Realm db) {
				// The date is read before any download, and this class never writes the record
				// back.
				BusinessDataUpdate bDataUpdate = db.where(BusinessDataUpdate.class).equalTo("tableName", "t_customer").findFirst();
				if(bDataUpdate == null) {
					bDataUpdate = new BusinessDataUpdate();
					bDataUpdate.setTableName("t_customer");
					// The deprecated Date(year, month, day) constructor takes the year minus 1900
					// and a zero-based month.
					bDataUpdate.setUpdateDate(new Date(0,1,1));
				}
				downloadCustomerInfo(0, bDataUpdate.getUpdateDate());
			}
		}.run();
		
	}

	private void downloadCustomerInfo (int page, Date lastUpdate) {
			// Each page request is started from the worker handler.
			AppUtil.getWorkerHandler().post(new Action() {
				@Override
				public void run() {				
					syncNetwork.getCustomerInfo(page, PAGE_SIZE, lastUpdate, new ResponseHandler<WrappedCustomerBean>() {
						@Override
						public void success(WrappedCustomerBean wrappedCustomerBean, Response response) {
							CustomerBean customerBean = wrappedCustomerBean.getData();
							List<CustomerTemp> customerList = customerBean.getContent();
							
							if (customerList != null && !customerList.isEmpty()) {
								new DbAction<List<CustomerTemp>>(customerList,true,loginName) {

									@Override
									public void runWithDB(Realm db) {
										db.copyToRealmOrUpdate(customerList);
										
									}
								}.run();
							}
							// Example: with number 2 and totalPages 3, page 3 is requested next;
							// the run ends when the returned number is not below totalPages.
							int curPage = customerBean.getNumber();
							if(curPage<customerBean.getTotalPages()) {
								downloadCustomerInfo(curPage + 1, lastUpdate);
							} else {
								onComplete(UPDATE);
							}
						}

						@Override
						public void failure(RetrofitError error) {
							// A transport failure ends the run, with the error message passed to
							// onComplete.
							super.failure(error);
							onComplete(error.getMessage());
						}
					});
				}
			});
	}
	
	/**
	 * Maps errMsg as CommonSyncTask.onComplete does; this class never registers on the event bus,
	 * so there is nothing to unregister.
	 */
	private void onComplete(String errMsg) {
		SyncTaskSingleEvent status = new SyncTaskSingleEvent(SyncType.CUSTOMER);
		if (StringUtil.isEmpty(errMsg)) {
			status.setStatus(SyncTaskSingleEvent.Status.OK);
		} else if (errMsg.equals(UPDATE)) {
			status.setStatus(SyncTaskSingleEvent.Status.UPDATE);
		} else {
			status.setStatus(SyncTaskSingleEvent.Status.FAIL);
			status.setInfo(errMsg);
		}
		AppUtil.getEventBus().post(new CommonEvent<>(EventType.SYNC_TASK_SINGLE, status));
	}
}
