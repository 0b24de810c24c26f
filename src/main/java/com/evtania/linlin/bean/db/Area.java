package com.evtania.linlin.bean.db;

/**
 * A district of a city (table AREA): its code, name and the code of its city (pcode). Whether it is
 * chosen is kept only in memory.
 */
public class Area {

    private Long id;
    private String code;
    private String name;
    private String pcode;
    private boolean selected;

    public Area() {
    }

    public Area(Long id, String code, String name, String pcode) {
        this.id = id;
        this.code = code;
        this.name = name;
        this.pcode = pcode;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPcode() {
        return pcode;
    }

    public void setPcode(String pcode) {
        this.pcode = pcode;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
