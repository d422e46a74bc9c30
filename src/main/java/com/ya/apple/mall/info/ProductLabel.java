package com.ya.apple.mall.info;

import java.io.Serializable;

/**
 * 商品标签
 */
public class ProductLabel implements Serializable {
}
