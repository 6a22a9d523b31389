/*
 * Pairs an image URL with a signature image name as two mutable Strings, both passed to the only
 * constructor and replaceable later through setters, with no checks on either.
 */
package com.rendanix.medionmobiletablet.model;

public class ModelImgSign {
    private String imgUrl;
    private String signImgName;

    public ModelImgSign(String imgUrl, String signImgName) {
        this.imgUrl = imgUrl;
        this.signImgName = signImgName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getSignImgName() {
        return signImgName;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setSignImgName(String signImgName) {
        this.signImgName = signImgName;
    }
}
