/*
 * Runs a chain of named tasks: add registers them in order, start runs the first, and each task
 * advances the chain by calling next, either to the task added after it or to a named one. Tasks
 * share data through the context map. Every public method is synchronized and run is called with
 * the lock held, so a task that calls next synchronously runs the next task nested inside its own
 * call.
 */
package com.evsadex.mobile.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 异步任务执行器。
 * 可动态添加待执行异步任务，支持显式指定后续异步任务
 */
public class TaskExecutor {

	/** 日志 */
	private static final Logger logger = Logger.newInstance(TaskExecutor.class);

	private Task currentTask;
	private String currentTaskName;
	private final Map<String, Object> context = new ConcurrentHashMap<String, Object>();
	private Map<String, Task> tasks = new HashMap<String, Task>();
	/**
	 * Insertion order decides the first task and the default successor.
	 */
	private List<String> taskNames = new ArrayList<String>();
	private boolean isStarted = false;

	/** 获取执行任务的上下文 */
	public synchronized Map<String, Object> getContext() {
		return context;
	}

	/** 判断指定的异步任务是否已添加到执行器上 */
	public synchronized boolean isTaskExists(String taskName) {
		return taskNames.contains(taskName);
	}

	/**
	 * 添加异步任务到执行器上
	 * @param taskName - 任务名
	 * @param task - 异步任务
	 * @return 执行器
	 */
	public synchronized TaskExecutor add(String taskName, Task task) {
		// A null task or blank name is ignored silently; a name already added throws
		// IllegalArgumentException.
		if (task != null && !StringUtil.isEmpty(taskName)) {
			if (isTaskExists(taskName)) {
				throw new IllegalArgumentException("task name '" + taskName + "' exists");
			} else {
				tasks.put(taskName, task);
				taskNames.add(taskName);
			}
		}

		return this;
	}

	/**
	 * 指定后续异步任务
	 * @param currentTaskName - 当前异步任务名
	 * @param nextTaskName - 后续异步任务名
	 */
	public synchronized void next(String currentTaskName, String nextTaskName) {
		// Only the current task may advance the chain, and only while started; another name, a
		// call after stop, or an unknown next name does nothing.
		if (isStarted && !StringUtil.isEmpty(currentTaskName) && currentTaskName.equals(this.currentTaskName)) {
			Task nextTask = tasks.get(nextTaskName);
			if (nextTask != null) {
				logger.d("当前任务:%s,将执行下一任务：%s", currentTaskName, nextTaskName);
				this.currentTaskName = nextTaskName;
				currentTask = nextTask;
				currentTask.run(this);
			}
		}
	}

	/** 指定下一个添加的后续异步任务 */
	public synchronized void next(String currentTaskName) {
		// An unknown name gives index -1 + 1 = 0, which is skipped; after the last task the index
		// equals the size and the chain ends.
		int nextTaskIndex = taskNames.indexOf(currentTaskName) + 1;
		if (nextTaskIndex != 0 && nextTaskIndex < taskNames.size()) {
			next(currentTaskName, taskNames.get(nextTaskIndex));
		}
	}

	/** 开始执行异步任务 */
	public synchronized void start() {
		if (!isStarted) {
			isStarted = true;
			// After stop, start only sets the flag again: currentTask is kept, so nothing reruns
			// until the current task calls next.
			if (currentTask == null && taskNames.size() > 0) {
				currentTaskName = taskNames.get(0);
				currentTask = tasks.get(currentTaskName);
				currentTask.run(this);
			}
		}
	}

	/** 停止执行异步任务 */
	public synchronized void stop() {
		if (isStarted) {
			isStarted = false;
		}
	}

	/** 判断异步任务是否已开始执行 */
	public synchronized boolean isStarted() {
		return isStarted;
	}

	/**
	 * 异步任务
	 */
	public interface Task {
		/** 直接执行异步任务逻辑 */
		void run(TaskExecutor executor);
	}

}
