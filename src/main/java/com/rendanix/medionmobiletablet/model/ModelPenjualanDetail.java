/*
 * Plain holder for one ModelPenjualanDetail line, with quantity and all codes kept as Strings. The
 * constructor fills nine fields. hasPost is the only field it leaves out, so it stays null until
 * setHasPost is called.
 */
package com.rendanix.medionmobiletablet.model;

public class ModelPenjualanDetail
{
    private String So_Number;
    private String Product_Code;
    private String Product_Name;
    /**
     * Quantity is text, so as a string "10" sorts before "9"; parse it before any arithmetic or
     * ordering.
     */
    private String Quantity;
    private String cdSalesman;
    private String ean;
    /**
     * Not set by the constructor, so null here means setHasPost has not been called yet.
     */
    private String hasPost;

    private String cdMarket;
    private String cdSalesChannel;
    private String productLine;

    /**
     * Nine String parameters in a fixed order. A swap such as product_Code with product_Name
     * compiles silently, so callers must follow the declared order.
     */
    public ModelPenjualanDetail(String so_Number, String product_Code, String product_Name, String quantity, String cdSalesman, String ean, String cdMarket, String cdSalesChannel, String productLine)
    {
        // The capitalised fields are assigned without "this." because the parameters use
        // lower-case names. Renaming a parameter to exactly match its field would turn the line
        // into a self-assignment and leave the field null.
        So_Number = so_Number;
        Product_Code = product_Code;
        Product_Name = product_Name;
        Quantity = quantity;
        this.cdSalesman = cdSalesman;
        this.ean = ean;
        this.cdMarket = cdMarket;
        this.cdSalesChannel = cdSalesChannel;
        this.productLine = productLine;
    }

    public String getEan()
    {
        return ean;
    }

    public void setEan(String ean)
    {
        this.ean = ean;
    }

    public String getSo_Number()
    {
        return So_Number;
    }

    public void setSo_Number(String so_Number)
    {
        So_Number = so_Number;
    }

    public String getProduct_Code()
    {
        return Product_Code;
    }

    public void setProduct_Code(String product_Code)
    {
        Product_Code = product_Code;
    }

    public String getProduct_Name()
    {
        return Product_Name;
    }

    public void setProduct_Name(String product_Name)
    {
        Product_Name = product_Name;
    }

    public String getQuantity()
    {
        return Quantity;
    }

    public void setQuantity(String quantity)
    {
        Quantity = quantity;
    }

    public String getCdSalesman()
    {
        return cdSalesman;
    }

    public void setCdSalesman(String cdSalesman)
    {
        this.cdSalesman = cdSalesman;
    }

    public String getHasPost()
    {
        return hasPost;
    }

    public void setHasPost(String hasPost)
    {
        this.hasPost = hasPost;
    }

    public String getCdMarket()
    {
        return cdMarket;
    }

    public void setCdMarket(String cdMarket)
    {
        this.cdMarket = cdMarket;
    }

    public String getCdSalesChannel()
    {
        return cdSalesChannel;
    }

    public void setCdSalesChannel(String cdSalesChannel)
    {
        this.cdSalesChannel = cdSalesChannel;
    }

    public String getProductLine()
    {
        return productLine;
    }

    public void setProductLine(String productLine)
    {
        this.productLine = productLine;
    }
}
