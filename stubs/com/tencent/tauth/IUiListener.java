package com.tencent.tauth;

/**
 * Stand-in for the QQ SDK's listener (the QQ SDK is not served): the three answers the app handles.
 */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
