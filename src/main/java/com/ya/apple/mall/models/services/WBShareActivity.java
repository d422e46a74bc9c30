/*
 * Empty activity subclass; all share-callback behaviour comes from the inherited
 * WBShareCallBackActivity.
 */
package com.ya.apple.mall.models.services;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity  {
}
