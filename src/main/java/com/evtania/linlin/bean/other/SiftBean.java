package com.evtania.linlin.bean.other;

/**
 * One sort option of the store filter menu.
 */
public class SiftBean {

    private String name;
    /** the sort type sent for this option */
    private int tag;
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
