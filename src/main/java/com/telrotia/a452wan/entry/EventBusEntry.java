/*
 * Receivers must cast data themselves, for example to the Pair<Integer, Integer> that
 * WebViewActivity attaches. setData returns this, so it can be chained after the one-argument
 * constructor.
 */
package com.telrotia.a452wan.entry;

/**
 * EventBus 事件: code 区分事件, data 为可选数据
 */
public class EventBusEntry {
    private int code;
    private Object data;

    public EventBusEntry(int code) {
        this.code = code;
    }

    public EventBusEntry(int code, Object data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }

    public EventBusEntry setData(Object data) {
        this.data = data;
        return this;
    }
}
