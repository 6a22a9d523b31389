/*
 * Sends one competitor activity record to the web service as a JSON POST and returns the raw
 * response without checking its status.
 */
package com.rendanix.medionmobiletablet.jsonhandler;

import android.content.Context;

import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.helper.WSHelper;
import com.rendanix.medionmobiletablet.model.ModelKompetitorPost;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceKompetitor {
    public HttpResponse postData(ModelKompetitorPost modelKompetitor, Context context) throws JSONException, IOException {
        String url_post = context.getResources().getString(R.string.url_post_kompetitor);
        String saveUrl = Utility.getUrl() + url_post;
        JSONObject jsonObject = new JSONObject();
        // The key fields go into a nested trnMCompetitorPK object and the remaining fields sit at
        // the top level, so the body has two levels.
        JSONObject jsonPK = new JSONObject();
        jsonPK.put("competitorId", modelKompetitor.getCompetitorId());
        jsonPK.put("cdCustomer", modelKompetitor.getCdCustomer());
        jsonPK.put("cdSalesman", modelKompetitor.getCdSalesman());
        jsonPK.put("activityDate", modelKompetitor.getActivityDate());


        jsonObject.put("trnMCompetitorPK", jsonPK);
        jsonObject.put("activityType", modelKompetitor.getActivityType());
        jsonObject.put("activity", modelKompetitor.getCompactivity());
        jsonObject.put("dateUpdate", modelKompetitor.getDateUpdate());
        jsonObject.put("timeUpdate", modelKompetitor.getTimeUpdate());
        jsonObject.put("userUpdate", modelKompetitor.getUserUpdate());
        // uploadStatus is always sent as the string "0", whatever the model holds.
        jsonObject.put("uploadStatus", "0");

        // JSON and network exceptions propagate out of postData rather than being caught here.
        HttpResponse httpResponse = WSHelper.doPost(saveUrl, jsonObject);

        return httpResponse;

    }
}
