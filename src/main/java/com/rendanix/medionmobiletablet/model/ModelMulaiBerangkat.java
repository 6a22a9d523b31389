/*
 * Holds a salesman code with plan and actual values, plus a taking-order number and a default
 * vehicle number that only their setters fill.
 */
package com.rendanix.medionmobiletablet.model;

public class ModelMulaiBerangkat {
    /**
     * All fields are Strings with no annotations and no validation.
     */
    private String salesmanCode;
    private String plan;
    private String actual;
    private String takingOrderNo;
    private String defaultVehicleNo;

    /**
     * Sets only the salesman code, plan and actual. takingOrderNo and defaultVehicleNo stay null
     * until they are set separately.
     */
    public ModelMulaiBerangkat(String salesmanCode, String plan, String actual) {
        this.salesmanCode = salesmanCode;
        this.plan = plan;
        this.actual = actual;
    }

    public ModelMulaiBerangkat() {
    }

    public String getPlan() {
        return plan;
    }

    public String getActual() {
        return actual;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }

    public void setActual(String actual) {
        this.actual = actual;
    }

    public String getTakingOrderNo() {
        return takingOrderNo;
    }

    public String getDefaultVehicleNo() {
        return defaultVehicleNo;
    }

    public void setTakingOrderNo(String takingOrderNo) {
        this.takingOrderNo = takingOrderNo;
    }

    public void setDefaultVehicleNo(String defaultVehicleNo) {
        this.defaultVehicleNo = defaultVehicleNo;
    }

    public String getSalesmanCode() {
        return salesmanCode;
    }

    public void setSalesmanCode(String salesmanCode) {
        this.salesmanCode = salesmanCode;
    }
}
