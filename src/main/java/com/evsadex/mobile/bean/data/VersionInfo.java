package com.evsadex.mobile.bean.data;

/**
 * Information on one version of the app; nothing reads it yet.
 */
public class VersionInfo {
}
