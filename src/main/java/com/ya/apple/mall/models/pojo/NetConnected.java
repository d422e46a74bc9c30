/*
 * An empty class with no fields or methods, so its only content is its type.
 */
package com.ya.apple.mall.models.pojo;

public class NetConnected {
}
