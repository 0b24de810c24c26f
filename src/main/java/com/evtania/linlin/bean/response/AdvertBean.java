package com.evtania.linlin.bean.response;

import java.io.Serializable;

/**
 * One of the user's own adverts (redpack/get-customeradvert), picked for a red packet.
 */
public class AdvertBean implements Serializable {

    private String name;
    /** image URL */
    private String imgTag;

    public String getName() {
        return name;
    }

    public String getImgTag() {
        return imgTag;
    }
}
