/*
 * Holds app-wide session state in static fields and supplies helpers for numbers, dates and
 * images. Screens call the setters, and later code reads the same values through the getters; a
 * value read before any setter runs is null, false or 0. The number helpers work in pairs.
 * getDecimalFormatter and formatDecimal write amounts with '.' grouping and ',' decimals,
 * optionally behind "Rp. ", and the clear* methods turn such text back into plain parseable
 * digits. The date helpers convert between "dd/MM/yyyy" and "yyyy/MM/dd" or stamp the current
 * time, and storeImage writes a content image to a file as JPEG.
 */
package com.rendanix.medionmobiletablet.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.widget.TextView;

import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.model.ModelCustomeMarketCL;
import com.rendanix.medionmobiletablet.model.ModelCustomerCL;
import com.rendanix.medionmobiletablet.model.ModelDiagnosa1;
import com.rendanix.medionmobiletablet.model.ModelDiagnosa2;
import com.rendanix.medionmobiletablet.model.ModelDiagnosa3;
import com.rendanix.medionmobiletablet.model.ModelDiagnosa4;
import com.rendanix.medionmobiletablet.model.ModelIkpp;
import com.rendanix.medionmobiletablet.model.ModelVaccine;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

/**
 * Only static members apart from imgtempPath, so every caller in the process shares one copy of
 * each value until a setter replaces it.
 */
public class Utility {
    
    private static String userpassword;
    private static String imgNewsPath;
    private static String statusPending;
    private static String pendingDocNumber, typeRute, todayDate;
    private static String msgStatus;  
    private static boolean isFirstTime;
    /**
     * Starts at 0, so code that reads the route index before any setActiveRouteIndex call gets 0.
     */
    private static int activeRouteIndex = 0;
    private static String activeUserId, activeUserCode, activeVehicle, activeVehicleCode, activeCustomerCode, activeCustomerName, activeBranchId, activeSalesmanCode, activeSalesmanName;
    private static String notify1, notify2, serviceSales, servicePayment, serviceTechnical;
    private static int apprRetryCount;
    private static int kunjRetryCount;
    private static int penjRetryCount;    
    /**
     * Built on first use by getDecimalFormatter; every formatting method reaches it through that
     * getter rather than reading it directly.
     */
    private static DecimalFormat formatter;
    /**
     * Defaults to false until setUsingDB is called.
     */
    private static boolean isUsingDB=false;

    public static boolean isUsingDB() {
        return isUsingDB;
    }

    public static void setUsingDB(boolean isUsingDB) {
        Utility.isUsingDB = isUsingDB;
    }

    /**
     * Turns on both automatic time and automatic time zone if either is off. If a setting cannot
     * be found, the exception is logged and neither value is written. Both keys live in the
     * global table, which only an app holding WRITE_SECURE_SETTINGS may write; without it the
     * SecurityException is logged and nothing is written.
     */
    public static void forceAutoDateTime(Context context) {
        try {
            /* Set Auto Time  */
            if ((android.provider.Settings.System.getInt(context.getContentResolver(), Settings.System.AUTO_TIME) == 0) ||
                    (android.provider.Settings.System.getInt(context.getContentResolver(), Settings.Global.AUTO_TIME_ZONE) == 0)) {
                Settings.Global.putInt(context.getContentResolver(), Settings.Global.AUTO_TIME, 1);
                Settings.Global.putInt(context.getContentResolver(), Settings.Global.AUTO_TIME_ZONE, 1);
            }

        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    public static File[] getImageFiles() {
        return imageFiles;
    }

    public static void setImageFiles(File[] imageFiles) {
        Utility.imageFiles = imageFiles;
    }

    public static double calculateDouble(double val)
    {
        // new BigDecimal(double) keeps the exact binary value of the double. 3.14159 becomes 3.14,
        // but 2.675 is stored as 2.67499999… and so rounds to 2.67.
        BigDecimal b = new BigDecimal(val);
        return b.setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    public static int getMaxretry() {
        return maxRetry;
    }
    
    private static String gejalaKlinis;
    /**
     * A fixed limit of 3 exposed by getMaxretry; the three retry counters above are plain ints
     * that nothing here checks against it.
     */
    private static final int maxRetry = 3;
    private static ModelDiagnosa1 modelDiagnosa1;
    private static ModelDiagnosa2 modelDiagnosa2;
    private static ModelIkpp modelIkpp;
    private static List<ModelDiagnosa3> listModelDiagnosa3;
    private static List<ModelDiagnosa4> listModelDiagnosa4;
	private static boolean isExit = false;
	private static Vector<ModelVaccine> vVaksin; 
    private static ModelCustomerCL modelcustcl;
    private static String imgUrl;
    private static String imgPath;
    private static String imgProdUrl;
    private static String folderProductPath,signImgFolderPath;
	private static String folderImgCaptureDiagnosa;
	private static File[] imageFiles;
    private static String infoNewVersiApp;

    private static String kmAwal;
    private static String ppsCustomer;
    private static String ppsCustomerType;
    private static boolean ppsPremixMandatory;
    private static String ppsPremix;
    private static String ppsStatus;
    private static String ppsTahun;
    private static String ppsBulan;

    private static String custNpwp, custNik, custNpwpNik;

    private static String folderKpbPath;

    public static int getApprRetryCount() {
		return apprRetryCount;
	}
	public static int getKunjRetryCount() {
		return kunjRetryCount;
	}
	public static int getPenjRetryCount() {
		return penjRetryCount;
	}
	public static void setApprRetryCount(int apprRetryCount) {
		Utility.apprRetryCount = apprRetryCount;
	}
	public static void setKunjRetryCount(int kunjRetryCount) {
		Utility.kunjRetryCount = kunjRetryCount;
	}
	public static void setPenjRetryCount(int penjRetryCount) {
		Utility.penjRetryCount = penjRetryCount;
	}
	public static String getInfoNewVersiApp() {
		return infoNewVersiApp;
	}
	public static void setInfoNewVersiApp(String infoNewVersiApp) {
		Utility.infoNewVersiApp = infoNewVersiApp;
	}
	public static String getActiveSalesmanCode() {
		return activeSalesmanCode;
	}
	public static void setActiveSalesmanCode(String activeSalesmanCode) {
		Utility.activeSalesmanCode = activeSalesmanCode;
	}
	public static String getActiveSalesmanName() {
		return activeSalesmanName;
	}
	public static void setActiveSalesmanName(String activeSalesmanName) {
		Utility.activeSalesmanName = activeSalesmanName;
	}
	public static String getActiveBranchName() {
		return activeBranchName;
	}
	public static void setActiveBranchName(String activeBranchName) {
		Utility.activeBranchName = activeBranchName;
	}
	public static boolean isPendingKunjunganRunning() {
		return isPendingKunjunganRunning;
	}
	public static void setPendingKunjunganRunning(boolean isPendingKunjunganRunning) {
		Utility.isPendingKunjunganRunning = isPendingKunjunganRunning;
	}
	public static String getImgProdUrl() {
		return imgProdUrl;
	}
	public static void setImgProdUrl(String imgProdUrl) {
		Utility.imgProdUrl = imgProdUrl;
	}
	/**
	 * This pair and getFolderImgCaptureDiagnosa/setFolderImgCaptureDiagnosa share one field, so a
	 * write through either setter shows in both getters.
	 */
	public static String getFolderImgCaptureDiagnosaPath() {
		return folderImgCaptureDiagnosa;
	}
	public static void setFolderImgCaptureDiagnosaPath(
			String folderImgCaptureDiagnosaPath) {
		Utility.folderImgCaptureDiagnosa = folderImgCaptureDiagnosaPath;
	}
	public static String getFolderImgCaptureDiagnosa() {
		return folderImgCaptureDiagnosa;
	}
	public static void setFolderImgCaptureDiagnosa(String folderImgCaptureDiagnosa) {
		Utility.folderImgCaptureDiagnosa = folderImgCaptureDiagnosa;
	}
	public static String getFolderProductPath() {
		return folderProductPath;
	}
	public static void setFolderProductPath(String folderProductPath) {
		Utility.folderProductPath = folderProductPath;
	}
	public static String getSignImgFolderPath() {
		return signImgFolderPath;
	}
	public static void setSignImgFolderPath(String signImgFolderPath) {
		Utility.signImgFolderPath = signImgFolderPath;
	}
	public static String getStatusPending() {
		return statusPending;
	}
	public static void setStatusPending(String statusPending) {
		Utility.statusPending = statusPending;
	}
	public static String getImgNewsPath() {
		return imgNewsPath;
	}
	public static void setImgNewsPath(String imgNewsPath) {
		Utility.imgNewsPath = imgNewsPath;
	}
	public static String getUrlFtp(Context context) {
		// Reads the string resource on every call; nothing is cached.
		return context.getResources().getString(R.string.ftp_ip);
	}
	private static String activeBranchName;
    private static boolean isPendingKunjunganRunning=false;
    
    public static double getDoubleFromTextView(TextView txt)
    {
    	// clearDecimalFormat already drops the '.' grouping and turns ',' into '.', so "1.234,56"
    	// becomes "1234.56" and parses to 1234.56.
    	String temp = clearDecimalFormat(txt.getText().toString());
    	return Double.parseDouble(temp.replace(",", "."));
    }

    public static double getDoubleFromStringFormatted(String strAmount)
    {
        // Only dot-grouped, comma-decimal digits are accepted. A "Rp. " prefix or any other stray
        // character makes parseDouble throw NumberFormatException.
        return Double.parseDouble(clearDecimalFormat(strAmount));
    }

    public static String clearDecimalFormatAndIDR(String value)
    {
        // Undoes getIDRCurrencyFormat: "Rp. 1.500.000" becomes "1500000". A ',' decimal is kept as
        // is, so the result may still need clearDecimalFormat.
        String temp = value.replace("Rp. ","");
        temp=temp.replace(".","");
        return temp;
    }

    public static String clearDecimalFormat(String value)
    {
        // The dots must be removed before ',' becomes '.'. In the other order, the new decimal
        // point would be stripped too. For example, "1.234,5" becomes "1234.5".
        String temp = value.replace(".","");
        temp=temp.replace(',','.');
        return temp;
    }

    private static DecimalFormat getDecimalFormatter() {
        // Lazily created and cached, so every caller shares the same instance and the same
        // separator symbols.
        if(formatter == null) {
            formatter = (DecimalFormat) NumberFormat.getInstance(new Locale("en_US"));
            DecimalFormatSymbols symbols = formatter.getDecimalFormatSymbols();
            // The symbols are swapped from the usual en-US style: ',' marks decimals and '.'
            // groups thousands. For example, 1234.5 formats as "1.234,5".
            symbols.setDecimalSeparator(',');
            symbols.setGroupingSeparator('.');
            formatter.setDecimalFormatSymbols(symbols);
        }
        return formatter;
    }

    public static String formatDecimalFromDouble(double value) {
        DecimalFormat decFormat = getDecimalFormatter();
        // The BigDecimal round trip hands back the same double, so the output depends only on the
        // shared formatter's grouping and fraction rules.
        BigDecimal bgAmount = new BigDecimal(value);
        return decFormat.format(bgAmount.doubleValue());
    }
    
    public static String clearEksponen(double dblAMount)
    {
        // Going through the formatter avoids the exponent form that Double.toString uses for large
        // values. For example, 12345678.9 formats as "12.345.678,9" and then becomes "12345678.9"
        // instead of "1.23456789E7". Fraction digits beyond what the formatter keeps are rounded
        // away.
        String temp = formatDecimalFromDouble(dblAMount);
    	temp = temp.replace(".", "");
    	temp = temp.replace(",", ".");
    	return temp;
    }

    public static String clearEksponenDoubleString(String strAmount)
    {
        // strAmount must be something Double.parseDouble accepts; otherwise NumberFormatException
        // is thrown before any formatting.
        String temp = formatDecimalFromDouble(Double.parseDouble(strAmount));
        temp = temp.replace(".", "");
        temp = temp.replace(",", ".");
        return temp;
    }
    
    public static String clearEksponen(String strAMount)
    {
        // formatDecimal rounds to a whole number and emits only '.' separators, so the ','
        // replacement finds nothing. For example, "1234.56" gives "1.235" and then "1235".
        String temp = formatDecimal(strAMount);
    	temp = temp.replace(".", "");
    	temp = temp.replace(",", ".");
    	return temp;
    }

    public static String formatDecimal_l(String sDbl){
        DecimalFormat decFormat = getDecimalFormatter();
        // Accepts any BigDecimal string, including exponent forms such as "1E3". Malformed or
        // empty text throws NumberFormatException.
        BigDecimal bgAmount = new BigDecimal(sDbl);
        String formatted = decFormat.format(bgAmount.doubleValue());
        return formatted;
    }

    // Rounds to a whole number and inserts '.' as thousands separator
    public static String formatDecimal(String sDbl){
    	// An empty or non-numeric string throws NumberFormatException here.
    	double input = new BigDecimal(sDbl).doubleValue();
    	
        // Math.round rounds halves toward positive infinity, so 2.5 gives 3 but -2.5 gives -2.
        double myNumber = Math.round(input);

        String myNumberString = Double.toString(myNumber);
        // "%.0f" prints the whole number without exponent or grouping, giving the raw digits (with
        // any minus sign) that the loop below groups.
        myNumberString = String.format("%.0f", myNumber);
        String myResultString = "";
        Integer length = myNumberString.length() - 1;
        // Walks the characters from the right and prepends each one. After the 3rd, 6th, 9th, 12th
        // and 15th character it prepends a '.', so 1234567 builds "567", then ".567", then
        // "234.567", and ends as "1.234.567". Numbers longer than 18 characters get no further
        // dots.
        for (int i = 0; i < length + 1; i++) {
            String charString = myNumberString.substring(length - i, length - i + 1);
            myResultString = charString + myResultString;
            if (i == 2) { 
            	myResultString = "." + myResultString; } 
            if (i == 5) {
            	myResultString = "." + myResultString; }
            if (i == 8) { 
            	myResultString = "." + myResultString; }  
            if (i == 11) { 
            	myResultString = "." + myResultString; }  
            if (i == 14) {
            	myResultString = "." + myResultString; }    
        }
        myResultString = myResultString.trim();
        // When the digit count is a multiple of three, a dot lands in front. For example, "123"
        // becomes ".123" in the loop and is trimmed back to "123" here.
        if(myResultString.substring(0, 1).equals("."))
        	myResultString = myResultString.substring(1, myResultString.length());
        // For negatives the sign can end up in front of a dot. For example, "-123" builds "-.123",
        // which this line turns back into "-123".
        myResultString = myResultString.replace("-.", "-");
        return myResultString;
    }



    public static String getIDRCurrencyFormat(String strAmount){
        DecimalFormat decFormat = getDecimalFormatter();
        BigDecimal bgAmount = new BigDecimal(strAmount);
        // longValue drops the fraction toward zero, so "1500000.75" gives "Rp. 1.500.000".
        // clearDecimalFormatAndIDR strips exactly this prefix.
        String formatted =  "Rp. " + decFormat.format(bgAmount.longValue());
        return formatted;
    }
	public static String getTypeRute() {
        return typeRute;
    }
    public static void setTypeRute(String typeRute) {
        Utility.typeRute = typeRute;
    }


    public static String getPendingDocNumber() {
        return pendingDocNumber;
    }

    public static void setPendingDocNumber(String custId) {
        Utility.pendingDocNumber = custId;
    }

    public static String getMsgStatus() {
        return msgStatus;
    }
    public static void setMsgStatus(String msgStatus) {
        Utility.msgStatus = msgStatus;
    }

    public static String getImgPath() {
        return imgPath;
    }
    public static void setImgPath(String imgPath) {
        Utility.imgPath = imgPath;
    }
    public static String getImgUrl() {
        return imgUrl;
    }
    public static void setImgUrl(String imgUrl) {
        Utility.imgUrl = imgUrl;
    }
    /**
     * These formatter fields are single shared instances and are lenient, as SimpleDateFormat is
     * by default, so an out-of-range day rolls into the following month instead of failing to
     * parse.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy",java.util.Locale.getDefault());
    public static SimpleDateFormat getDateformat() {
		return dateFormat;
	}
    
    private static final SimpleDateFormat dateFormatYearFirst = new SimpleDateFormat("yyyy/MM/dd",java.util.Locale.getDefault());
    public static SimpleDateFormat getDateformatyearfirst() {
		return dateFormatYearFirst;
	}
    public static String getDateyearfirst(String strDate){
    	String strdate = null;
    	try {			
			// Parses "dd/MM/yyyy" and re-emits the same date as "yyyy/MM/dd".
			strdate =dateFormatYearFirst.format(dateFormat.parse(strDate));
			
		} catch (ParseException e) {
			// On unparsable input the error is only logged, and the method returns null.
			e.printStackTrace();
		}
    	return strdate;
    }
    
    public static String convertDateYearFirst(String strDate){
    	String strdate = null;
    	try {			
			// The reverse of getDateyearfirst: reads "yyyy/MM/dd" and writes "dd/MM/yyyy". It also
			// returns null on a parse failure.
			strdate =dateFormat.format(dateFormatYearFirst.parse(strDate));
			
		} catch (ParseException e) {
			e.printStackTrace();
		}
    	return strdate;
    }
    
    private static boolean isExitDiagnosa = false;

    public static boolean isExitDiagnosa() {
		return isExitDiagnosa;
	}

	public static void setExitDiagnosa(boolean isExitDiagnosa) {
		Utility.isExitDiagnosa = isExitDiagnosa;
	}
	public static boolean isFirstTime() {
        return isFirstTime;
    }
    public static void setFirstTime(boolean isFirstTime) {
        Utility.isFirstTime = isFirstTime;
    }
    private static String url;


    /**
     * Closes a stream once it has been read. A null stream is skipped, and a failed close is only
     * logged.
     */
    public static void closeQuietly(Closeable stream) {
        if (stream == null) {
            return;
        }
        try {
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static String getUrl() {
        return url;
    }
    public static void setUrl(String url) {
        Utility.url = url;
    }

    private static final SimpleDateFormat dateFromatWithoutSlash = new SimpleDateFormat("ddMMyyyy",java.util.Locale.getDefault());

    public static String getDateFromatWithoutSlash() {
        // Formats the current moment each call, for example as day, month and four-digit year run
        // together with no separators.
        return dateFromatWithoutSlash.format(new Date());
    }

    private static final SimpleDateFormat dateFromatWithoutSlash2 = new SimpleDateFormat("ddMMyy",java.util.Locale.getDefault());

    public static String getDateFromatWithoutSlash2() {
        return dateFromatWithoutSlash2.format(new Date());
    }

    private static final SimpleDateFormat dateFromatYYMMDD = new SimpleDateFormat("yyMMdd",java.util.Locale.getDefault());

    public static String getDateFromatYYMMDD() {
        return dateFromatYYMMDD.format(new Date());
    }

    public static void setTodayDate(String date) {
        todayDate = date;
    }

    public static String getTodayDate() {
        String s = null;
        // A date stored with setTodayDate takes precedence over the clock. Setting it back to null
        // restores the current date in "dd/MM/yyyy".
        if(todayDate!=null) {
            Log.d("today",todayDate);
            s = todayDate;
        }
        else {
            s = dateFormat.format(new Date());
        }
        return s;
    }

    public static ModelDiagnosa2 getModelDiagnosa2() {
		return modelDiagnosa2;
	}
	public static List<ModelDiagnosa3> getModelDiagnosa3() {
		return listModelDiagnosa3;
	}
    public static void setModelDiagnosa3(List<ModelDiagnosa3> listModelDiagnosa3) {
        Utility.listModelDiagnosa3 = listModelDiagnosa3;
    }
	public static List<ModelDiagnosa4> getModelDiagnosa4() {
		return listModelDiagnosa4;
	}
	public static String getGejalaKlinis() {
		return gejalaKlinis;
	}
	public static void setModelDiagnosa2(ModelDiagnosa2 modelDiagnosa2) {
		Utility.modelDiagnosa2 = modelDiagnosa2;
	}
	public static void setModelDiagnosa4(List<ModelDiagnosa4> listModelDiagnosa4) {
		Utility.listModelDiagnosa4 = listModelDiagnosa4;
	}
	public static void setGejalaKlinis(String gejalaKlinis) {
		Utility.gejalaKlinis = gejalaKlinis;
	}

	
	public static ModelDiagnosa1 getModelDiagnosa1() {
		return modelDiagnosa1;
	}
	public static void setModelDiagnosa1(ModelDiagnosa1 modelDiagnosa1) {
		Utility.modelDiagnosa1 = modelDiagnosa1;
	}
	public static ModelIkpp getModelIkpp() {
		return modelIkpp;
	}
	public static void setModelIkpp(ModelIkpp modelIkpp) {
		Utility.modelIkpp = modelIkpp;
	}
  

	public static boolean isExit() {
		return isExit;
	}
	public static void setExit(boolean isExit) {
		Utility.isExit = isExit;
	}
	public static String getActiveCustomerCode() {
		return activeCustomerCode;
	}
	public static void setActiveCustomerCode(String activeCustomerCode) {
		Utility.activeCustomerCode = activeCustomerCode;
	}
	public static int getActiveRouteIndex() {
		return activeRouteIndex;
	}
	public static void setActiveRouteIndex(int activeRouteIndex) {
		Utility.activeRouteIndex = activeRouteIndex;
	}
	
	private static final int listItemBerita1 = R.drawable.berita_item_light;
	private static final int listItemBerita2 = R.drawable.berita_item;
	public static int getListitemberita1() {
		return listItemBerita1;
	}
	public static int getListitemberita2() {
		return listItemBerita2;
	}
	private static final int listItem1 = R.drawable.list_item_1;
	private static final int listItem2 = R.drawable.list_item_2;
	public static int getListItem1() {
		return listItem1;
	}
	public static int getListItem2() {
		return listItem2;
	}
	
	private static final int listItemBottom1 = R.drawable.list_item_bottom_1;
	private static final int listItemBottom2 = R.drawable.list_item_bottom_2;
	public static int getListItemBottom1() {
		return listItemBottom1;
	}
	public static int getListItemBottom2() {
		return listItemBottom2;
	}
	public static String getActiveUserId() {
		return activeUserId;
	}
	public static void setActiveUserId(String activeUserId) {
		Utility.activeUserId = activeUserId;
	}
	public static String getActiveUserCode() {
		return activeUserCode;
	}
	public static void setActiveUserCode(String activeUserCode) {
		Utility.activeUserCode = activeUserCode;
	}
	public static void setActiveBranchId(String activeBranchId) {
		Utility.activeBranchId = activeBranchId;
	}
	public static String getActiveBranchId() {
		return activeBranchId;
	}
	 
	 
	public static String getActiveCustomerName() {
		return activeCustomerName;
	}
	public static void setActiveCustomerName(String activeCustomerName) {
		Utility.activeCustomerName = activeCustomerName;
	}
	public static String getActiveVehicle() {
		return activeVehicle;
	}
	public static void setActiveVehicle(String activeVehicle) {
		Utility.activeVehicle = activeVehicle;
	}
	 
	
	
	
	
	
	public static String getActiveVehicleCode() {
		return activeVehicleCode;
	}
	public static void setActiveVehicleCode(String activeVehicleCode) {
		Utility.activeVehicleCode = activeVehicleCode;
	}
	public static Vector<ModelVaccine> getvVaksin() {
		return vVaksin;
	}
	public static void setvVaksin(Vector<ModelVaccine> vVaksin) {
		Utility.vVaksin = vVaksin;
	}
	public static String getDatewithtime()
    {
        // Builds a new formatter on every call, unlike the shared static formatters used by the
        // other time helpers.
        SimpleDateFormat dateWithTime = new SimpleDateFormat("dd/MM/yyyy HH:mm", java.util.Locale.getDefault());
        return dateWithTime.format(new Date());
    }
	 
	
	private static final SimpleDateFormat time = new SimpleDateFormat("HH:mm",java.util.Locale.getDefault());
    public static String getTime()
    {
        return time.format(new Date());
    }
    
    private static final SimpleDateFormat timeVisit = new SimpleDateFormat("HH:mm:ss",java.util.Locale.getDefault());
    public static String getTimeVisit()
    {
        return timeVisit.format(new Date());
    }
    
    /**
     * The only instance field in the class, so this path is reachable only through a Utility
     * object, and each object holds its own value.
     */
    private String imgtempPath;
    
    public String getImgtempPath() {
		return imgtempPath;
	}
	public void setImgtempPath(String imgtempPath) {
		this.imgtempPath = imgtempPath;
	}
	
	public static ModelCustomerCL getModelcustcl() {
		return modelcustcl;
	}
	public static void setModelcustcl(ModelCustomerCL modelcustcl) {
		Utility.modelcustcl = modelcustcl;
	}	
	
	public static void storeImage(Context mContext, Uri imageLoc, File imageDir) {
        try {
            //compress capture image file
            Bitmap bm = MediaStore.Images.Media.getBitmap( mContext.getContentResolver(), imageLoc );
            // imageDir is used as the target file itself. A missing parent directory surfaces as
            // FileNotFoundException and is only logged.
            FileOutputStream out = new FileOutputStream(imageDir);
            try {
                // JPEG at quality 100, the encoder's highest setting. The bitmap can be recycled
                // right after, because compress has already written its bytes to the stream.
                bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
                bm.recycle();
                out.flush();
            } finally {
                // The finally block closes the stream even if compress or flush throws, and the
                // exception still reaches the catches below.
                out.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            // Every failure is logged and swallowed, and the method returns nothing, so callers
            // cannot tell whether the file was written.
            e.printStackTrace();
        }
    }

    public static String getKmAwal() {
        return kmAwal;
    }

    public static void setKmAwal(String kmAwal) {
        Utility.kmAwal = kmAwal;
    }

    public static String getPpsCustomer() {
        return ppsCustomer;
    }

    public static void setPpsCustomer(String ppsCustomer) {
        Utility.ppsCustomer = ppsCustomer;
    }

    public static String getPpsCustomerType() {
        return ppsCustomerType;
    }

    public static void setPpsCustomerType(String ppsCustomerType) {
        Utility.ppsCustomerType = ppsCustomerType;
    }

    public static boolean isPpsPremixMandatory() {
        return ppsPremixMandatory;
    }

    public static void setPpsPremixMandatory(boolean ppsPremixMandatory) {
        Utility.ppsPremixMandatory = ppsPremixMandatory;
    }

    public static String getPpsPremix() {
        return ppsPremix;
    }

    public static void setPpsPremix(String ppsPremix) {
        Utility.ppsPremix = ppsPremix;
    }

    public static String getPpsStatus() {
        return ppsStatus;
    }

    public static void setPpsStatus(String ppsStatus) {
        Utility.ppsStatus = ppsStatus;
    }

    public static String getPpsTahun() {
        return ppsTahun;
    }

    public static void setPpsTahun(String ppsTahun) {
        Utility.ppsTahun = ppsTahun;
    }

    public static String getPpsBulan() {
        return ppsBulan;
    }

    public static void setPpsBulan(String ppsBulan) {
        Utility.ppsBulan = ppsBulan;
    }

    public static String getCustNpwp() {
        return custNpwp;
    }

    public static void setCustNpwp(String custNpwp) {
        Utility.custNpwp = custNpwp;
    }

    public static String getCustNik() {
        return custNik;
    }

    public static void setCustNik(String custNik) {
        Utility.custNik = custNik;
    }

    public static String getCustNpwpNik() {
        return custNpwpNik;
    }

    public static void setCustNpwpNik(String custNpwpNik) {
        Utility.custNpwpNik = custNpwpNik;
    }

    public static String getFolderKpbPath() {
        return folderKpbPath;
    }

    public static void setFolderKpbPath(String folderKpbPath) {
        Utility.folderKpbPath = folderKpbPath;
    }



    private static String StrTest;
    public static String getStrTest() {
        return StrTest;
    }
    public static void setStrTest(String strTest) {
        StrTest = strTest;
    }

    public static String getNotify1() {
        return notify1;
    }

    public static void setNotify1(String notify1) {
        Utility.notify1 = notify1;
    }

    public static String getNotify2() {
        return notify2;
    }

    public static void setNotify2(String notify2) {
        Utility.notify2 = notify2;
    }

    public static String getServiceSales() {
        return serviceSales;
    }

    public static void setServiceSales(String serviceSales) {
        Utility.serviceSales = serviceSales;
    }

    public static String getServicePayment() {
        return servicePayment;
    }

    public static void setServicePayment(String servicePayment) {
        Utility.servicePayment = servicePayment;
    }

    public static String getServiceTechnical() {
        return serviceTechnical;
    }

    public static void setServiceTechnical(String serviceTechnical) {
        Utility.serviceTechnical = serviceTechnical;
    }

    public static String getUserpassword() {
        return userpassword;
    }

    public static void setUserpassword(String userpassword) {
        Utility.userpassword = userpassword;
    }

    private static Vector <ModelCustomeMarketCL> vmodelcustmarketcl;

    public static Vector<ModelCustomeMarketCL> getVmodelcustmarketcl() {
        return vmodelcustmarketcl;
    }

    public static void setVmodelcustmarketcl(Vector<ModelCustomeMarketCL> vmodelcustmarketcl) {
        Utility.vmodelcustmarketcl = vmodelcustmarketcl;
    }

}
