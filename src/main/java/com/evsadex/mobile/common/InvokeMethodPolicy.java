package com.evsadex.mobile.common;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 对方法调用进行修饰的注解,标识了该方法以怎样的线程来执行等
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface InvokeMethodPolicy {

	/**
	 *
	 * 该方法是否需要放在工作线程执行
	 *
	 * @return true-放在工作线程一步执行，false-不使用工作线程进行执行
	 */
	boolean runInThreadPool() default false;


	/**
	 *
	 * 该方法是否需要在Ui线程上执行,
	 *
	 * <p>注意：UI线程上的任务执行非常慢时,会导致整个应用卡顿。因此不要在该线程上执行耗时请求,比如网络连接,读写文件等。
	 *
	 * @return true-放在UI线程一步执行，false-不使用UI线程进行执行
	 */
	boolean runInUiThread() default false;


	/**
	 *
	 * 该方法是否需要在worker线程中执行
	 *
	 * @return true-放在worker线程一步执行，false-不使用worker线程进行执行
	 */
	boolean runInWorkerHandler() default false;

	/**
	 * 任务延期执行的时间
	 *
	 * @return millis
	 */
	long delay() default 0;
}
