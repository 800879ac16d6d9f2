package com.solnelia.lovenote;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.example.lovenote";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "official";
    public static final int VERSION_CODE = 212;
    public static final String VERSION_NAME = "2.1.2";
    public static final String URL_ACTIVE_DETAIL = "rule/activeDetail.html";
    public static final String URL_CHALLENGE_AGREEMENT = "rule/challengeAgreement.html";
    public static final boolean ENABLE_ANALYTICS = false;
    public static final int SDK_APP_ID = 1400423726;
    public static final String URL_SIGN_RULE = "rule/signRule.html";
}
