/*
 * Handles the login endpoints. getResultLogin sends the app version, salesman code and password in
 * a GET URL and parses the user list from the JSON reply. putUserLoginDate sends a user record
 * back as a JSON PUT. The GET side swallows errors and returns an empty vector, while the PUT side
 * throws them to the caller.
 */
package com.rendanix.medionmobiletablet.jsonhandler;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.helper.WSHelper;
import com.rendanix.medionmobiletablet.model.ModelLoginUser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.List;
import java.util.Vector;

import org.apache.http.HttpResponse;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceLogin {


    public Vector<ModelLoginUser> getResultLogin(String cdSalesman, String pass, Context context, String strVersionApp) {

        String urlGet = context.getResources().getString(R.string.url_login);
        String wsUrl = Utility.getUrl() + urlGet;
        String cdSales = "";
        String cdPass = "";
        String strVer = "";

        // UTF-8 is supported on every Java platform, so this catch is not expected to run. If it
        // did, the fields would stay empty strings.
        try {
            cdSales = URLEncoder.encode(cdSalesman, "UTF-8");
            cdPass = URLEncoder.encode(pass, "UTF-8");
            strVer = URLEncoder.encode(strVersionApp, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // URLEncoder turns commas inside the values into %2C, so the literal commas here are the
        // only separators. For example, version "1.2", salesman "S1" and password "a,b" give
        // "1.2,S1,a%2Cb".
        String url = wsUrl + strVer + "," + cdSales + "," + cdPass;
        // The vector starts empty rather than null, so an empty result covers both a failed
        // request and a reply with no users.
        Vector<ModelLoginUser> loginVector = new Vector<>();

        InputStream source = WSHelper.retrieveStream(url);
        System.out.println("source = " + source);

        final Gson gson = new Gson();
        Type type = new TypeToken<List<ModelLoginUser>>() {
        }.getType();

        try {
            // A null source makes the reader constructor throw, and the catch only logs it.
            Reader reader = new InputStreamReader(source);
            List<ModelLoginUser> loginList = gson.fromJson(reader, type);
            loginVector.addAll(loginList);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Utility.closeQuietly(source);
        }

        return loginVector;
    }

    public HttpResponse putUserLoginDate(ModelLoginUser modelLoginUser, Context context) throws JSONException, IOException {

        String url_post = context.getResources().getString(R.string.url_post_user_log);
        String saveUrl = Utility.getUrl() + url_post;

        HttpResponse httpResponse;

        JSONObject jsonObject = new JSONObject();
        JSONObject jsonPK = new JSONObject();

        // getMstMUserPK must be non-null, since its two codes form the nested mstMUserPK key
        // object.
        jsonPK.put("cdUser", modelLoginUser.getMstMUserPK().getCdUser());
        jsonPK.put("cdSalesman", modelLoginUser.getMstMUserPK().getCdSalesman());

        jsonObject.put("mstMUserPK", jsonPK);
        jsonObject.put("username", modelLoginUser.getUsername());
        jsonObject.put("userPassword", modelLoginUser.getUserPassword());
        jsonObject.put("salesmanName", modelLoginUser.getSalesmanName());
        jsonObject.put("cdBranch", modelLoginUser.getCdBranch());
        jsonObject.put("branchName", modelLoginUser.getBranchName());
        jsonObject.put("userLastUpdate", modelLoginUser.getUserLastUpdate());
        jsonObject.put("dateLastUpdate", modelLoginUser.getDateLastUpdate());
        jsonObject.put("timeLastUpdate", modelLoginUser.getTimeLastUpdate());

        // JSON and I/O exceptions propagate to the caller, and the raw response is returned
        // without checking its status.
        httpResponse = WSHelper.doPut(saveUrl, jsonObject);

        return httpResponse;

    }
}
