package com.evtania.linlin.bean.response;

/**
 * One member of a chat group (im/get-groupmemberlist).
 */
public class GroupMemberBean {

    private int id;
    private String name;
    private String logo;
    /** muted in the group */
    private boolean gag;
    /** picked in the list; client only */
    private boolean checked;
    /** index letter of the name; client only */
    private String firstLetter;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public boolean isGag() {
        return gag;
    }

    public void setGag(boolean gag) {
        this.gag = gag;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }
}
