package org.cylalio.vdmabeacons;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "org.cylalio.vdmabeacons";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "live";
  public static final int VERSION_CODE = 3;
  public static final String VERSION_NAME = "2.1";
  public static final boolean LOG_TRACKING_ENABLED = true;
  public static final boolean TRACKING_ENABLED = true;
  public static final String API_KEY = "YOUR_API_KEY";
  public static final String API_VERSION_PATH = "/v1";
  public static final String APP_DATA_PATH = "/release/fair_app.json";
  public static final String BASE_URL = "http://content-cms.example/api";
  public static final String NOTIFICATION_AZURE_HubListenConnectionString = "Endpoint=sb://notification-namespace.example/;SharedAccessKeyName=DefaultListenSharedAccessSignature;SharedAccessKey=YOUR_SHARED_ACCESS_KEY";
  public static final String NOTIFICATION_AZURE_Hubname = "YOUR_HUB_NAME";
}
