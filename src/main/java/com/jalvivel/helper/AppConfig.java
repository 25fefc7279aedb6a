/*
 * Holds app-wide URLs, preference keys and message texts as mutable static fields, read and
 * replaced through static getters and setters. ConfigAccessor, reached through the static accessor
 * instance, forwards each call to those statics, so both routes read and write the same values.
 * Its setters first reject null through Kotlin's parameter check, while the static setters store
 * whatever they get. Some values are built from others once, when the class is initialized, and
 * are not rebuilt when their sources change later.
 */
package com.jalvivel.helper;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class AppConfig {

    private static final int requestCode = 1002;

    @NotNull
    private static String baseUrl = "https://m-api.samplenews.example/api/v1/";
    @NotNull
    private static String siteUrl = "https://m.samplenews.example";
    /**
     * Computed once from siteUrl at class initialization, giving siteUrl followed by "/app_back";
     * a later setSiteUrl does not update it, and no setter exists for it.
     */
    @NotNull
    private static String appBackUrl = siteUrl + "/app_back";
    @NotNull
    private static String termsUrl = "https://samplenews.example/terms-conditions/";
    @NotNull
    private static String privacyUrl = "https://samplenews.example/privacy-policy/";

    private static final String latKey = "Lat";
    private static final String longKey = "Long";
    private static final String bearerPrefix = "Bearer ";


    // Getters and Setters
    public static final String getBaseUrl() {
        return baseUrl;
    }

    public static final void setBaseUrl(@NotNull String value) {
        baseUrl = value;
    }

    public static final String getSiteUrl() {
        return siteUrl;
    }

    /**
     * Only siteUrl changes here; appBackUrl keeps the base it was built with.
     */
    public static final void setSiteUrl(@NotNull String value) {
        siteUrl = value;
    }

    @NotNull
    public static final String getAppBackUrl() {
        return appBackUrl;
    }

    public static final void setTermsUrl(@NotNull String value) {
        termsUrl = value;
    }

    @NotNull
    public static final String getTermsUrl() {
        return termsUrl;
    }

    public static final void setPrivacyUrl(@NotNull String value) {
        privacyUrl = value;
    }

    @NotNull
    public static final String getPrivacyUrl() {
        return privacyUrl;
    }

    /**
     * Holds no state of its own: each getter returns the matching static field and each setter
     * writes it, so a value set through either path is seen by both.
     */
    public static final class ConfigAccessor {

        public final String getBaseUrl() {
            return AppConfig.getBaseUrl();
        }

        public final void setBaseUrl(@NotNull String value) {
            // Throws before the static field is touched when value is null; "<set-?>" is the
            // parameter name reported in the exception message.
            Intrinsics.checkParameterIsNotNull(value, "<set-?>");
            AppConfig.setBaseUrl(value);
        }

        public final String getSiteUrl() {
            return AppConfig.getSiteUrl();
        }

        public final void setSiteUrl(@NotNull String value) {
            Intrinsics.checkParameterIsNotNull(value, "<set-?>");
            AppConfig.setSiteUrl(value);
        }

        @NotNull
        public final String getAppBackUrl() {
            return AppConfig.getAppBackUrl();
        }

        public final void setTermsUrl(@NotNull String value) {
            Intrinsics.checkParameterIsNotNull(value, "<set-?>");
            AppConfig.setTermsUrl(value);
        }

        @NotNull
        public final String getTermsUrl() {
            return AppConfig.getTermsUrl();
        }

        public final void setPrivacyUrl(@NotNull String value) {
            Intrinsics.checkParameterIsNotNull(value, "<set-?>");
            AppConfig.setPrivacyUrl(value);
        }

        @NotNull
        public final String getPrivacyUrl() {
            return AppConfig.getPrivacyUrl();
        }

        public final void setAboutUrl(@NotNull String value) {
            Intrinsics.checkParameterIsNotNull(value, "<set-?>");
            AppConfig.setAboutUrl(value);
        }

        @NotNull
        public final String getFileProviderAuthority() {
            return AppConfig.getFileProviderAuthority();
        }

        public final void setPrivacyPolicyUrl(@NotNull String value) {
            Intrinsics.checkParameterIsNotNull(value, "<set-?>");
            AppConfig.setPrivacyPolicyUrl(value);
        }

        @NotNull
        public final String getTokenKey() {
            return AppConfig.getTokenKey();
        }

        public final void setPlayStoreUrl(@NotNull String value) {
            Intrinsics.checkParameterIsNotNull(value, "<set-?>");
            AppConfig.setPlayStoreUrl(value);
        }

        @NotNull
        public final String getAboutUrl() {
            return AppConfig.getAboutUrl();
        }

        public final void setAppStoreUrl(@NotNull String value) {
            Intrinsics.checkParameterIsNotNull(value, "<set-?>");
            AppConfig.setAppStoreUrl(value);
        }

        @NotNull
        public final String getPrivacyPolicyUrl() {
            return AppConfig.getPrivacyPolicyUrl();
        }

        public final void setSupportEmail(@NotNull String value) {
            Intrinsics.checkParameterIsNotNull(value, "<set-?>");
            // The no-bookings and no-passes messages are not rebuilt, so they keep the address
            // they were created with.
            AppConfig.setSupportEmail(value);
        }

        @NotNull
        public final String getPlayStoreUrl() {
            return AppConfig.getPlayStoreUrl();
        }

        public final void setUpgradeUrl(@NotNull String value) {
            Intrinsics.checkParameterIsNotNull(value, "<set-?>");
            AppConfig.setUpgradeUrl(value);
        }

        /**
         * Where the upgrade dialog's button goes: the handshake's upgrade action_url.
         */
        @NotNull
        public final String getUpgradeUrl() {
            return AppConfig.getUpgradeUrl();
        }

        public final void setShareMessage(@NotNull String value) {
            Intrinsics.checkParameterIsNotNull(value, "<set-?>");
            AppConfig.setShareMessage(value);
        }

        @NotNull
        public final String getSupportEmail() {
            return AppConfig.getSupportEmail();
        }

        public final void setAppLink(@NotNull String value) {
            Intrinsics.checkParameterIsNotNull(value, "<set-?>");
            AppConfig.setAppLink(value);
        }

        @NotNull
        public final String getNoBookingsMessage() {
            // Built at class initialization with the support email of that moment.
            return AppConfig.getNoBookingsMessage();
        }

        @NotNull
        public final String getNoPassesMessage() {
            return AppConfig.getNoPassesMessage();
        }

        @NotNull
        public final String getWebsiteUrl() {
            return AppConfig.getWebsiteUrl();
        }

        @NotNull
        public final String getShareMessage() {
            return AppConfig.getShareMessage();
        }

        @NotNull
        public final String getDownloadUrl() {
            return AppConfig.getDownloadUrl();
        }
    }

    /**
     * PhotoPicker passes this to FileProvider.getUriForFile, which needs a provider registered
     * under the same authority.
     */
    @NotNull
    private static String fileProviderAuthority = "com.jalvivel.fileprovider";

    /**
     * Read-only: neither class offers a setter for it.
     */
    @NotNull
    private static String tokenKey = "user_token";

    @NotNull
    private static String cookieKey = "cookie";

    @NotNull
    private static String aboutUrl = "https://samplenews.example/about/";
    @NotNull
    private static String privacyPolicyUrl = "https://samplenews.example/privacy-policy";
    @NotNull
    private static String playStoreUrl = "https://play.google.com/store/apps/details?id=YOUR_APP_ID";
    @NotNull
    private static String upgradeUrl = "https://play.google.com/store/apps/details?id=YOUR_APP_ID";
    @NotNull
    private static String appStoreUrl = "https://itunes.apple.com/in/app/YOUR_APP_NAME/idYOUR_APP_ID?mt=8";
    @NotNull
    private static String supportEmail = "info@samplenews.example";
    /**
     * Static fields initialize in textual order, so supportEmail is already set here; moving this
     * line above supportEmail would be an illegal forward reference and fail to compile.
     */
    @NotNull
    private static String noBookingsMessage = "No bookings found. If this is in error, please contact us at " + supportEmail + ".";
    @NotNull
    private static String noPassesMessage = "No passes found. If this is in error, please contact us at " + supportEmail + ".";
    @NotNull
    private static String websiteUrl = "https://www.samplenews.example";
    /**
     * The leading and trailing line breaks are part of the stored text and are returned as is.
     */
    @NotNull
    private static String shareMessage = "\nHi, I am using Sample News app. Why don't you check it out on your device? \n\n";
    @NotNull
    private static String downloadUrl = "https://m.samplenews.example/dnld/";
    @NotNull
    private static String appLink = "https://play.google.com/store/apps/details?id=YOUR_APP_ID";

    /**
     * The accessor reads the fields only when its methods are called, so its place among the
     * declarations does not affect the values it returns.
     */
    public final static ConfigAccessor accessor = new ConfigAccessor();

    @NotNull
    public static final String getAboutUrl() {
        return aboutUrl;
    }

    /**
     * Unlike ConfigAccessor.setAboutUrl, this static setter performs no null check.
     */
    public static final void setAboutUrl(@NotNull String value) {
        aboutUrl = value;
    }

    @NotNull
    public static final String getFileProviderAuthority() {
        return fileProviderAuthority;
    }

    @NotNull
    public static final String getPrivacyPolicyUrl() {
        return privacyPolicyUrl;
    }

    public static final void setPrivacyPolicyUrl(@NotNull String value) {
        privacyPolicyUrl = value;
    }

    @NotNull
    public static final String getTokenKey() {
        return tokenKey;
    }

    @NotNull
    public static final String getPlayStoreUrl() {
        return playStoreUrl;
    }

    public static final void setPlayStoreUrl(@NotNull String value) {
        playStoreUrl = value;
    }

    @NotNull
    public static final String getUpgradeUrl() {
        return upgradeUrl;
    }

    /**
     * upgradeUrl and playStoreUrl start with the same text but are separate fields; setting one
     * leaves the other unchanged.
     */
    public static final void setUpgradeUrl(@NotNull String value) {
        upgradeUrl = value;
    }

    public static final void setAppStoreUrl(@NotNull String value) {
        appStoreUrl = value;
    }

    @NotNull
    public static final String getSupportEmail() {
        return supportEmail;
    }

    /**
     * The two messages built from supportEmail are not updated by this call.
     */
    public static final void setSupportEmail(@NotNull String value) {
        supportEmail = value;
    }

    @NotNull
    public static final String getNoBookingsMessage() {
        return noBookingsMessage;
    }

    @NotNull
    public static final String getNoPassesMessage() {
        return noPassesMessage;
    }

    @NotNull
    public static final String getWebsiteUrl() {
        return websiteUrl;
    }

    @NotNull
    public static final String getShareMessage() {
        return shareMessage;
    }

    public static final void setShareMessage(@NotNull String value) {
        shareMessage = value;
    }

    @NotNull
    public static final String getDownloadUrl() {
        return downloadUrl;
    }

    public static final void setAppLink(@NotNull String value) {
        appLink = value;
    }

}
