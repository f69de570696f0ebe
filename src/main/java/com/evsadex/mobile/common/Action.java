/*
 * Runnable base that carries one fixed parameter, set at construction and read by subclasses
 * inside run.
 */
package com.evsadex.mobile.common;

/**
 * 描述：任务抽象类
 */
public abstract class Action<T> implements Runnable {
    private final T param;

    public Action(T param) {
        this.param = param;
    }

    public Action() {
        this(null);
    }

    protected T getParam() {
        return param;
    }

    @Override
    abstract public void run();
}
