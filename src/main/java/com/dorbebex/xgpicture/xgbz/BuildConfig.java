package com.dorbebex.xgpicture.xgbz;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "cn.lhonor.ctslydbz";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = 133;
  public static final String VERSION_NAME = "1.3.3";
}
