/*
 * Holds a customer id, a login type and a token as private fields, with no accessors.
 */
package com.ya.apple.mall.info;

public class LoginInfo {
    private int CustomerId;
    private String LoginType;
    private String Token;
}
