/*
 * Holds fixed app-wide strings and two boolean flags, exposed only through static getters.
 */
package tallavex.free.emoji.smiley.sticker.love.app.u;

public final class AppConstants {

    final private static String companyName = "Maple Studio";
    final private static String supportEmail = "hello@maplestudio.example";
    final private static String websiteUrl = "https://maplestudio.example/home";
    final private static String privacyPolicyKey = "privacy_policy";
    final private static String dataLoadedKey = "data_loaded_first_time";
    /**
     * Read once when the class loads: the named system property is used if it is set, otherwise
     * the built-in default applies.
     */
    final private static String pixabayUrl = System.getProperty("pixabay.url", "https://pixabay.com/");

    /**
     * Both flags start true and nothing in this class changes them, so isFlagOne and isFlagTwo
     * return true.
     */
    private static boolean flagOne = true;
    private static boolean flagTwo = true;


    public static String getPixabayUrl() {
        return pixabayUrl;
    }

    public static String getSupportEmail() { return supportEmail; }

    public static boolean isFlagOne() { return flagOne; }

    public static boolean isFlagTwo() { return flagTwo; }

    public static String getDataLoadedKey() {
        return dataLoadedKey;
    }

    public static String getPrivacyPolicyKey() {
        return privacyPolicyKey;
    }

    public static String getWebsiteUrl() {
        return websiteUrl;
    }

    public static String getCompanyName() {
        return companyName;
    }
}
