package com.tencent.tauth;

/**
 * Stand-in for the QQ SDK's error type (the QQ SDK is not served); the app only prints it.
 */
public class UiError {
}
