/*
 * Links a customer to a branch, a salesman and an assigned branch code. Values are read from JSON
 * by Gson through the annotated keys, or filled directly with the five-argument constructor.
 */
package com.rendanix.medionmobiletablet.model;

import com.google.gson.annotations.SerializedName;

public class ModelCustBranch {
    @SerializedName("cdCustBranch")
    private String cdCustBranch;
    @SerializedName("cdCustomer")
    private String cdCustomer;
    @SerializedName("cdBranch")
    private String cdBranch ;

    @SerializedName("cdSalesman")
    private String cdSalesman;

    @SerializedName("cdBranchAssign")
    private String cdBranchAssign;


    /**
     * Arguments must come in field order: customer-branch code, customer, branch, salesman,
     * assigned branch. All are strings, so the compiler cannot catch a swapped pair.
     */
    public ModelCustBranch(String cdcustbranch, String cdcustomer, String cdbranch, String cdsalesman, String cdbranchassign){
        this.cdCustBranch = cdcustbranch;
        this.cdCustomer = cdcustomer;
        this.cdBranch = cdbranch;
        this.cdSalesman = cdsalesman;
        this.cdBranchAssign = cdbranchassign;
    }

    public ModelCustBranch(){

    }

    /**
     * The accessors capitalise differently from the fields, for example getCdbranch for cdBranch,
     * so callers must use these spellings rather than the field names.
     */
    public String getCdCustbranch() {
        return cdCustBranch;
    }

    public void setCdCustbranch(String custbranch) {
        this.cdCustBranch = custbranch;
    }

    public String getCdcustomer() {
        return cdCustomer;
    }

    public void setCdcustomer(String cdcustomer) {
        this.cdCustomer = cdcustomer;
    }

    public String getCdbranch() {
        return cdBranch;
    }

    public void setCdbranch(String cdbranch) {
        this.cdBranch = cdbranch;
    }

    public String getCdsalesman() {
        return cdSalesman;
    }

    public void setCdsalesman(String cdsalesman) {
        this.cdSalesman = cdsalesman;
    }

    public String getCdbranchassign() {
        return cdBranchAssign;
    }

    public void setCdbranchassign(String cdbranchassign) {
        this.cdBranchAssign = cdbranchassign;
    }
    
    
}
