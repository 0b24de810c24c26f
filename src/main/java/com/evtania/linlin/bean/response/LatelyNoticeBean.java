/*
 * Holds the id and text of the single latest notice, both read-only outside the class.
 */
package com.evtania.linlin.bean.response;

/**
 * The latest notice (im/get-latelynotice).
 */
public class LatelyNoticeBean {

    private int id;
    private String content;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}
