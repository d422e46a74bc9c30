package com.tencent.connect.auth;

/**
 * Stand-in for the QQ SDK's session token (the QQ SDK is not served); the app only passes it on.
 */
public class QQToken {
}
