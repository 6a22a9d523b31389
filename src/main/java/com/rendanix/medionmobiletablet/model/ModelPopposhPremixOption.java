/*
 * Pairs a custcatg2 value with a premixoption value as plain Strings, set through the two-argument
 * constructor or the setters. It has no serialization annotations and no toString override.
 */
package com.rendanix.medionmobiletablet.model;

public class ModelPopposhPremixOption {
    private String custcatg2;
    private String premixoption;

    public String getCustcatg2() {
        return custcatg2;
    }

    public void setCustcatg2(String custcatg2) {
        this.custcatg2 = custcatg2;
    }

    public String getPremixoption() {
        return premixoption;
    }

    public void setPremixoption(String premixoption) {
        this.premixoption = premixoption;
    }

    public ModelPopposhPremixOption() {
    }

    public ModelPopposhPremixOption(String custcatg2, String premixoption) {
        this.custcatg2 = custcatg2;
        this.premixoption = premixoption;
    }
}
