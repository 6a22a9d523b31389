/*
 * Mutable row that joins salesman, market, customer, sales channel, product, EAN and product line
 * codes as seven strings. It can be built empty and filled through setters, or filled at once
 * through the full constructor. It has no logic, equality or validation, so two rows with the same
 * codes are still different objects.
 */
package com.rendanix.medionmobiletablet.model;

public class ModelProductMatrix {
    /**
     * All seven codes are Strings and start null when the no-argument constructor is used.
     */
    private String cdSalesman, cdMarket, cdCustomer, cdSalesChannel, cdProduct, cdEan, pLine;

    public ModelProductMatrix() {}

    /**
     * The arguments are positional and all Strings, so swapping two of them compiles silently; the
     * order is salesman, market, customer, channel, product, EAN, product line.
     */
    public ModelProductMatrix(String cdSalesman, String cdMarket, String cdCustomer, String cdSalesChannel, String cdProduct, String cdEan, String pLine) {
        this.cdSalesman = cdSalesman;
        this.cdMarket = cdMarket;
        this.cdCustomer = cdCustomer;
        this.cdSalesChannel = cdSalesChannel;
        this.cdProduct = cdProduct;
        this.cdEan = cdEan;
        this.pLine = pLine;
    }

    public String getCdSalesman() {
        return cdSalesman;
    }

    public void setCdSalesman(String cdSalesman) {
        this.cdSalesman = cdSalesman;
    }

    public String getCdMarket() {
        return cdMarket;
    }

    public void setCdMarket(String cdMarket) {
        this.cdMarket = cdMarket;
    }

    public String getCdCustomer() {
        return cdCustomer;
    }

    public void setCdCustomer(String cdCustomer) {
        this.cdCustomer = cdCustomer;
    }

    public String getCdSalesChannel() {
        return cdSalesChannel;
    }

    public void setCdSalesChannel(String cdSalesChannel) {
        this.cdSalesChannel = cdSalesChannel;
    }

    public String getCdProduct() {
        return cdProduct;
    }

    public void setCdProduct(String cdProduct) {
        this.cdProduct = cdProduct;
    }

    public String getCdEan() {
        return cdEan;
    }

    public void setCdEan(String cdEan) {
        this.cdEan = cdEan;
    }

    /**
     * The accessor names follow the field pLine as getpLine and setpLine, so any reflection or
     * bean lookup must use that exact spelling.
     */
    public String getpLine() {
        return pLine;
    }

    public void setpLine(String pLine) {
        this.pLine = pLine;
    }
}
