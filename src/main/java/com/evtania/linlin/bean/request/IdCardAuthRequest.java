/*
 * Holds one real-name authentication submission: the typed identity details plus three image
 * strings. The image strings are set one by one, so the request is complete only after all three
 * setters have run.
 */
package com.evtania.linlin.bean.request;

/**
 * Body of add-mwrealnameauth: the name, ID number and the three uploaded ID card images.
 */
public class IdCardAuthRequest {

    private int type;
    private String name;
    private String idCard;
    /**
     * customerId is an int and stays 0 until setCustomerId is called.
     */
    private int customerId;
    /**
     * frondImg, backendImg and holdersImg hold the front, back and hand-held card images; each
     * stays null until its own setter runs.
     */
    private String frondImg;
    private String backendImg;
    private String holdersImg;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public String getFrondImg() {
        return frondImg;
    }

    public void setFrondImg(String frondImg) {
        this.frondImg = frondImg;
    }

    public String getBackendImg() {
        return backendImg;
    }

    public void setBackendImg(String backendImg) {
        this.backendImg = backendImg;
    }

    public String getHoldersImg() {
        return holdersImg;
    }

    public void setHoldersImg(String holdersImg) {
        this.holdersImg = holdersImg;
    }
}
