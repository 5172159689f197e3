package com.zalmenex.vastufy;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zalmenex.vastufy";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 26;
  public static final String VERSION_NAME = "1.0.9";
  public static final String BASE_URL = System.getProperty("vastufy.base.url", "https://api.service.example/v1/public/");
  public static final String TIMEZONE_URL = System.getProperty("vastufy.timezone.url", "https://api.timezone.example/");
}
