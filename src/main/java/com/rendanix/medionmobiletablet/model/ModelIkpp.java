/*
 * Holds one survey record as a plain mutable bean. Every field is a String that starts as null,
 * and each getter returns exactly what its matching setter last stored. Callers either build an
 * empty instance and fill it field by field, or use the six-argument constructor to fix the
 * identifying values first and set the rest later. Nothing here validates, trims, parses or links
 * fields, so scores, counts and dates stay as whatever text the caller supplied, and keeping
 * fields consistent is up to the caller. The class carries every field of ModelIkppPost plus six
 * more: haspost, haspostsign, signpath, signfile, salesChannelName and salesmanName.
 */
package com.rendanix.medionmobiletablet.model;

public class ModelIkpp {

    /**
     * The six-argument constructor fills these four fields along with cdSalesChannel and
     * cd_salesman. Every other field stays null until its setter runs.
     */
    private String surveyor,cdcustomer,pyear,semester;
    /**
     * phone, email, responden and jabatan accept any text, and nothing checks their format, so a
     * malformed value is stored and returned unchanged.
     */
    private String phone,email,responden,jabatan;
    /**
     * visit_count is text, so ordering or arithmetic needs parsing first: compared as strings, "9"
     * sorts after "10" because '9' is greater than '1'.
     */
    private String cd_branch,cd_salesman,visit_count,visit_date;

//    Karyawan 3 //
    private String a_relationship_poin,a_comunication_poin,a_responsibility_poin;
//    Karyawan 4 //
    private String a_prdknowledge_poin,a_service_poin,a_technical_poin,a_advise;

//    Kompetitor//
    private String b_company_poin,b_competitior_poin,b_competitor_name,b_competitor_reason,b_advise;

//    Produk//
    private String c_prdquality_poin,c_prdquality_name,c_prdquality_reason;
    /**
     * Fields in the c_ group are independent: setting or clearing one never touches another, so a
     * _poin value and the _name or _advise beside it can disagree unless the caller updates both.
     */
    private String c_prdvariation_poin,c_prdvariation_advise,c_prdstock_poin,c_prdstock_name;
    private String c_prdpromotion_poin,c_prdpromotion_advise;
    private String c_adm_poin,c_adm_advise;

//    signature
    private String cst_sign_name,cst_sign_url,cst_sign_date;
//    3 Data Tambahan//
    private String svy_solution,svy_sls_pic,svy_deadlne;
    /**
     * haspost, haspostsign, signpath and signfile exist only in this class and not in
     * ModelIkppPost, so copying a ModelIkpp into a ModelIkppPost field by field has nowhere to put
     * them.
     */
    private String date_update,date_upload,source,jabatan2,haspost,haspostsign,signpath,signfile;
    /**
     * cdSalesChannel is set by the six-argument constructor, while salesChannelName and
     * salesmanName start null, as cd_branch does, and need their setters.
     */
    private String cdSalesChannel,salesChannelName,salesmanName;

    /**
     * Leaves every field null, so a getter read before its setter returns null rather than an
     * empty string, and calling a String method on that result throws NullPointerException.
     */
    public ModelIkpp() {
    }

    /**
     * Fills only surveyor, cdcustomer, pyear, semester, cdSalesChannel and cd_salesman, assigning
     * each parameter as given, including null; all other fields stay null. The parameter order
     * puts cdSalesChannel before cd_salesman, so swapping those two String arguments still
     * compiles but stores each value in the other field.
     */
    public ModelIkpp(String surveyor, String cdcustomer, String pyear, String semester, String cdSalesChannel, String cd_salesman) {
        this.surveyor = surveyor;
        this.cdcustomer = cdcustomer;
        this.pyear = pyear;
        this.semester = semester;
        this.cdSalesChannel = cdSalesChannel;
        this.cd_salesman = cd_salesman;
    }

    /**
     * Returns the stored reference unchanged; because String is immutable, callers cannot alter
     * this object through the returned value.
     */
    public String getCdcustomer() {
        return cdcustomer;
    }

    /**
     * Overwrites any earlier value with no check, so null or an empty string is stored as is.
     */
    public void setCdcustomer(String cdcustomer) {
        this.cdcustomer = cdcustomer;
    }

    public String getPyear() {
        return pyear;
    }

    public void setPyear(String pyear) {
        this.pyear = pyear;
    }

    public String getSemester() {
        return semester;
    }

    public void setSemester(String semester) {
        this.semester = semester;
    }

    public String getSurveyor() {
        return surveyor;
    }

    public void setSurveyor(String surveyor) {
        this.surveyor = surveyor;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getResponden() {
        return responden;
    }

    public void setResponden(String responden) {
        this.responden = responden;
    }

    public String getJabatan() {
        return jabatan;
    }

    public void setJabatan(String jabatan) {
        this.jabatan = jabatan;
    }

    public String getVisit_date() {
        return visit_date;
    }

    public void setVisit_date(String visit_date) {
        this.visit_date = visit_date;
    }

    public String getCd_branch() {
        return cd_branch;
    }

    public void setCd_branch(String cd_branch) {
        this.cd_branch = cd_branch;
    }

    public String getCd_salesman() {
        return cd_salesman;
    }

    public void setCd_salesman(String cd_salesman) {
        this.cd_salesman = cd_salesman;
    }

    /**
     * Returns whatever text was last stored, or null if setVisit_count was never called; nothing
     * in this class increments it.
     */
    public String getVisit_count() {
        return visit_count;
    }

    public void setVisit_count(String visit_count) {
        this.visit_count = visit_count;
    }

    /**
     * Each _poin getter returns the raw text, so a numeric score must be parsed by the caller, and
     * Integer.parseInt throws NumberFormatException on null or non-numeric text.
     */
    public String getA_relationship_poin() {
        return a_relationship_poin;
    }

    public void setA_relationship_poin(String a_relationship_poin) {
        this.a_relationship_poin = a_relationship_poin;
    }

    public String getA_comunication_poin() {
        return a_comunication_poin;
    }

    public void setA_comunication_poin(String a_comunication_poin) {
        this.a_comunication_poin = a_comunication_poin;
    }

    public String getA_responsibility_poin() {
        return a_responsibility_poin;
    }

    public void setA_responsibility_poin(String a_responsibility_poin) {
        this.a_responsibility_poin = a_responsibility_poin;
    }

    public String getA_prdknowledge_poin() {
        return a_prdknowledge_poin;
    }

    public void setA_prdknowledge_poin(String a_prdknowledge_poin) {
        this.a_prdknowledge_poin = a_prdknowledge_poin;
    }

    public String getA_service_poin() {
        return a_service_poin;
    }

    public void setA_service_poin(String a_service_poin) {
        this.a_service_poin = a_service_poin;
    }

    public String getA_technical_poin() {
        return a_technical_poin;
    }

    public void setA_technical_poin(String a_technical_poin) {
        this.a_technical_poin = a_technical_poin;
    }

    public String getA_advise() {
        return a_advise;
    }

    public void setA_advise(String a_advise) {
        this.a_advise = a_advise;
    }

    public String getB_company_poin() {
        return b_company_poin;
    }

    public void setB_company_poin(String b_company_poin) {
        this.b_company_poin = b_company_poin;
    }

    public String getB_competitior_poin() {
        return b_competitior_poin;
    }

    public void setB_competitior_poin(String b_competitior_poin) {
        this.b_competitior_poin = b_competitior_poin;
    }

    public String getB_competitor_name() {
        return b_competitor_name;
    }

    public void setB_competitor_name(String b_competitor_name) {
        this.b_competitor_name = b_competitor_name;
    }

    public String getB_competitor_reason() {
        return b_competitor_reason;
    }

    public void setB_competitor_reason(String b_competitor_reason) {
        this.b_competitor_reason = b_competitor_reason;
    }

    public String getB_advise() {
        return b_advise;
    }

    public void setB_advise(String b_advise) {
        this.b_advise = b_advise;
    }

    public String getC_prdquality_poin() {
        return c_prdquality_poin;
    }

    public void setC_prdquality_poin(String c_prdquality_poin) {
        this.c_prdquality_poin = c_prdquality_poin;
    }

    public String getC_prdquality_name() {
        return c_prdquality_name;
    }

    public void setC_prdquality_name(String c_prdquality_name) {
        this.c_prdquality_name = c_prdquality_name;
    }

    public String getC_prdquality_reason() {
        return c_prdquality_reason;
    }

    public void setC_prdquality_reason(String c_prdquality_reason) {
        this.c_prdquality_reason = c_prdquality_reason;
    }

    public String getC_prdvariation_poin() {
        return c_prdvariation_poin;
    }

    public void setC_prdvariation_poin(String c_prdvariation_poin) {
        this.c_prdvariation_poin = c_prdvariation_poin;
    }

    public String getC_prdvariation_advise() {
        return c_prdvariation_advise;
    }

    public void setC_prdvariation_advise(String c_prdvariation_advise) {
        this.c_prdvariation_advise = c_prdvariation_advise;
    }

    public String getC_prdstock_poin() {
        return c_prdstock_poin;
    }

    public void setC_prdstock_poin(String c_prdstock_poin) {
        this.c_prdstock_poin = c_prdstock_poin;
    }

    public String getC_prdstock_name() {
        return c_prdstock_name;
    }

    public void setC_prdstock_name(String c_prdstock_name) {
        this.c_prdstock_name = c_prdstock_name;
    }

    public String getC_prdpromotion_poin() {
        return c_prdpromotion_poin;
    }

    public void setC_prdpromotion_poin(String c_prdpromotion_poin) {
        this.c_prdpromotion_poin = c_prdpromotion_poin;
    }

    public String getC_prdpromotion_advise() {
        return c_prdpromotion_advise;
    }

    public void setC_prdpromotion_advise(String c_prdpromotion_advise) {
        this.c_prdpromotion_advise = c_prdpromotion_advise;
    }

    public String getC_adm_poin() {
        return c_adm_poin;
    }

    public void setC_adm_poin(String c_adm_poin) {
        this.c_adm_poin = c_adm_poin;
    }

    public String getC_adm_advise() {
        return c_adm_advise;
    }

    public void setC_adm_advise(String c_adm_advise) {
        this.c_adm_advise = c_adm_advise;
    }

    /**
     * cst_sign_name, cst_sign_url and cst_sign_date are set separately, so nothing guarantees they
     * describe the same signature.
     */
    public String getCst_sign_name() {
        return cst_sign_name;
    }

    public void setCst_sign_name(String cst_sign_name) {
        this.cst_sign_name = cst_sign_name;
    }

    public String getCst_sign_url() {
        return cst_sign_url;
    }

    public void setCst_sign_url(String cst_sign_url) {
        this.cst_sign_url = cst_sign_url;
    }

    public String getCst_sign_date() {
        return cst_sign_date;
    }

    public void setCst_sign_date(String cst_sign_date) {
        this.cst_sign_date = cst_sign_date;
    }

    public String getSvy_solution() {
        return svy_solution;
    }

    public void setSvy_solution(String svy_solution) {
        this.svy_solution = svy_solution;
    }

    public String getSvy_sls_pic() {
        return svy_sls_pic;
    }

    public void setSvy_sls_pic(String svy_sls_pic) {
        this.svy_sls_pic = svy_sls_pic;
    }

    public String getSvy_deadlne() {
        return svy_deadlne;
    }

    public void setSvy_deadlne(String svy_deadlne) {
        this.svy_deadlne = svy_deadlne;
    }

    public String getDate_update() {
        return date_update;
    }

    public void setDate_update(String date_update) {
        this.date_update = date_update;
    }

    public String getDate_upload() {
        return date_upload;
    }

    public void setDate_upload(String date_upload) {
        this.date_upload = date_upload;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * jabatan2 is a separate field from jabatan, and writing one leaves the other unchanged.
     */
    public String getJabatan2() {
        return jabatan2;
    }

    public void setJabatan2(String jabatan2) {
        this.jabatan2 = jabatan2;
    }

    /**
     * haspost is a String, not a boolean, so a flag test has to compare text; this class gives no
     * meaning to any particular value.
     */
    public String getHaspost() {
        return haspost;
    }

    public void setHaspost(String haspost) {
        this.haspost = haspost;
    }

    public String getHaspostsign() {
        return haspostsign;
    }

    public void setHaspostsign(String haspostsign) {
        this.haspostsign = haspostsign;
    }

    /**
     * signpath and signfile are independent strings, and no method here joins or checks them.
     */
    public String getSignpath() {
        return signpath;
    }

    public void setSignpath(String signpath) {
        this.signpath = signpath;
    }

    public String getSignfile() {
        return signfile;
    }

    public void setSignfile(String signfile) {
        this.signfile = signfile;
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

    /**
     * Returns null until setSalesmanName stores a value, because no constructor sets salesmanName.
     */
    public String getSalesmanName() {
        return salesmanName;
    }

    public void setSalesmanName(String salesmanName) {
        this.salesmanName = salesmanName;
    }
}
