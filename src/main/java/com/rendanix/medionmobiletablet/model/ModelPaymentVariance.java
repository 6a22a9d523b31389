/*
 * Plain holder for three Strings, defValue, payMetCode and payMetName. The constructor sets all
 * three together and the setters change them one at a time, with no validation, so any of them may
 * be null or empty.
 */
package com.rendanix.medionmobiletablet.model;

public class ModelPaymentVariance
{
    private String defValue;
    private String payMetCode;
    private String payMetName;

    /**
     * Arguments are taken in field order. All three are Strings, so swapped arguments still
     * compile.
     */
    public ModelPaymentVariance(String defValue, String payMetCode, String payMetName)
    {
        this.defValue = defValue;
        this.payMetCode = payMetCode;
        this.payMetName = payMetName;
    }

    public String getPayMetName()
    {
        return payMetName;
    }

    public void setPayMetName(String payMetName)
    {
        this.payMetName = payMetName;
    }

    public String getDefValue()
    {
        return defValue;
    }

    public String getPayMetCode()
    {
        return payMetCode;
    }

    public void setDefValue(String defValue)
    {
        this.defValue = defValue;
    }

    public void setPayMetCode(String payMetCode)
    {
        this.payMetCode = payMetCode;
    }
}
