/*
 * Records a product id, a product key and a checked flag. Only the flag can be read back here; id
 * and key have setters only, and Checked is false until set.
 */
package com.ya.apple.mall.info;

import java.io.Serializable;

/**
 * 购物车商品的选中状态（本地数据库）
 */
public class CartSelectedInfo implements Serializable {
    private String ProductId;
    private String ProductKey;
    private boolean Checked;

    public void setProductId(String productId) {
        ProductId = productId;
    }

    public void setProductKey(String productKey) {
        ProductKey = productKey;
    }

    public boolean isChecked() {
        return Checked;
    }

    public void setChecked(boolean checked) {
        Checked = checked;
    }
}
