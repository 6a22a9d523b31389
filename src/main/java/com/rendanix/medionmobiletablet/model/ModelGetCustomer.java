/*
 * Maps one customer record read by Gson, binding each field to the JSON key named in its
 * annotation. Every value is held as a String, numeric ones such as creditLimit and balance
 * included, so any arithmetic or numeric comparison needs parsing by the caller. Keys absent from
 * the JSON leave their fields null. The field declarations are split into groups with accessors
 * between them, but where a field is placed does not change its mapping.
 */
package com.rendanix.medionmobiletablet.model;

import com.google.gson.annotations.SerializedName;

public class ModelGetCustomer {
    @SerializedName("cdCustomer")
    private String cdCustomer;
    @SerializedName("customerName")
    private String customerName;
    @SerializedName("address")
    private String address;
    /**
     * Compared as text, limits order by character, so "900" sorts after "1000".
     */
    @SerializedName("creditLimit")
    private String creditLimit;
    /**
     * Also text, so + on two balances joins them: "5000" + "1200" gives "50001200" rather than a
     * sum, and both must be parsed first.
     */
    @SerializedName("balance")
    private String balance;
    @SerializedName("type")
    private String type;
    @SerializedName("status")
    private String status;
    /**
     * Kept as whatever string arrives; no day format is assumed or checked.
     */
    @SerializedName("routeDay")
    private String routeDay;
    /**
     * cdSalesman and cdWarehouse are codes held as strings; namaWarehouse below is mapped from its
     * own key and is not derived from cdWarehouse.
     */
    @SerializedName("cdSalesman")
    private String cdSalesman;
    @SerializedName("cdWarehouse")
    private String cdWarehouse;
    @SerializedName("namaWarehouse")
    private String namaWarehouse;
    /**
     * The update stamp is split across the dateUpdate, timeUpdate and userUpdate strings, and
     * nothing here parses them into a date type.
     */
    @SerializedName("dateUpdate")
    private String dateUpdate;
    @SerializedName("timeUpdate")
    private String timeUpdate;
    @SerializedName("userUpdate")
    private String userUpdate;
    @SerializedName("category2")
    private String category2;
    @SerializedName("usersls")
    private String usersls;
    @SerializedName("cdBranch")
    private String cdBranch;
    /**
     * idcardnumber and npwp are kept exactly as received, with no format check.
     */
    @SerializedName("idcardnumber")
    private String idcardnumber;
    @SerializedName("npwp")
    private String npwp;

    public String getUsersls() {
        return usersls;
    }

    public void setUsersls(String usersls) {
        this.usersls = usersls;
    }

    /**
     * The three service fields map the same way as the rest; their setters come right after them,
     * and their getters come further down.
     */
    @SerializedName("serviceSales")
    private String serviceSales;

    /**
     * The JSON key is spelled "sercivePayment", and the annotation must match the incoming key
     * exactly, or Gson leaves this field null.
     */
    @SerializedName("sercivePayment")
    private String sercivePayment;

    @SerializedName("serviceTechnical")
    private String serviceTechnical;

    public void setServiceSales(String serviceSales) {
        this.serviceSales = serviceSales;
    }

    public void setSercivePayment(String sercivePayment) {
        this.sercivePayment = sercivePayment;
    }

    public void setServiceTechnical(String serviceTechnical) {
        this.serviceTechnical = serviceTechnical;
    }

    /**
     * Declared after the service setters, but bound the same way as the fields above.
     */
    @SerializedName("category10")
    private String category10;
    @SerializedName("cdSalesChannel")
    private String cdSalesChannel;
    @SerializedName("salesChannelName")
    private String salesChannelName;
    @SerializedName("salesmanName")
    private String salesmanName;

    public String getCdCustomer() {
        return cdCustomer;
    }

    public void setCdCustomer(String cdCustomer) {
        this.cdCustomer = cdCustomer;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCreditLimit() {
        return creditLimit;
    }

    public void setCreditLimit(String creditLimit) {
        this.creditLimit = creditLimit;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRouteDay() {
        return routeDay;
    }

    public void setRouteDay(String routeDay) {
        this.routeDay = routeDay;
    }

    public String getCdSalesman() {
        return cdSalesman;
    }

    public void setCdSalesman(String cdSalesman) {
        this.cdSalesman = cdSalesman;
    }

    public String getCdWarehouse() {
        return cdWarehouse;
    }

    public void setCdWarehouse(String cdWarehouse) {
        this.cdWarehouse = cdWarehouse;
    }

    public String getNamaWarehouse() {
        return namaWarehouse;
    }

    public void setNamaWarehouse(String namaWarehouse) {
        this.namaWarehouse = namaWarehouse;
    }

    public String getDateUpdate() {
        return dateUpdate;
    }

    public void setDateUpdate(String dateUpdate) {
        this.dateUpdate = dateUpdate;
    }

    public String getTimeUpdate() {
        return timeUpdate;
    }

    public void setTimeUpdate(String timeUpdate) {
        this.timeUpdate = timeUpdate;
    }

    public String getUserUpdate() {
        return userUpdate;
    }

    public void setUserUpdate(String userUpdate) {
        this.userUpdate = userUpdate;
    }

    public String getCategory2() {
        return category2;
    }

    public void setCategory2(String category2) {
        this.category2 = category2;
    }

    public String getCdBranch() {
        return cdBranch;
    }

    public void setCdBranch(String cdBranch) {
        this.cdBranch = cdBranch;
    }

    public String getIdcardnumber() {
        return idcardnumber;
    }

    public void setIdcardnumber(String idcardnumber) {
        this.idcardnumber = idcardnumber;
    }

    public String getNpwp() {
        return npwp;
    }

    public void setNpwp(String npwp) {
        this.npwp = npwp;
    }

    /**
     * The service getters sit here, apart from their setters; each returns null when its key was
     * missing.
     */
    public String getServiceSales() {
        return serviceSales;
    }

    /**
     * The getter keeps the field's spelling, so callers must use getSercivePayment.
     */
    public String getSercivePayment() {
        return sercivePayment;
    }

    public String getServiceTechnical() {
        return serviceTechnical;
    }

    public String getCategory10() {
        return category10;
    }

    public void setCategory10(String category10) {
        this.category10 = category10;
    }

    public String getCdSalesChannel() {
        return cdSalesChannel;
    }

    public void setCdSalesChannel(String cdSalesChannel) {
        this.cdSalesChannel = cdSalesChannel;
    }

    public String getSalesChannelName() {
        return salesChannelName;
    }

    public void setSalesChannelName(String salesChannelName) {
        this.salesChannelName = salesChannelName;
    }

    public String getSalesmanName() {
        return salesmanName;
    }

    public void setSalesmanName(String salesmanName) {
        this.salesmanName = salesmanName;
    }
}
