package com.rendanix.medionmobiletablet.model;

/**
 * One local VISIT row ("Mulai" or "Selesai") as DaoVisit writes it. Coordinates are kept as the
 * strings the caller passes.
 */
public class ModelVisit {
    private String date, custCode, salesCode, type, lat, lon, routeType;

    /**
     * The customer code comes before the salesman code, as every caller passes them.
     */
    public ModelVisit(String date, String custCode, String salesCode, String type, String lat, String lon, String routeType) {
        this.date = date;
        this.custCode = custCode;
        this.salesCode = salesCode;
        this.type = type;
        this.lat = lat;
        this.lon = lon;
        this.routeType = routeType;
    }

    public String getDate() {
        return date;
    }

    public String getCustCode() {
        return custCode;
    }

    public String getSalesCode() {
        return salesCode;
    }

    public String getType() {
        return type;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public String getRouteType() {
        return routeType;
    }
}
