/*
 * Holds a message count that defaults to 0, and reports result code 1 and an empty message
 * whatever the count.
 */
package com.ya.apple.mall.models.pojo;

public class MessageInfor extends SireBaseInfor {

    public int messageCount = 0;

    public MessageInfor(){

    }

    public MessageInfor(int messageCount){
        this.messageCount = messageCount;
    }

    @Override
    public int getResCode() {
        return 1;
    }

    @Override
    public String getMSG() {
        return "";
    }
}
