package com.evsadex.mobile.bean.data;

/**
 * A display task with its feedback, as the task query answers; nothing reads it yet.
 */
public class VDisplayTaskFeedback {
}
