package com.ya.apple.mall.info;

import java.io.Serializable;

/**
 * 筛选里的分类项
 */
public class CategoryItemInfo implements Serializable {
}
