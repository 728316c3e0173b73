package com.ixvelor.mycoachclassic;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ixvelor.mycoachpeaceandsport";
  public static final String APPLICATION_PACKAGE = "com.ixvelor.mycoachpeaceandsport";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "footballClassicPeaceAndSportProd";
  public static final int VERSION_CODE = 1021099;
  public static final String VERSION_NAME = "1.2.10";
  // Fields from product flavor: football
  public static final String FLAVOR_sport = "football";
  // Fields from product flavor: classicPeaceAndSport
  public static final String FLAVOR_client = "classicPeaceAndSport";
  // Fields from product flavor: prod
  public static final String FLAVOR_api = "prod";
}
