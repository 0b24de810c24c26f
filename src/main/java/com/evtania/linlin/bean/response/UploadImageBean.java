package com.evtania.linlin.bean.response;

/**
 * One uploaded image (upload-img, upload-imgs).
 */
public class UploadImageBean {

    /** URL of the full image; without "_full" it is the stored name */
    private String imgFull;

    public String getImgFull() {
        return imgFull;
    }
}
