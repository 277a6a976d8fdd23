/*
 * Holds the service base addresses; API_BASE_URL is read from the eduol.api.base system property
 * when the class initializes.
 */
package com.lorrinor.eduol.data.remote;

public class ApiConstants {

    public static final String API_BASE_URL = System.getProperty("eduol.api.base", "https://api.studyapp.example/");

    public static final String API_IMG_BASE_URL = "https://img.studyapp.example/";

    public static final String URL_TAG = "";

}
