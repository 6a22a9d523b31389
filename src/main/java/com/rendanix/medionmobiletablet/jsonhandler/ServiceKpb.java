/*
 * Downloads a product image, named by a server-relative path, into the local product folder and
 * reports the stored path through Utility.setImgPath. The path is set to an empty string whenever
 * nothing is saved. saveImage strips the leading directory with imgName and checks with
 * isInsideFolder that the resulting file stays under the product folder. It then fetches the file
 * over HTTP from the FTP base URL and copies it in 1024-byte chunks.
 */
package com.rendanix.medionmobiletablet.jsonhandler;

import android.content.Context;

import com.rendanix.medionmobiletablet.helper.Utility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class ServiceKpb {

    public void saveImage(String urlImg, Context context) {

        if (urlImg != null) {

            // Local paths and the "NONE" placeholder are not downloaded
            if (urlImg.startsWith("\\") || urlImg.startsWith("/") || urlImg.startsWith("C") || urlImg.equals("NONE")) {
                Utility.setImgPath("");
            } else {

                // Get product image's name
                String prodImg = imgName(urlImg);

                OutputStream ouput = null;
                InputStream inputStream = null;
                HttpClient httpClient = new DefaultHttpClient();

                try {

                    // Rejects names such as "../x.jpg" that resolve outside the product folder.
                    // The thrown IOException lands in the catch below, which clears the image
                    // path.
                    if (!isInsideFolder(Utility.getFolderProductPath(), prodImg)) {
                        throw new IOException("Image name outside product folder: " + prodImg);
                    }

                    HttpGet httpGet = new HttpGet((Utility.getUrlFtp(context) + urlImg));
                    HttpResponse response = httpClient.execute(httpGet);
                    inputStream = response.getEntity().getContent();
                    // An error page is not an image.
                    if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
                        throw new IOException("HTTP " + response.getStatusLine().getStatusCode());
                    }

                    Utility.getFolderProductPath();
                    ouput = new FileOutputStream(Utility.getFolderProductPath() + prodImg);

                } catch (IOException e) {
                    e.printStackTrace();
                    Utility.setImgPath("");
                    Utility.closeQuietly(inputStream);
                }

                byte[] buffer = new byte[1024];

                int length;
                boolean readFailed = false;

                // The output stream is non-null only when every step above succeeded, so any
                // earlier failure skips the copy.
                if (ouput != null) {
                    try {
                        // read returns -1 at end of stream, which ends the loop.
                        while ((length = inputStream.read(buffer)) > 0) {
                            ouput.write(buffer, 0, length); //writing to the local file
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        Utility.setImgPath("");
                        readFailed = true;
                    }

                    // The streams are closed even after a failed read. Close errors are only
                    // logged and do not clear the path.
                    try {
                        ouput.flush();
                        ouput.close();
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // The path is published only after a complete copy; a failed read leaves it
                    // empty.
                    if (!readFailed) {
                        Utility.setImgPath(Utility.getFolderProductPath() + prodImg);
                    }
                }
                // Releases the client's connections whether or not the download succeeded.
                httpClient.getConnectionManager().shutdown();
            }
        } else {
            Utility.setImgPath("");
        }
    }

    /**
     * Canonical paths resolve ".." and symbolic links. The trailing separator makes "/data/prod"
     * reject "/data/products/x", which shares the prefix but lies in a different folder.
     */
    private static boolean isInsideFolder(String folder, String name) throws IOException {
        String basePath = new File(folder).getCanonicalPath();
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        String targetPath = new File(folder + name).getCanonicalPath();
        return targetPath.startsWith(basePath);
    }

    public String imgName(String urlName) {// Returns the part of the path after the first '/'

        String imgName = "";
        int length = urlName.length();

        StringBuilder sb = new StringBuilder();

        if (length > 0) {
            for (int i = 0; i < length; i++) {
                sb.append(String.valueOf(urlName.charAt(i)));

                // The first time the builder ends in '/', its length is the index just past that
                // slash. For "img/b.jpg" that length is 4, which gives "b.jpg". If there is no '/'
                // at all, the loop ends and "" is returned.
                if (String.valueOf(sb).endsWith("/")) {
                    int countChar = sb.length();
                    StringBuilder stringBuilder = new StringBuilder();
                    return imgName = stringBuilder.append(urlName.substring(countChar, length)).toString();
                }
            }
        }
        return imgName;
    }
}
