/*
 * Holds one share payload in four settable fields. Nothing is validated or defaulted, so any field
 * the caller never sets stays null.
 */
package com.evtania.linlin.bean.js;

import java.util.List;

/**
 * What to share: title, text, images and link.
 */
public class ShareBean {

    private String title;
    private String content;
    private List<String> imgs;
    private String link;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getImgs() {
        return imgs;
    }

    /**
     * Stores the list passed in itself, so later changes to that list show up in this bean.
     */
    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
