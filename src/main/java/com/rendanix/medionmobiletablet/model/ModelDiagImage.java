/*
 * Holds three strings that tie an image name and a path to a diagNo.
 */
package com.rendanix.medionmobiletablet.model;

public class ModelDiagImage {

    private String diagNo,
            imageName,
            path;

    /**
     * The only constructor needs all three values. Each can be replaced later through its setter,
     * and null passes through unchecked.
     */
    public ModelDiagImage(String diagNo, String imageName, String path) {
        this.diagNo = diagNo;
        this.imageName = imageName;
        this.path = path;
    }

    public String getDiagNo() {
        return diagNo;
    }

    public String getImageName() {
        return imageName;
    }

    public String getPath() {
        return path;
    }

    public void setDiagNo(String diagNo) {
        this.diagNo = diagNo;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
