/*
 * Holds one seckill session: its name, its countdown text and the SeckillInfo entries it contains,
 * as a serializable bean.
 */
package com.ya.apple.mall.info;

import java.io.Serializable;
import java.util.ArrayList;

public class ReSeckillInfo implements Serializable {

    private String SeckillCountdown;
    private String SeckillName;
    /**
     * Typed as ArrayList, so the setter accepts only that class; the list serializes along with
     * this object because SeckillInfo implements Serializable.
     */
    private ArrayList<SeckillInfo> SeckillList;


    public String getSeckillCountdown() {
        return SeckillCountdown;
    }

    public void setSeckillCountdown(String SeckillCountdown) {
        this.SeckillCountdown = SeckillCountdown;
    }

    public String getSeckillName() {
        return SeckillName;
    }

    public void setSeckillName(String SeckillName) {
        this.SeckillName = SeckillName;
    }

    public ArrayList<SeckillInfo> getSeckillList() {
        return SeckillList;
    }

    public void setSeckillList(ArrayList<SeckillInfo> SeckillList) {
        this.SeckillList = SeckillList;
    }

}
