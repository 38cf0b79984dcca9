/*
 * Holds on/off flags for individual ad placements, a matching set of TypeFb flags for several of
 * those placements, and text and link fields for a cross-promoted app, each with a default so an
 * instance can be built with no arguments.
 */
package tallavex.free.emoji.smiley.sticker.love.app.utility

import androidx.annotation.Keep

@Keep
data class RemoteAdValues(

    val splash_screen_native: Boolean = true,
    val inside_drawer_menu_native: Boolean = true,
    val home_scree_center_native: Boolean = true,
    val wlpaper_scree_inside_list_native: Boolean = true,
    val more_packs_pack_click_interstitial: Boolean = true,
    val more_packs_native_inside_list: Boolean = true,
    val splash_close_interstitial: Boolean = true,
    val home_screen_pack_click_interstitial: Boolean = true,
    val walpaper_click_interstitial: Boolean = true,
    val walpaper_downld_click_interstitial: Boolean = true,
    val set_asWalpaper_click_interstitial: Boolean = true,
    val splash_close_interstitialTypeFb: Boolean = true,
    val more_packs_pack_click_interstitialTypeFb: Boolean = true,
    val splash_screen_nativeTypeFb: Boolean = true,
    val main_screen_horizontal_list_native_ad_typeFb: Boolean = true,
    val more_packs_native_inside_listTypeFb: Boolean = true,
    val native_inside_wallpaper_listTypeFb: Boolean = false,
    val native_inside_gif_listTypeFb: Boolean = false,
    val isCrossPromotionEnabled: Boolean = true,
    val appTitle: String = "",
    val appLink: String = "",
    val appDescription: String = "",
    val appCoverLink: String = "",
    val appIconLink: String = "",
    val main_screen_bannerTypeFb: Boolean = false,
    val sticker_detaile_screen_bannerTypeFb: Boolean = true,
    val more_pack_screen_bannerTypeFb: Boolean = true
)
