package com.rendanix.medionmobiletablet.model;

import com.google.gson.annotations.SerializedName;

/**
 * One PPS_COMPETITOR row: code, full name and the nickname shown in the share spinner. Keys are
 * lowercase like ModelPopposhCompetitorLine.
 */
public class ModelPopposhCompetitor
{

    @SerializedName("competitorid")
    private String competitorid;

    @SerializedName("name")
    private String name;

    @SerializedName("nickname")
    private String nickname;

    public ModelPopposhCompetitor(String competitorid, String name, String nickname)
    {
        this.competitorid = competitorid;
        this.name = name;
        this.nickname = nickname;
    }

    public String getCompetitorid()
    {
        return competitorid;
    }

    public String getName()
    {
        return name;
    }

    public String getNickname()
    {
        return nickname;
    }
}
