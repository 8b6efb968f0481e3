package ninja.apps.core.utils

import ninja.apps.MainApplication

object Constants {
    // Log References
    const val LOG_TAG = "App_Logs"
    /**
     * Every ad tag shares the App_ADS prefix, so filtering logs by that prefix catches general,
     * AdMob and AppLovin ad messages together.
     */
    const val LOG_TAG_ADS = "App_ADS_Logs"
    const val LOG_TAG_ADMOB = "App_ADS_Admob"
    const val LOG_TAG_APPLOVIN = "App_ADS_AppLovin"
    const val LOG_TAG_MYAPP = "App_MyApp_Logs"

    // Constants
    const val WHATSAPP: String = "You need WhatsApp to perform this action"
    /**
     * Volume level zero for the music stream; Utils.muteVolume takes a level like this and passes
     * it to AudioManager.setStreamVolume.
     */
    const val AUDIO_MUTED_VOLUME: Int = 0

    /**
     * Read from MainApplication the first time a non-const member of this object is used, so
     * MainApplication.packageName must already be usable at that point.
     */
    private val PACKAGE_NAME = MainApplication.packageName
    /**
     * Same asset path as URL_G1_ITEM1, so both open the same start page.
     */
    const val URL_HOME_LOCAL = "file:///android_asset/www/verses/amh/index.html"

    const val URL_G1_ITEM1: String = "file:///android_asset/www/verses/amh/index.html"
    const val URL_G1_ITEM2: String = "file:///android_asset/www/audio/book.html"
    const val URL_G1_ITEM3: String = "file:///android_asset/www/text/bible/index.htm"

    /**
     * Item numbers do not follow the numeric prefix of the file names: ITEM1 is 08_fear, ITEM17 is
     * 24_abortion and ITEM27 is 01_salvation, so find a topic by its path, not by counting.
     */
    const val URL_G2_ITEM1: String = "file:///android_asset/www/verses/amh/08_fear.html"
    const val URL_G2_ITEM2: String = "file:///android_asset/www/verses/amh/09_supply.html"
    const val URL_G2_ITEM3: String = "file:///android_asset/www/verses/amh/10_forgiveness.html"
    const val URL_G2_ITEM4: String = "file:///android_asset/www/verses/amh/11_growth.html"
    const val URL_G2_ITEM5: String = "file:///android_asset/www/verses/amh/12_giving.html"
    const val URL_G2_ITEM6: String = "file:///android_asset/www/verses/amh/13_healing.html"
    const val URL_G2_ITEM7: String = "file:///android_asset/www/verses/amh/23_pregnancy.html"
    const val URL_G2_ITEM8: String = "file:///android_asset/www/verses/amh/27_rest.html"
    const val URL_G2_ITEM9: String = "file:///android_asset/www/verses/amh/28_dependency.html"
    const val URL_G2_ITEM10: String = "file:///android_asset/www/verses/amh/29_difficult.html"
    const val URL_G2_ITEM11: String = "file:///android_asset/www/verses/amh/30_wisdom.html"
    const val URL_G2_ITEM12: String = "file:///android_asset/www/verses/amh/31_boldness.html"
    const val URL_G2_ITEM13: String = "file:///android_asset/www/verses/amh/32_vice.html"
    const val URL_G2_ITEM14: String = "file:///android_asset/www/verses/amh/33_pride.html"
    const val URL_G2_ITEM15: String = "file:///android_asset/www/verses/amh/34_separation.html"
    const val URL_G2_ITEM16: String = "file:///android_asset/www/verses/amh/35_legalities.html"
    const val URL_G2_ITEM17: String = "file:///android_asset/www/verses/amh/24_abortion.html"
    const val URL_G2_ITEM18: String = "file:///android_asset/www/verses/amh/25_results.html"
    const val URL_G2_ITEM19: String = "file:///android_asset/www/verses/amh/26_peace.html"
    const val URL_G2_ITEM20: String = "file:///android_asset/www/verses/amh/14_protection.html"
    const val URL_G2_ITEM21: String = "file:///android_asset/www/verses/amh/15_guidance.html"
    const val URL_G2_ITEM22: String = "file:///android_asset/www/verses/amh/16_fight.html"
    const val URL_G2_ITEM23: String = "file:///android_asset/www/verses/amh/17_happiness.html"
    const val URL_G2_ITEM24: String = "file:///android_asset/www/verses/amh/18_strength.html"
    const val URL_G2_ITEM25: String = "file:///android_asset/www/verses/amh/19_creation_evolution.html"
    const val URL_G2_ITEM26: String = "file:///android_asset/www/verses/amh/20_fight_for_you.html"
    const val URL_G2_ITEM27: String = "file:///android_asset/www/verses/amh/01_salvation.html"
    const val URL_G2_ITEM28: String = "file:///android_asset/www/verses/amh/02_prayer.html"
    const val URL_G2_ITEM29: String = "file:///android_asset/www/verses/amh/03_praise.html"
    const val URL_G2_ITEM30: String = "file:///android_asset/www/verses/amh/04_faith.html"
    const val URL_G2_ITEM31: String = "file:///android_asset/www/verses/amh/05_love.html"
    const val URL_G2_ITEM32: String = "file:///android_asset/www/verses/amh/06_resting.html"
    const val URL_G2_ITEM33: String = "file:///android_asset/www/verses/amh/07_word.html"
    const val URL_G2_ITEM34: String = "file:///android_asset/www/verses/amh/21_honesty.html"
    const val URL_G2_ITEM35: String = "file:///android_asset/www/verses/amh/22_discipline.html"
    const val URL_G2_ITEM36: String = "file:///android_asset/www/verses/amh/36_perversion.html"
    const val URL_G2_ITEM37: String = "file:///android_asset/www/verses/amh/37_resisting.html"
    const val URL_G2_ITEM38: String = "file:///android_asset/www/verses/amh/38_claiming.html"
    const val URL_G2_ITEM39: String = "file:///android_asset/www/verses/amh/39_marriage_sex.html"
    const val URL_G2_ITEM40: String = "file:///android_asset/www/verses/amh/40_simplicity.html"

    /**
     * G3 entries are remote https addresses, so unlike G1 and G2 they need a network connection to
     * load.
     */
    const val URL_G3_ITEM1: String = "https://www.apps.example/privacy/"
    const val URL_G3_ITEM2: String = "https://www.apps.example/store/am"
    /**
     * A plain val rather than const because it embeds PACKAGE_NAME, which is only known at run
     * time; it gives the store listing URL for whatever package name MainApplication reports.
     */
    val URL_G3_ITEM3: String = "https://play.google.com/store/apps/details?id=$PACKAGE_NAME"

}
