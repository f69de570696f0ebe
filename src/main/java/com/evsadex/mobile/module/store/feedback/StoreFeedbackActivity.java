/*
 * Shows a paged list of store display tasks read from the current user's local Realm database, and
 * marks each task as fed back or pending using the StoreDisplayFeedback and DirtyDisplayFeedback
 * tables. On creation it shows the first stored page at once and queues a sync of tasks and
 * feedback; sync update events then reload the tasks or re-read the marks. Pulling from the list's
 * end appends the next page of 20. Tapping a task opens the detail screen for a result, and the
 * result code changes that task's mark in memory without reading the database. feedbackMap is the
 * state shared by the queries, the click handler, the result handler and the adapter.
 */
package com.evsadex.mobile.module.store.feedback;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.evsadex.mobile.R;
import com.evsadex.mobile.bean.realm.DirtyDisplayFeedback;
import com.evsadex.mobile.bean.realm.StoreDisplayFeedback;
import com.evsadex.mobile.bean.realm.StoreDisplayTask;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.BaseActivity;
import com.evsadex.mobile.common.DbAction;
import com.evsadex.mobile.common.DbUtil;
import com.evsadex.mobile.common.Logger;
import com.evsadex.mobile.common.NavigationUtil;
import com.evsadex.mobile.common.StringUtil;
import com.evsadex.mobile.event.CommonEvent;
import com.evsadex.mobile.event.EventListener;
import com.evsadex.mobile.event.EventType;
import com.evsadex.mobile.event.HttpErrorEvent;
import com.evsadex.mobile.event.SyncTaskSingleEvent;
import com.evsadex.mobile.model.AppModel;
import com.evsadex.mobile.sync.SyncManager;
import com.evsadex.mobile.sync.SyncType;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreFeedbackActivity extends BaseActivity {

    private static final Logger logger = Logger.newInstance(StoreFeedbackActivity.class);

    /**
     * Date pattern for the deadline text shown in each row.
     */
    private static final String DATE_FORM = "yyyy-MM-dd";

    /**
     * Page size for each Realm read; a page with fewer rows than this ends paging.
     */
    private static final int LIMIT = 20;

    /**
     * Key used both as the intent extra and as the saved-state key for the customer whose feedback
     * is looked up.
     */
    public static final String CUSTOMER_ID = "customer_id";

    private String customerId;

    @InjectView(R.id.pull_refresh_list)
    PullToRefreshListView listView;

    /**
     * Realm database name, made from the current user's id, so each account reads its own data.
     */
    private String dbName;

    /**
     * Tasks in display order; its size is the offset of the next page read.
     */
    private List<StoreDisplayTask> displayTaskList;
    // 反馈信息Map，为了方便更新UI
    private Map<String, Integer> feedbackMap;

    private DisplayAdapter mAdapter;

    // 记录当前单击的反馈对象
    private StoreDisplayTask targetTask;

    /**
     * Kept apart from targetTask and saved in the instance state, so a returned result can still
     * be applied after recreation, when targetTask is null.
     */
    private String targetTaskId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_feedback);
        setTitle(R.string.title_store_feedback);
        // Must run before the query, because it creates the list, the map and the adapter that
        // queryDisplayFromRealm uses.
        initData(savedInstanceState);
        queryDisplayFromRealm(false);
        // Results of this sync arrive later through onSyncTaskSingle.
        refreshListData();
    }


    private void refreshListData() {
        // Both types are queued together, but onSyncTaskSingle handles each finished type
        // separately.
        EnumSet<SyncType> typeEnumSet = EnumSet.of(SyncType.STORE_DISPLAY_TASK, SyncType.STORE_DISPLAY_FEEDBACK);
        SyncManager.getInstance().syncQueue(typeEnumSet);
    }

    /**
     * 从本地Realm数据库中查询已有的陈列数据
     */
    private void queryDisplayFromRealm(boolean isCleanList) {
        // With isCleanList true the list is emptied first, so the offset below becomes 0 and the
        // first page is read again.
        if (isCleanList) {
            displayTaskList.clear();
        }
        // Reads up to LIMIT tasks sorted by checkEndDate and skips as many as are already listed;
        // for example, with 20 rows shown the next pull reads from offset 20.
        List<StoreDisplayTask> tempList = DbUtil.findAll(StoreDisplayTask.class,
                new DbUtil.DbQueryAction() {
                    @Override
                    public RealmResults runWithQuery(RealmQuery query) {
                        return query.findAllSorted("checkEndDate");
                    }
                }, LIMIT, displayTaskList.size(), dbName);
        // Marks are filled in before the rows are added and the adapter is notified, so new rows
        // are drawn with their state.
        queryFeedbackFromRealm(tempList);
        // Ends the refresh indicator started by a pull from the end.
        if (listView.isRefreshing()) {
            listView.onRefreshComplete();
        }
        displayTaskList.addAll(tempList);
        mAdapter.notifyDataSetChanged();
        // A full page of 20 means more rows may follow, so pulling from the end stays on; a
        // shorter page turns paging off.
        if (tempList != null && tempList.size() >= LIMIT) {
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        } else {
            listView.setMode(PullToRefreshBase.Mode.DISABLED);
        }
    }

    /**
     * 查询已有的反馈数据
     */
    private void queryFeedbackFromRealm(List<StoreDisplayTask> taskList) {
        // An empty page needs no lookups, so no database is opened.
        if (taskList == null || taskList.isEmpty()) {
            return;
        }
        Realm db = AppUtil.getDatabase(dbName);
        for (final StoreDisplayTask task : taskList) {
            // 从已反馈表中查询数据
            final StoreDisplayFeedback feedback = (StoreDisplayFeedback) db
                    .where(StoreDisplayFeedback.class).equalTo("taskId", task.getTaskId())
                    .equalTo("customerId", customerId).findFirst();
            // 从待同步的反馈表中查询数据
            final DirtyDisplayFeedback dirtyFeedback = (DirtyDisplayFeedback) db
                    .where(DirtyDisplayFeedback.class).equalTo("taskId", task.getTaskId())
                    .equalTo("customerId", customerId).findFirst();
            if (feedback != null) {
                feedbackMap.put(feedback.getTaskId(), 2);
            }
            // The pending mark is written after the synced mark, so a task found in both tables
            // shows as 1.
            if (dirtyFeedback != null) {
                feedbackMap.put(dirtyFeedback.getTaskId(), 1);
                // 如果在待同步表中查到新增数据，同时在已反馈表也查到了数据，将待同步表中的 feedBackType 修改为 feedback_update
                if (dirtyFeedback.getFeedBackType().equals("feedback_insert") && feedback != null) {
                    // The change runs inside DbAction's runWithDB, which finds the row again by
                    // taskId and customerId instead of reusing the dirtyFeedback read from the
                    // outer Realm.
                    new DbAction<Object>(null, true, dbName) {

                        @Override
                        public void runWithDB(Realm db) {
                            DirtyDisplayFeedback dirtyFeedback1 = (DirtyDisplayFeedback) db
                                    .where(DirtyDisplayFeedback.class)
                                    .equalTo("taskId", task.getTaskId())
                                    .equalTo("customerId", customerId).findFirst();
                            dirtyFeedback1.setFeedBackType("feedback_update");
                        }
                    }.run();
                }
            }
        }
        // Only task ids and ints go into feedbackMap, so nothing read from this Realm is used
        // after it is closed.
        db.close();
    }

    private void initData(Bundle savedInstanceState) {
        // The intent extra takes priority; the saved value is used only when the intent lacks the
        // extra.
        if (getIntent() != null && getIntent().hasExtra(CUSTOMER_ID)) {
            customerId = getIntent().getStringExtra(CUSTOMER_ID);
        } else if (savedInstanceState != null) {
            customerId = savedInstanceState.getString(CUSTOMER_ID);
        }
        if (savedInstanceState != null) {
            // Restores the clicked task id so a result that arrives after recreation still reaches
            // the right task.
            targetTaskId = savedInstanceState.getString("target_task_id");
        }

        // Needs a logged-in user in AppModel, whose id names the database.
        dbName = String.valueOf(AppModel.INSTANCE.getAccountModel().getUser().getId());

        displayTaskList = new ArrayList<>();
        feedbackMap = new HashMap<>();
        mAdapter = new DisplayAdapter();
        listView.setAdapter(mAdapter);
        // Paging stays off until queryDisplayFromRealm reads a full page.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView.setScrollingWhileRefreshingEnabled(true);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Appends the next page, using the current list size as the offset.
                queryDisplayFromRealm(false);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The click position is one more than the task index, so position 1 opens the
                // first task; positions past the list are ignored.
                if (position - 1 < displayTaskList.size()) {
                    targetTask = displayTaskList.get(position - 1);
                    targetTaskId = targetTask.getTaskId();
                    // -1 is passed when the task has no mark in feedbackMap; otherwise 1 or 2 is
                    // passed.
                    int type = -1;
                    if (feedbackMap.containsKey(targetTask.getTaskId())) {
                        type = feedbackMap.get(targetTask.getTaskId());
                    }
                    logger.i("反馈的数据type:%s", type);
                    // 515 is the request code that onActivityResult matches.
                    NavigationUtil.startStoreFeedbackDetailActivityForResult(
                            StoreFeedbackActivity.this, targetTask, customerId, type, 515);
                }
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so initData can restore both values when the activity is recreated without the
        // extra.
        outState.putString(CUSTOMER_ID, customerId);
        outState.putString("target_task_id", targetTaskId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (515 == requestCode) {
            // RESULT_OK marks the task as fully fed back and starts a feedback sync. RESULT_SAVE
            // marks it as pending and starts no sync.
            if (resultCode == RESULT_OK) {
                // Uses targetTaskId rather than targetTask, because only the id survives
                // recreation.
                feedbackMap.put(targetTaskId, 2);
                mAdapter.notifyDataSetChanged();
                SyncManager.getInstance().syncSignle(SyncType.STORE_DISPLAY_FEEDBACK);

            } else if (resultCode == StoreFeedbackDetailActivity.RESULT_SAVE) {
                feedbackMap.put(targetTaskId, 1);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @EventListener(type = EventType.SYNC_TASK_SINGLE)
    public void onSyncTaskSingle(CommonEvent event) {
        SyncTaskSingleEvent syncTaskSingleEvent = (SyncTaskSingleEvent)event.getData();
        // Only UPDATE statuses cause a reload; other statuses are ignored.
        if (syncTaskSingleEvent.getStatus() == SyncTaskSingleEvent.Status.UPDATE) {
            if (syncTaskSingleEvent.getType() == SyncType.STORE_DISPLAY_TASK) {
                // Synced tasks can change the order, so the list is rebuilt from the first page
                // instead of appended to.
                queryDisplayFromRealm(true);
            } else if (syncTaskSingleEvent.getType() == SyncType.STORE_DISPLAY_FEEDBACK) {
                logger.i("已反馈数据改变");
                // Re-reads marks for every listed task; keys are only overwritten, so no mark is
                // removed here.
                queryFeedbackFromRealm(displayTaskList);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    public void onEventMainThread(HttpErrorEvent event) {
        if (event.isNetworkError()) {
            // Only network errors have their default handling prevented; other errors pass through
            // unchanged.
            event.preventDefault();
        }
    }

    public void onEventMainThread(CommonEvent event) {
        // Hands each common event to AppUtil.invokeEventListener with this activity;
        // onSyncTaskSingle carries the @EventListener annotation for SYNC_TASK_SINGLE.
        AppUtil.invokeEventListener(this, event);
    }

    /**
     * Holds a row's text views so recycled rows skip the findViewById lookups.
     */
    private class ViewHolder {
        TextView tvTitle;
        TextView tvAsk;
        TextView tvTime;
        TextView tvFeedback;
    }

    /**
     * Adapter over displayTaskList whose rows read feedbackMap to choose their mark text.
     */
    private class DisplayAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return displayTaskList == null ? 0 : displayTaskList.size();
        }

        @Override
        public StoreDisplayTask getItem(int i) {
            return displayTaskList == null ? null : displayTaskList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the id, so ids are not stable across reloads.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // A view is inflated and its views looked up only when no recycled view is given; a
            // recycled view carries its holder in its tag.
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(StoreFeedbackActivity.this)
                        .inflate(R.layout.list_item_display_task, viewGroup, false);
                holder.tvTitle = (TextView) view.findViewById(R.id.tv_display_title);
                holder.tvAsk = (TextView) view.findViewById(R.id.tv_display_ask);
                holder.tvTime = (TextView) view.findViewById(R.id.tv_display_time);
                holder.tvFeedback = (TextView) view.findViewById(R.id.tv_display_feedback);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            StoreDisplayTask task = getItem(i);
            holder.tvTitle.setText(task.getTitle());
            holder.tvAsk.setText(task.getFeedbackStandardDesc());
            // The deadline is the checkEndDate formatted with DATE_FORM, followed by a fixed
            // suffix.
            holder.tvTime.setText(StringUtil.formatDate(task.getCheckEndDate(), DATE_FORM) + "前");
            // 根据当前item有没有反馈信息来设置反馈文字
            if (feedbackMap.containsKey(task.getTaskId())) {
                holder.tvFeedback.setVisibility(View.VISIBLE);
                int type = feedbackMap.get(task.getTaskId());
                // Type 1 shows the unfinished-feedback text and type 2 the finished text; any
                // other value keeps the recycled row's old text.
                if (type == 1) {
                    holder.tvFeedback.setText(R.string.already_feedback_in_unfinished);
                } else if (type == 2) {
                    holder.tvFeedback.setText(R.string.already_feedback);
                }
            } else {
                // GONE rather than INVISIBLE, so rows without feedback keep no space for the
                // label.
                holder.tvFeedback.setVisibility(View.GONE);
            }
            return view;
        }
    }
}
