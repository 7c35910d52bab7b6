// Stand-in for the AMap location SDK (com.amap.api.location), written for this project's callers.
package com.amap.api.location;

import android.location.Location;

/** A fix with its address parts; getErrorCode() is 0 when the fix is valid. */
public class AMapLocation extends Location {
    /** No location is known. */
    public static final int ERROR_CODE_FAILURE_LOCATION = 13;

    private String province = "";
    private String city = "";
    private String district = "";
    private int errorCode = 0;
    private String errorInfo = "success";

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
    }

    public String getProvince() { return province; }
    public void setProvince(String province) { this.province = province == null ? "" : province; }

    public String getCity() { return city; }
    public void setCity(String city) { this.city = city == null ? "" : city; }

    public String getDistrict() { return district; }
    public void setDistrict(String district) { this.district = district == null ? "" : district; }

    public int getErrorCode() { return errorCode; }
    public void setErrorCode(int errorCode) { this.errorCode = errorCode; }

    public String getErrorInfo() { return errorInfo; }
    public void setErrorInfo(String errorInfo) { this.errorInfo = errorInfo; }
}
