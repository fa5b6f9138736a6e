package com.renralia;

/**
 * The app's settings: where its API is, the API key, and the names under which it keeps its
 * preferences.
 */
public class StringConstants {

    /** The API that every screen posts to: here the stand-in (stubs/) on this machine's loopback. */
    public static String mainUrl = "http://127.0.0.1:8790/api";
    public static String apikey = "renralia-standin-key";

    public static String prefMySharedPreference = "RenraliaPrefs";

    public static String prefUserID = "user_id";
    public static String prefUsername = "user_name";
    public static String prefEmail = "user_email";
    public static String prefMobileno = "user_mobileno";
    public static String prefgender = "user_gender";
    public static String prefImage = "user_image";
    public static String prefImageVersion = "user_image_version";
    public static String username = "login_username";
    public static String password = "login_password";
    public static String prefUpiName = "upi_name";
    public static String prefUpiId = "upi_id";
    public static String prefNotification = "notification";
    public static String prefLanguageId = "language_id";
    public static String prefLanguageName = "language_name";
    public static String prefHelpName = "help_name";
    public static String prefHelpImage = "help_image";
}
