/*
 * Keeps one shared instance that turns Addressinfo lists into three linked selection levels: a top
 * level, a second level and a third level. Each level has an entry list of copied id/name pairs
 * and a parallel list of just the ids. getProvince takes its list directly, while getCity and
 * getCouny look theirs up in a map under a parent code. Each call clears and refills that level's
 * lists and returns the entry list, so a list returned earlier changes on the next call for the
 * same level.
 */
package com.sky.skyqrkandroid.utils.address;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AddressCodeUtil {
    /**
     * Created on the first getSingleton call and reused afterwards; being public, it can also be
     * reassigned from outside.
     */
    public static AddressCodeUtil model;
    /**
     * These entry lists are never replaced, only cleared and refilled, so every call for a level
     * returns the same list object.
     */
    private List<Addressinfo> province_list = new ArrayList<Addressinfo>();
    private List<Addressinfo> city_list = new ArrayList<Addressinfo>();
    private List<Addressinfo> couny_list = new ArrayList<Addressinfo>();
    /**
     * Index i of each code list holds the id of index i in the matching entry list; the setters
     * replace the list object that later calls clear and fill.
     */
    public List<String> province_list_code = new ArrayList<String>();
    public List<String> city_list_code = new ArrayList<String>();
    public List<String> couny_list_code = new ArrayList<String>();


    private AddressCodeUtil() {

    }

    public List<String> getProvince_list_code() {
        return province_list_code;
    }

    public List<String> getCity_list_code() {
        return city_list_code;
    }

    public void setCity_list_code(List<String> city_list_code) {
        this.city_list_code = city_list_code;
    }

    public List<String> getCouny_list_code() {
        return couny_list_code;
    }

    public void setCouny_list_code(List<String> couny_list_code) {
        this.couny_list_code = couny_list_code;
    }

    public void setProvince_list_code(List<String> province_list_code) {
        this.province_list_code = province_list_code;
    }

    public static AddressCodeUtil getSingleton() {
        if (model == null) {
            model = new AddressCodeUtil();
        }
        return model;
    }


    /**
     * Copies only id and name into new Addressinfo objects; for example, 3 input entries leave
     * both top-level lists with size 3, and an empty input leaves both empty.
     */
    public List<Addressinfo> getProvince(List<Addressinfo> provice) {
        // Clearing first stops ids from an earlier call from piling up in front of the new ones.
        if (0 < province_list_code.size()) {
            province_list_code.clear();
        }
        if (0 < province_list.size()) {
            province_list.clear();
        }
        for (int i = 0; i < provice.size(); i++) {
            Addressinfo addressInfo = new Addressinfo();
            addressInfo.setCity_id(provice.get(i).getCity_id());
            addressInfo.setCity_name(provice.get(i).getCity_name());
            province_list.add(addressInfo);
            province_list_code.add(provice.get(i).getCity_id());
        }
        return province_list;
    }

    /**
     * Second level: the entries stored in cityHashMap under provicecode, for example an id taken
     * from province_list_code, are copied the same way as in getProvince.
     */
    public List<Addressinfo> getCity(Map<String, List<Addressinfo>> cityHashMap, String provicecode) {
        if (0 < city_list_code.size()) {
            city_list_code.clear();
        }
        if (0 < city_list.size()) {
            city_list.clear();
        }

        List<Addressinfo> citylist = new ArrayList<Addressinfo>();
        citylist = cityHashMap.get(provicecode);

        System.out.println("city--->" + citylist.toString());
        for (int i = 0; i < citylist.size(); i++) {
            Addressinfo addressInfo = new Addressinfo();
            addressInfo.setCity_id(citylist.get(i).getCity_id());
            addressInfo.setCity_name(citylist.get(i).getCity_name());
            city_list.add(addressInfo);
            city_list_code.add(citylist.get(i).getCity_id());
        }
        return city_list;
    }

    /**
     * Third level, built the same way as getCity but keyed by citycode, for example an id from
     * city_list_code.
     */
    public List<Addressinfo> getCouny(Map<String, List<Addressinfo>> cityHashMap, String citycode) {
        System.out.println("citycode" + citycode);
        if (0 < couny_list_code.size()) {
            couny_list_code.clear();
        }
        if (0 < couny_list.size()) {
            couny_list.clear();
        }
        List<Addressinfo> counylist = cityHashMap.get(citycode);

        System.out.println("couny--->" + counylist.toString());
        for (int i = 0; i < counylist.size(); i++) {
            Addressinfo addressInfo = new Addressinfo();
            addressInfo.setCity_id(counylist.get(i).getCity_id());
            addressInfo.setCity_name(counylist.get(i).getCity_name());
            couny_list.add(addressInfo);
            couny_list_code.add(counylist.get(i).getCity_id());
        }
        return couny_list;
    }
}
