/*
 * Holds one cart line: a key, image, name, price and quantity, an item code, a maximum quantity,
 * several flags and a countdown. Price and Qty are strings while MaxQty and Countdown are ints, so
 * a quantity check against the maximum needs Qty parsed first. Nothing here keeps Qty within
 * MaxQty.
 */
package com.ya.apple.mall.info;

public class CartProductInfo {
    private String Key;
    private String Img;
    private String Name;
    private String Price;
    private String Qty;
    private int MaxQty;
    private String ItemCode;
    private boolean IsBonded;
    private boolean IsSpecial;
    private boolean IsSelected;
    /**
     * An int, so it reads as 0 when no countdown was set.
     */
    private int Countdown;
    private boolean IsPriceChange;

    public String getKey() {
        return Key;
    }

    public void setKey(String key) {
        Key = key;
    }

    public String getImg() {
        return Img;
    }

    public void setImg(String img) {
        Img = img;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public String getQty() {
        return Qty;
    }

    public void setQty(String qty) {
        Qty = qty;
    }

    public boolean isBonded() {
        return IsBonded;
    }

    /**
     * IsBonded, IsSpecial and IsSelected each have two setters, setIsX here and setX further down,
     * and both write the same field, so either name may be used.
     */
    public void setIsBonded(boolean isBonded) {
        IsBonded = isBonded;
    }

    public boolean isSpecial() {
        return IsSpecial;
    }

    public void setIsSpecial(boolean isSpecial) {
        IsSpecial = isSpecial;
    }

    public boolean isSelected() {
        return IsSelected;
    }

    public void setIsSelected(boolean isSelected) {
        IsSelected = isSelected;
    }

    public int getMaxQty() {
        return MaxQty;
    }

    public void setMaxQty(int maxQty) {
        MaxQty = maxQty;
    }

    public String getItemCode() {
        return ItemCode;
    }

    public void setItemCode(String itemCode) {
        ItemCode = itemCode;
    }

    public void setBonded(boolean isBonded) {
        IsBonded = isBonded;
    }

    public void setSpecial(boolean isSpecial) {
        IsSpecial = isSpecial;
    }

    public void setSelected(boolean isSelected) {
        IsSelected = isSelected;
    }

    public int getCountdown() {
        return Countdown;
    }

    public void setCountdown(int countdown) {
        Countdown = countdown;
    }

    public boolean isPriceChange() {
        return IsPriceChange;
    }

    /**
     * Unlike the other three flags, IsPriceChange has only this one setter.
     */
    public void setPriceChange(boolean isPriceChange) {
        IsPriceChange = isPriceChange;
    }
}
