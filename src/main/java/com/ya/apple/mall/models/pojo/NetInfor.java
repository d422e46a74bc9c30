/*
 * Pairs a network state with the response model class it concerns; isNetConnected just compares
 * the state with CONNECTED.
 */
package com.ya.apple.mall.models.pojo;

public class NetInfor {
    /**
     * The single constructor overwrites the CONNECTED default, so passing null makes
     * isNetConnected return false.
     */
    private NetState netState = NetState.CONNECTED;
    public Class<? extends SireBaseInfor> notifyModel;

    public boolean isNetConnected() {
        return netState == NetState.CONNECTED;
    }

    public NetInfor(Class<? extends SireBaseInfor> notifyModel, NetState netState) {
        this.notifyModel = notifyModel;
        this.netState = netState;
    }

    public enum NetState {
        CONNECTED,
        UNCONNECTED
    }

}
