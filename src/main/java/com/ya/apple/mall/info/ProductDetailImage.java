/*
 * Holds one detail-image path as a plain string.
 */
package com.ya.apple.mall.info;

public class ProductDetailImage {
    // Path	string	图片路径
    private String Path;

    public String getPath() {
        return Path;
    }

    public void setPath(String path) {
        Path = path;
    }
}
