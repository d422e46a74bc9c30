/*
 * Bundles the title, description, image URL and link of content to share; the constructor sets all
 * four.
 */
package com.ya.apple.mall.models.pojo;

public class ShareInfor {

    public String title;
    public String desc;
    public String imgUrl;
    public String url;

    public ShareInfor(String title, String desc, String imgUrl, String url) {
        this.title = title;
        this.desc = desc;
        this.imgUrl = imgUrl;
        this.url = url;
    }
}
