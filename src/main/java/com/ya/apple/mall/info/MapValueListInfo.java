package com.ya.apple.mall.info;

import java.io.Serializable;

/**
 * 频次默认的提醒时间
 */
public class MapValueListInfo implements Serializable {
}
