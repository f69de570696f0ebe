/*
 * Uploads local image files one at a time through a TaskExecutor, posting an event on the app
 * event bus after each file and a final event with all results after the last one. The same object
 * is registered as the task for every file and uses currentTask as the index into fileList, so
 * each success advances the index and calls executor.next. A new uploadPath call stops the
 * previous executor and replaces it, and replies tied to a replaced executor are dropped by
 * comparing references. A missing or truncated result stops the chain and posts a single-file
 * failure event.
 */
package com.evsadex.mobile.module.store.feedback;

import com.evsadex.mobile.bean.data.UploadFileInfo;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.ImgUtil;
import com.evsadex.mobile.common.Logger;
import com.evsadex.mobile.common.StringUtil;
import com.evsadex.mobile.common.TaskExecutor;
import com.evsadex.mobile.event.FileUploadEvent;
import com.evsadex.mobile.http.ResponseHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import retrofit.client.Response;

public class ImageUploadTask implements TaskExecutor.Task {
    private static final Logger logger = Logger.newInstance(ImageUploadTask.class);
    private List<String> fileList;
    private List<UploadFileInfo> fileInfoList;
    private TaskExecutor executor;
    private int currentTask;
    private static final String TASK_NAME = "task_name";
    private int type;

    private ImageUploadTask(int type) {
        this.currentTask = 0;
        this.fileList = new LinkedList<>();
        this.fileInfoList = new ArrayList<>();
        this.type = type;
    }

    public static ImageUploadTask newInstance(int type) {
        return new ImageUploadTask(type);
    }

    /**
     * An empty path is ignored and leaves any running upload untouched.
     */
    public void uploadPath(String filePath) {
        if (!StringUtil.isEmpty(filePath)) {
            fileList.clear();
            fileInfoList.clear();
            fileList.add(filePath);
            initTaskExecutor();
        }
    }

    /**
     * A null list is ignored; an empty list still stops the old executor and starts one with no
     * tasks.
     */
    public void uploadPath(List<String> filePathList) {
        if (filePathList != null) {
            fileList.clear();
            fileInfoList.clear();
            fileList.addAll(filePathList);
            initTaskExecutor();
        }
    }

    /**
     * Tasks are named "task_name0", "task_name1" and so on, one per file, and the index is reset
     * before the new executor starts.
     */
    private void initTaskExecutor() {
        if (executor != null) {
            executor.stop();
        }
        executor = new TaskExecutor();
        for (int i = 0; i < fileList.size(); i++) {
            executor.add(TASK_NAME + i, this);
        }
        currentTask = 0;
        executor.start();
    }

    @Override
    public void run(TaskExecutor executor) {
        ImgUtil.uploadImageToRepo(new File(fileList.get(currentTask)), new ResponseHandler<List<UploadFileInfo>>() {
            @Override
            public void success(List<UploadFileInfo> fileInfoList, Response response) {
                // Compares the executor passed to run with the current one, so a reply that
                // arrives after uploadPath replaced it is discarded.
                if (executor != ImageUploadTask.this.executor) {
                    return;
                }
                // Only the first entry of the server's list is used for this file.
                UploadFileInfo info = fileInfoList.get(0);
                if (info != null && !info.isTruncated()) {
                    ImageUploadTask.this.fileInfoList.add(info);
                    FileUploadEvent event = new FileUploadEvent(FileUploadEvent.STATUS_UPLOAD_SINGLE_OK, type);
                    event.setFileInfo(info);
                    AppUtil.getEventBus().post(event);
                    // The post-increment passes the name of the task just finished, e.g.
                    // "task_name0", and then moves currentTask to 1.
                    executor.next(TASK_NAME + currentTask++);
                    // With three files, currentTask reaches 3 after the third success and the
                    // combined event is posted once.
                    if (currentTask == fileList.size()) {
                        FileUploadEvent eventAll = new FileUploadEvent(FileUploadEvent.STATUS_UPLOAD_OK, type);
                        eventAll.setFileInfoList(ImageUploadTask.this.fileInfoList);
                        AppUtil.getEventBus().post(eventAll);
                    }
                } else {
                    // The chain stops at the first bad file; the failure event carries the info as
                    // received, which may be null.
                    executor.stop();
                    FileUploadEvent event = new FileUploadEvent(FileUploadEvent.STATUS_UPLOAD_SINGLE_FAIL, type);
                    event.setFileInfo(info);
                    AppUtil.getEventBus().post(event);
                }
            }
        });
    }
}
