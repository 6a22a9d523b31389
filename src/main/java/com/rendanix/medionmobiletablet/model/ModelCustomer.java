/*
 * Holds a customer record built in several shapes: eight constructors each fill a different subset
 * of fields and leave the rest null. Gson maps the annotated fields from JSON, turning cdCustomer
 * into code, customerName into name and cdSalesman into cdSales. As a Parcelable, only six fields
 * travel: code, name, sales channel name and code, salesman code and salesman name, written and
 * read back in that order. Lists, address, balance and all other values are lost across a parcel.
 */
package com.rendanix.medionmobiletablet.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Vector;

public class ModelCustomer implements Parcelable {

    /**
     * Filled from the JSON key balance, but never written to a parcel.
     */
    @SerializedName("balance")
    private String balance;

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getBalance() {
        return balance;
    }

    private String status;
    private String invoice;
    private String survey;

    @SerializedName("cdCustomer")
    private String code;

    @SerializedName("customerName")
    private String name;

    @SerializedName("address")
    private String address;

    @SerializedName("cdSalesChannel")
    private String cdSalesChannel;

    @SerializedName("creditLimit")
    private String creditLimit;

    /**
     * Gson fills this from the JSON key cdSalesman, while the Java field and its accessors use
     * cdSales.
     */
    @SerializedName("cdSalesman")
    private String cdSales;

    private String visitStatus;

    public String getVisitStatus() {
        return visitStatus;
    }

    public void setVisitStatus(String visitStatus) {
        this.visitStatus = visitStatus;
    }

    private String salesmanName;
    private String category10;
    private String idcardnumber;
    private String npwp;
    private String ServiceSales,ServicePayment,ServiceTechnical;
    private String category2;
    private String route;
    private String cdBranch;
    private String cd_warehouse;
    /**
     * Product and invoice lists are held by reference. The setters and constructors store the
     * caller's Vector as is, so later changes to it show here.
     */
    private Vector<ModelProduct> vModelProduct;
    private Vector<ModelInvoice> vModelInvoice;

    public Vector<ModelInvoice> getvModelInvoice() {
        return vModelInvoice;
    }

    public void setvModelInvoice(Vector<ModelInvoice> vModelInvoice) {
        this.vModelInvoice = vModelInvoice;
    }

    private String custType;
    private String salesChannelName;

    public void setCustType(String custType) {
        this.custType = custType;
    }

    public String getCustType() {
        return custType;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Builds a listing row with route, credit limit, balance and visit status. Here code is the
     * fifth argument, not the first as in most other constructors.
     */
    public ModelCustomer( String name, String route, String creditLimit, String balance,String code, String address, String custType, String visitStatus)
    {
        this.name = name;
        this.route = route;
        this.creditLimit = creditLimit;
        this.balance = balance;
        this.code = code;
        this.address = address;
        this.custType = custType;
        this.visitStatus = visitStatus;
    }

    /**
     * Fills code, name, address and the invoice list. Both Vector parameter types erase to the
     * same type, so the leading boolean is what keeps this signature distinct from the
     * product-Vector constructor.
     */
    public ModelCustomer(boolean tes, String code, String name, String address, Vector<ModelInvoice> vModelInvoice) {
        this.code = code;
        this.name = name;
        this.address = address;
        this.vModelInvoice = vModelInvoice;
    }

    public String getRoute() {
        return route;
    }

    public String getCreditLimit() {
        return creditLimit;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public void setCreditLimit(String creditLimit) {
        this.creditLimit = creditLimit;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getName() {
        return name;
    }

    /**
     * Sets status, invoice and survey text alongside name and address. code stays null, so getCode
     * returns null for objects built this way.
     */
    public  ModelCustomer(String name, String status, String invoice, String survey, String address){
        this.name = name;
        this.status = status;
        this.invoice = invoice;
        this.survey = survey;
        this.address = address;
    }

    public String getStatus() {
        return status;
    }

    public String getInvoice() {
        return invoice;
    }

    public String getSurvey() {
        return survey;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setInvoice(String invoice) {
        this.invoice = invoice;
    }

    public void setSurvey(String survey) {
        this.survey = survey;
    }

    public String getCategory2() {
        return category2;
    }

    public String getCdBranch() {
        return cdBranch;
    }

    public void setCdBranch(String cdBranch) {
        this.cdBranch = cdBranch;
    }

    public void setCategory2(String category2) {
        this.category2 = category2;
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
     * Joins the two identifiers with " / " through string concatenation, so a missing value shows
     * as the text null. For example, npwp "01" and idcardnumber "32" give "01 / 32", and an unset
     * idcardnumber gives "01 / null".
     */
    public String getNpwpNik(){
        return npwp+" / "+ idcardnumber;
    }

    public String getServiceSales() {
        return ServiceSales;
    }

    public void setServiceSales(String serviceSales) {
        ServiceSales = serviceSales;
    }

    public String getServicePayment() {
        return ServicePayment;
    }

    public void setServicePayment(String servicePayment) {
        ServicePayment = servicePayment;
    }

    public String getServiceTechnical() {
        return ServiceTechnical;
    }

    public void setServiceTechnical(String serviceTechnical) {
        ServiceTechnical = serviceTechnical;
    }

    public Vector<ModelProduct> getvModelProduct() {
        return vModelProduct;
    }

    public void setvModelProduct(Vector<ModelProduct> vModelProduct) {
        this.vModelProduct = vModelProduct;
    }

    /**
     * Reads only the six strings writeToParcel writes, in the same order. Every other field,
     * including both Vectors, address and balance, is null in the copy.
     */
    public ModelCustomer(Parcel parcel){
        code = parcel.readString();
        name = parcel.readString();
        salesChannelName = parcel.readString();
        cdSalesChannel = parcel.readString();
        cdSales = parcel.readString();
        salesmanName = parcel.readString();
    }

    public ModelCustomer(String code,String name){
        this.code = code;
        this.name = name;
    }

    public ModelCustomer(String code, String name ,String address, Vector<ModelProduct> vModelProduct){
        this.code = code;
        this.name = name;
        this.address = address;

        setvModelProduct(vModelProduct);
    }

    public ModelCustomer(String code,String name,String cdSalesChannel,String salesChannel){
        this.code = code;
        this.name = name;
        this.cdSalesChannel = cdSalesChannel;
        this.salesChannelName = salesChannel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes code, name, salesChannelName, cdSalesChannel, cdSales and salesmanName. The Parcel
     * constructor reads them back by position, so both methods must change together.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(code);
        parcel.writeString(name);
        parcel.writeString(salesChannelName);
        parcel.writeString(cdSalesChannel);
        parcel.writeString(cdSales);
        parcel.writeString(salesmanName);
    }

    /**
     * Android requires this field under the exact name CREATOR to rebuild instances from a parcel;
     * it does so through the Parcel constructor.
     */
    public static final Parcelable.Creator<ModelCustomer> CREATOR = new Creator<ModelCustomer>() {
        @Override
        public ModelCustomer createFromParcel(Parcel parcel) {
            return new ModelCustomer(parcel);
        }

        @Override
        public ModelCustomer[] newArray(int i) {
            return new ModelCustomer[i];
        }
    };

    public String getCd_warehouse() {
        return cd_warehouse;
    }

    public void setCd_warehouse(String cd_warehouse) {
        this.cd_warehouse = cd_warehouse;
    }

    public String getCdSales() {
        return cdSales;
    }

    public void setCdSales(String cdSales) {
        this.cdSales = cdSales;
    }

    /**
     * Sets only the warehouse code through its setter; every other field, including code and name,
     * stays null.
     */
    public ModelCustomer(String cd_warehouse){
        setCd_warehouse(cd_warehouse);
    }


    public String getCategory10() {
        return category10;
    }

    public void setCategory10(String category10) {
        this.category10 = category10;
    }

    public String getSalesChannelName() {
        return salesChannelName;
    }

    public void setSalesChannelName(String salesChannelName) {
        this.salesChannelName = salesChannelName;
    }

    public String getCdSalesChannel() {
        return cdSalesChannel;
    }

    public void setCdSalesChannel(String cdSalesChannel) {
        this.cdSalesChannel = cdSalesChannel;
    }

    public String getSalesmanName() {
        return salesmanName;
    }

    public void setSalesmanName(String salesmanName) {
        this.salesmanName = salesmanName;
    }
}
