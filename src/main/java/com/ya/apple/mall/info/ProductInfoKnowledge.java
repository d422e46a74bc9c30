/*
 * Five string properties: an image path, a name, a title, a separate content title and the
 * content. Each has a getter and setter that store the value exactly as given.
 */
package com.ya.apple.mall.info;

import java.io.Serializable;

/**
 * 商品的专家知识
 */
public class ProductInfoKnowledge implements Serializable {
    private String ImagePath;
    private String Name;
    private String Title;
    private String ContentTitle;
    /**
     * Content is one string; no length limit or formatting is applied here, and it is null until
     * set.
     */
    private String Content;

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getContentTitle() {
        return ContentTitle;
    }

    public void setContentTitle(String contentTitle) {
        ContentTitle = contentTitle;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }
}
