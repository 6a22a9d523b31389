/*
 * Pairs a cdcompetitor with a cdprdline, each bound through @SerializedName to the lower-case JSON
 * key of the same name. The keys are case-sensitive, so "cdCompetitor" would not match.
 */
package com.rendanix.medionmobiletablet.model;

import com.google.gson.annotations.SerializedName;

public class ModelPopposhCompetitorLine
{

    @SerializedName("cdcompetitor")
    private String cdcompetitor;

    @SerializedName("cdprdline")
    private String cdprdline;

    public String getCdcompetitor()
    {
        return cdcompetitor;
    }

    public void setCdcompetitor(String cdcompetitor)
    {
        this.cdcompetitor = cdcompetitor;
    }

    public String getCdprdline()
    {
        return cdprdline;
    }

    public void setCdprdline(String cdprdline)
    {
        this.cdprdline = cdprdline;
    }

    /**
     * Leaves both fields null; Gson can use this constructor when building objects from JSON.
     */
    public ModelPopposhCompetitorLine()
    {

    }

    public ModelPopposhCompetitorLine(String cdcompetitor, String cdprdline)
    {
        this.cdcompetitor = cdcompetitor;
        this.cdprdline = cdprdline;
    }
}
