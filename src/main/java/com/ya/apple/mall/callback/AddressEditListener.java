/*
 * Callbacks that hand an AddressInfo to the listener for edit or check actions.
 */
package com.ya.apple.mall.callback;

import com.ya.apple.mall.info.AddressInfo;

public interface AddressEditListener {
    void onEditable(AddressInfo addressInfo);

    void onChecked(AddressInfo addressInfo);
}
