package com.lorrinor.eduol.constants;

import com.lorrinor.eduol.data.remote.ApiConstants;

/**
 * Web page addresses opened in the app's web views. They live under the API host; the callers
 * append the query values (dlId, account, the document URL).
 */
public class Config {

    /** Payment QR-code page; the caller appends dlId, then "&stuId=...". */
    public static final String URL_ORDER_ERWEIMA = ApiConstants.API_BASE_URL + "h5/order/qrcode.html?dlId=";

    /** Online viewer for Office documents; the caller appends the encoded document URL. */
    public static final String URL_EXCEL_PPT = ApiConstants.API_BASE_URL + "h5/officeView.html?src=";

    /** Change-password page. */
    public static final String URL_EDIT_PWD = ApiConstants.API_BASE_URL + "h5/editPwd.html";

    /** "Consult us" page; the caller appends dlId. */
    public static final String URL_CONSULT_OUR = ApiConstants.API_BASE_URL + "h5/consult.html?dlId=";

    /** "Get a class" page; the caller appends dlId, then "&account=...". */
    public static final String URL_LED_CLASS = ApiConstants.API_BASE_URL + "h5/ledClass.html?dlId=";
}
