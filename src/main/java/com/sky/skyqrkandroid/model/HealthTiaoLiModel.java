/*
 * Carries four text fields of one advice record, set and read through plain getters and setters.
 * No value is checked, and each stays null until its setter runs.
 */
package com.sky.skyqrkandroid.model;

/**
 * @类名： HealthTiaoLiModel
 * @描述：调理建议
 */
public class HealthTiaoLiModel {

    /**
     * These two fields have no description in this class; their content is whatever the caller
     * sets.
     */
    private String qingxiang;
    private String weihai;
    //食物建议
    private String shiwujianyi;
    //调理建议
    private String tiaolijianyi;

    public String getQingxiang() {
        return qingxiang;
    }

    public void setQingxiang(String qingxiang) {
        this.qingxiang = qingxiang;
    }

    public String getWeihai() {
        return weihai;
    }

    public void setWeihai(String weihai) {
        this.weihai = weihai;
    }

    public String getShiwujianyi() {
        return shiwujianyi;
    }

    public void setShiwujianyi(String shiwujianyi) {
        this.shiwujianyi = shiwujianyi;
    }

    public String getTiaolijianyi() {
        return tiaolijianyi;
    }

    public void setTiaolijianyi(String tiaolijianyi) {
        this.tiaolijianyi = tiaolijianyi;
    }
}
