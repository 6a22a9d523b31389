package com.rendanix.medionmobiletablet.model;

/**
 * A code with the name shown for it, as CodeNameSpinnerAdapter lists them.
 */
public class ModelCodeAndName {
    private String code;
    private String name;

    public ModelCodeAndName(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
