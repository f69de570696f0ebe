/*
 * Thin wrapper over android.util.Log that fixes one tag per class and builds messages with
 * String.format. Each level has a plain form and a form taking a Throwable, which Log prints
 * together with its stack trace.
 */
package com.evsadex.mobile.common;

import android.util.Log;

public class Logger
{
	private final String tag;

	private Logger(String tag)
	{
		// Rejects a null or blank tag; because newInstance uses getSimpleName, an anonymous class,
		// whose simple name is empty, makes it throw.
		if (tag == null || tag.trim().equals("")) {
			throw new NullPointerException("tag can't be empty");
		}
		this.tag = tag;
	}

	private String formatMessage(String fmt, Object... args)
	{
		// fmt is a format pattern, so a literal percent sign in a message has to be written as
		// "%%".
		return String.format(fmt, args);
	}

	public static Logger newInstance(Class<?> clazz)
	{
		return new Logger(clazz.getSimpleName());
	}

	public void v(String fmt, Object... args)
	{
		Log.v(tag, formatMessage(fmt, args));
	}

	public void d(String fmt, Object... args)
	{
		Log.d(tag, formatMessage(fmt, args));
	}

	public void i(String fmt, Object... args)
	{
		Log.i(tag, formatMessage(fmt, args));
	}

	public void w(String fmt, Object... args)
	{
		Log.w(tag, formatMessage(fmt, args));
	}

	public void e(String fmt, Object... args)
	{
		Log.e(tag, formatMessage(fmt, args));
	}

	public void v(Throwable tr, String fmt, Object... args)
	{
		Log.v(tag, formatMessage(fmt, args), tr);
	}

	public void d(Throwable tr, String fmt, Object... args)
	{
		Log.d(tag, formatMessage(fmt, args), tr);
	}

	public void i(Throwable tr, String fmt, Object... args)
	{
		Log.i(tag, formatMessage(fmt, args), tr);
	}

	public void w(Throwable tr, String fmt, Object... args)
	{
		Log.w(tag, formatMessage(fmt, args), tr);
	}

	public void e(Throwable tr, String fmt, Object... args)
	{
		Log.e(tag, formatMessage(fmt, args), tr);
	}
}
