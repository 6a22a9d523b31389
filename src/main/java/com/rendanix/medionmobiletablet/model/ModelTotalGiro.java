/*
 * Pairs two String values, totalGiro and count, set together by the only constructor and changed
 * by setters; no arithmetic or parsing happens here, so totals must be worked out before they are
 * stored.
 */
package com.rendanix.medionmobiletablet.model;

public class ModelTotalGiro {

    private String totalGiro, count;

    public ModelTotalGiro(String totalGiro, String count) {
        this.totalGiro = totalGiro;
        this.count = count;
    }

    public String getTotalGiro() {
        return totalGiro;
    }

    public String getCount() {
        return count;
    }

    public void setTotalGiro(String totalGiro) {
        this.totalGiro = totalGiro;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
