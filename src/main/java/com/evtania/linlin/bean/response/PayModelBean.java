package com.evtania.linlin.bean.response;

/**
 * One way to pay a shop, from the shop's payTypeList.
 */
public class PayModelBean {

    private String code;
    private String name;
    private String remark;
    /** picked on the pay screen; client only */
    private boolean selected;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
