/*
 * Prepares storage locations when constructed, then loads the server URL from a config file. The
 * constructor sets urlPath, creates the image folders and publishes their paths through Utility
 * setters. createFileUrlConfig relies on urlPath being set, so the constructor must run first. It
 * copies the bundled asset into urlPath if the file is absent, reads it back and passes the text
 * to Utility.setUrl.
 */
package com.rendanix.medionmobiletablet.helper;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UrlHelper {

    private String urlFileName = "urlconfig.txt";
    private String urlPath = "";
    private Context mContext;

    public UrlHelper(Context context){
        mContext = context;
        String signFolderImg = "/Medion_IMG/Sign";
        String imgFolderNews = "/Medion_IMG/news/";
        String imgFolderCaptureDiag = "/Medion_IMG/capture_diagnosa/";
        String imgProductPath = "/Medion_IMG/product/";

        try {
            // getExternalFilesDir can return null when external storage is unavailable. Any
            // exception in this block sends control to the fallback below.
            urlPath = context.getExternalFilesDir(null).getPath() + "/";
            String urlImageNews = Environment.getExternalStorageDirectory().getPath() + imgFolderNews;
            String urlSignPath = Environment.getExternalStorageDirectory().getPath() + signFolderImg;
            String urlImageProduct = Environment.getExternalStorageDirectory().getPath() + imgProductPath ;
            String urlImgCaptureDiag = Environment.getExternalStorageDirectory().getPath() + imgFolderCaptureDiag;
            createImagePath(urlImageNews, urlImageProduct);
            createSignFolderImg(urlSignPath, urlImgCaptureDiag);
        } catch (Exception e) {
            // external storage unavailable: fall back to internal storage for the config file
            e.printStackTrace();
            // In the fallback only the config directory and the news folder move to internal
            // storage. The sign, product and capture folders still use the shared external storage
            // path.
            urlPath = context.getFilesDir().getPath() + "/";
            String urlImageNews = context.getFilesDir().getPath() + imgFolderNews;
            String urlSignPath = Environment.getExternalStorageDirectory().getPath() + signFolderImg;
            String urlImageProduct = Environment.getExternalStorageDirectory().getPath() + imgProductPath ;
            String urlImgCaptureDiag = Environment.getExternalStorageDirectory().getPath() + imgFolderCaptureDiag;
            createImagePath(urlImageNews, urlImageProduct);
            createSignFolderImg(urlSignPath, urlImgCaptureDiag);
        }
    }

    private boolean checkFile() {
        File urlFile = new File(urlPath + urlFileName);
        boolean isExist = urlFile.exists();
        return isExist;
    }

    /**
     * Copies only when the file is absent, so an existing config file is never overwritten. It
     * copies in 1024-byte chunks until read returns a count of zero or less.
     */
    public void copyUrlConfig() throws IOException {
        boolean checkUrlFile = checkFile();
        if(checkUrlFile == false) {
            InputStream urlAsset = mContext.getAssets().open(urlFileName);
            OutputStream dbSystem = new FileOutputStream(urlPath + urlFileName);
            byte[] buffer = new byte[1024];
            int length;
            while ((length = urlAsset.read(buffer)) > 0) {
                dbSystem.write(buffer, 0, length);
            }
            dbSystem.flush();
            dbSystem.close();
            urlAsset.close();
        } else {
            Log.e("Url Config", "Already exist");
        }

    }

    /**
     * A missing file or a read error is printed rather than thrown, so the method returns whatever
     * was read, possibly the empty string. Only an exception from close propagates.
     */
    private String getStringUrl() throws IOException {
        String urlConfig = "";
        File file = new File(urlPath + urlFileName);

        FileInputStream fin = null;
        try {
            fin = new FileInputStream(file);
            int i;
            while((i = fin.read()) != -1) {
                // Each byte becomes one char, so the text is not decoded with a charset. Any
                // trailing newline in the file stays in the URL.
                char abc = (char) i;
                urlConfig = urlConfig + abc;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        } finally {
            if (fin != null) {
                fin.close();
            }
        }
        return urlConfig;
    }

    /**
     * Both branches end by passing the file contents to Utility.setUrl. If copying throws, setUrl
     * is skipped for this call.
     */
    public void createFileUrlConfig() {
        boolean isExist = checkFile();
        if (isExist == true) {
            try {
                String urlMedion = getStringUrl();
                Utility.setUrl(urlMedion);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            try {
                copyUrlConfig();
                String urlMedion = getStringUrl();
                Utility.setUrl(urlMedion);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * mkdirs returns false when a folder already exists, so on every later run the "Could not
     * Created" branch is logged. The Utility paths are set the same way in both branches.
     */
    public void createImagePath(String url, String productPath) {

        File folder = new File(url);

        File folderProduct = new File(productPath);
        Boolean isProdFolder = folderProduct.mkdirs();

        Boolean isExist = folder.mkdirs();
        if (isExist == true && isProdFolder == true) {
            Log.e("Folder Image", "Has Been Created");
            Utility.setImgUrl(url);
            Utility.setFolderProductPath(productPath);
        } else {
            Log.e("Folder Image", "Could not Created");
            Utility.setImgUrl(url);
            Utility.setFolderProductPath(productPath);
        }
    }

    /**
     * The result of mkdirs only changes the log message. Both branches register the sign and
     * capture folder paths with Utility.
     */
    public void createSignFolderImg(String url, String urlCaptureDiag) {
        File folder = new File(url);
        File folderCapture = new File(urlCaptureDiag);
        Boolean isExist = folder.mkdirs();
        Boolean isFolderCaptureExist = folderCapture.mkdirs();
        if(isExist == true && isFolderCaptureExist == true) {
            Log.e("Folder Image", "Has Been Created");
            Utility.setSignImgFolderPath(url);
            Utility.setFolderImgCaptureDiagnosa(urlCaptureDiag);
        } else {
            Log.e("Folder Image", "Could not Created");
            Utility.setSignImgFolderPath(url);
            Utility.setFolderImgCaptureDiagnosa(urlCaptureDiag);
        }
    }

}
