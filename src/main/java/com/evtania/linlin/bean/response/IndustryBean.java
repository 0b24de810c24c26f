/*
 * Holds one industry entry: a code, a name and an icon, plus a selection mark kept on the client.
 * The class is Serializable and has no transient fields, so the selection mark is serialized along
 * with the server values.
 */
package com.evtania.linlin.bean.response;

import java.io.Serializable;

/**
 * One industry (mall/get-one-industry, mall/get-industry-byparent).
 */
public class IndustryBean implements Serializable {

    private String code;
    private String name;
    private String icon;
    /** picked in a menu; client only */
    private boolean selected;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /**
     * The name is the only server value with a setter, so the client can replace the shown name
     * while the code and icon stay read-only.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
