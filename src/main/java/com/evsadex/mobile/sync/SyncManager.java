/*
 * Runs sync tasks one at a time through a singleton that listens on the app event bus. syncQueue
 * appends each requested type that is neither queued nor running. If the manager is idle, it posts
 * SYNC_TASKS_BEGIN and calls next, which removes the queue head, builds its task through SyncUtil
 * and calls onSync. Each task reports back with a SYNC_TASK_SINGLE event. onSyncSingle accepts
 * only events for currentTaskType: OK, FAIL and UPDATE move on to the next task, while ERROR
 * clears the queue and stops. currentTaskType and queue are the shared state, and an empty queue
 * in next posts SYNC_TASKS_FINISH.
 */
package com.evsadex.mobile.sync;

import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.Logger;
import com.evsadex.mobile.event.CommonEvent;
import com.evsadex.mobile.event.EventListener;
import com.evsadex.mobile.event.EventType;
import com.evsadex.mobile.event.SyncTaskSingleEvent;

import java.util.Collections;
import java.util.EnumSet;
import java.util.LinkedList;
import java.util.List;

/**
 * 维护同步任务状态
 * 调用同步任务 同步集合中的任务和自任务执行结果收集，通知同步状态需要更改的界面
 */
public class SyncManager {
    private static final Logger logger = Logger.newInstance(SyncManager.class);
    /**
     * Created eagerly when the class loads; the constructor registers it on the event bus at that
     * moment.
     */
    private static final SyncManager INSTANCE = new SyncManager();

    private SyncType currentTaskType;//当前任务类型
    /**
     * Each list call is synchronized on its own, but contains followed by add in syncQueue is two
     * separate calls.
     */
    private final List<SyncType> queue = Collections.synchronizedList(new LinkedList<SyncType>());//等待执行的任务队列

    private SyncManager() {
        // INSTANCE is still null while the static initializer runs, so only that first
        // construction passes; any later construction, for example by reflection, throws.
        if (INSTANCE != null) throw new IllegalAccessError("This is Singleton");
        logger.d("注册同步任务事件监听");
        AppUtil.getEventBus().register(this, 0);
    }

    public static SyncManager getInstance() {
        return INSTANCE;
    }


    /**
     * 同步所有同步任务
     */
    public void syncAll() {
        syncQueue(EnumSet.allOf(SyncType.class));
    }

    /**
     * 同步一系列的同步任务
     *
     * @param syncTypeSet
     */
    public void syncQueue(EnumSet<SyncType> syncTypeSet) {
        if (syncTypeSet != null) {
            for (SyncType syncType : syncTypeSet) {
                // The running type is skipped so a task already in progress is not queued to run a
                // second time.
                if (syncType.equals(currentTaskType))
                    continue;
                if (!queue.contains(syncType)) {
                    // Adding at index size appends. EnumSet iterates in enum declaration order, so
                    // syncAll queues the types in the order SyncType declares them.
                    queue.add(queue.size(), syncType);
                }
            }
            // A new run starts only when nothing is running; otherwise the added types wait and
            // the current chain picks them up through next.
            if (currentTaskType == null && !queue.isEmpty()) {
                logger.d("任务集合同步开始");
                AppUtil.getEventBus().post(new CommonEvent<Void>(EventType.SYNC_TASKS_BEGIN, null));
                next();
            }
        }
    }
    /**用户手动同步
     * 立即同步单个同步任务
     *
     * @param syncType
     */
    public void syncSignle(SyncType syncType) {
        // Starts the task at once, even if another task is running. That task's later result event
        // no longer matches currentTaskType and is ignored. No SYNC_TASKS_BEGIN is posted here.
        if (syncType != null && currentTaskType != syncType) {
            if (queue.contains(syncType)) {
                queue.remove(syncType);
            }
            currentTaskType = syncType;
            SyncTask task = SyncUtil.getTaskInstanceFromType(syncType);
            if (task != null) task.onSync();
            else logger.e("不能获取任务类型：%s的任务实例，执行同步失败。", syncType.name());
        }
    }

    /**
     * 剩余任务数量
     *
     * @return
     */
    public int getLeftCount() {
        // The running task counts as one, so three queued types plus a running task give 4.
        return queue.size() + (currentTaskType == null ? 0 : 1);
    }

    /**
     * 同步下一个同步任务实例
     */
    private void next() {
        // An empty queue yields null, which ends the run and notifies listeners that all syncing
        // is finished.
        SyncType nextTaskType = queue.isEmpty() ? null : queue.remove(0);
        if (nextTaskType == null) {
            currentTaskType = null;
            AppUtil.getEventBus().post(new CommonEvent<Void>(EventType.SYNC_TASKS_FINISH, null));
        } else {
            logger.d("当前同步任务类型:%s,下个同步任务类型:%s", currentTaskType == null ? "无" : currentTaskType.name(), nextTaskType.name());
            currentTaskType = nextTaskType;
            SyncTask task = SyncUtil.getTaskInstanceFromType(currentTaskType);
            if (task != null) task.onSync();
            else {
                logger.e("不能获取任务类型：%s的任务实例，执行同步失败，跳过此任务。", currentTaskType.name());
                // Each recursive call removes one entry, so skipping types that cannot be
                // instantiated is bounded by the queue length.
                next();
            }
        }
    }

    /////////////////////////////////////////////////////// Event handler //////////////////////////////////////////
    public void onEventMainThread(CommonEvent event) {
        AppUtil.invokeEventListener(this, event);
    }

    /**
     * 接收同步任务实例单一同步结果事件
     *
     * @param event
     */
    @EventListener(type = EventType.SYNC_TASK_SINGLE)
    public void onSyncSingle(CommonEvent event) {
        SyncTaskSingleEvent syncTaskSingleEvent = (SyncTaskSingleEvent) event.getData();
        // Results from any task other than the current one, such as a task replaced by syncSignle,
        // are dropped.
        if (syncTaskSingleEvent.getType() == currentTaskType) {
            switch (syncTaskSingleEvent.getStatus()) {
                case OK:
                    logger.d("同步任务类型：%s完成同步", currentTaskType.name());
                    next();
                    break;
                case FAIL:
                    // A null info is logged as an empty string.
                    String data = (syncTaskSingleEvent.getInfo() == null) ? "" : syncTaskSingleEvent.getInfo();

                    new SyncUtil.SyncBusinessError(currentTaskType, data);
                    logger.e("同步任务类型：%s发生同步业务错误：%s", currentTaskType.name(), data);
                    next();
                    break;
                case ERROR:
                    logger.e("同步任务类型：%s发生http错误，将终止后续同步", currentTaskType.name());
                    // Resetting currentTaskType and clearing the queue leaves the manager idle, so
                    // the next syncQueue call posts BEGIN and starts a new run.
                    currentTaskType = null;
                    queue.clear();
                    //发送错误事件
                    AppUtil.getEventBus().post(new CommonEvent<Void>(EventType.SYNC_TASKS_ERROR, null));
                    break;
                case UPDATE:
                    logger.d("同步任务类型：%s同步完成数据有变化", currentTaskType.name());
                    // Listeners receive the type whose data changed before the manager moves on to
                    // the next task.
                    CommonEvent<SyncType> commonEvent = new CommonEvent<>(EventType.SYNC_TASKS_SIGNAL_UPDATE, currentTaskType);
                    AppUtil.getEventBus().post(commonEvent);
                    next();
                default:
                    break;
            }
        }
    }

}
