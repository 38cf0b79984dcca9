/*
 * Gathers view ids into one class of constants so code can refer to them as ViewIds members; each
 * field copies the R.id value of the same name, so the ids here and the ids in the layouts must be
 * kept in step by hand.
 */
package tallavex.free.emoji.smiley.sticker.love.app;

import whatsapp.wastickerapp.love.smiley.emoji.stickerforwhatsapp.R;

/**
 * The view ids the screens, lists and ad rows look up, each equal to the layouts' R.id of the same
 * name.
 */
public final class ViewIds {
    /**
     * The private constructor keeps the class a pure holder of constants, with no instances.
     */
    private ViewIds() {
    }

    /**
     * adIcon and ivAdIcon, ad_media and fb_ad_media, and ad_call_to_action and btnAdCallToAction
     * are separate R.id entries, so a lookup finds a view only in a layout that uses exactly that
     * name.
     */
    public static final int adIcon = R.id.adIcon;
    public static final int ad_call_to_action = R.id.ad_call_to_action;
    public static final int ad_media = R.id.ad_media;
    public static final int authFailContainer = R.id.authFailContainer;
    public static final int btnAdCallToAction = R.id.btnAdCallToAction;
    public static final int btnDownload = R.id.btnDownload;
    public static final int btnLetsStart = R.id.btnLetsStart;
    public static final int btnMorePacks = R.id.btnMorePacks;
    public static final int btnRefresh = R.id.btnRefresh;
    public static final int btnSeeMore = R.id.btnSeeMore;
    public static final int btnSetWallpaper = R.id.btnSetWallpaper;
    /**
     * btnUpdateApp and btnUpdateAppp differ by one letter but are two distinct ids; a view
     * carrying one is not found under the other, so renaming either means renaming the layout id
     * too.
     */
    public static final int btnUpdateApp = R.id.btnUpdateApp;
    public static final int btnUpdateAppp = R.id.btnUpdateAppp;
    public static final int cardBtnAddMe = R.id.cardBtnAddMe;
    public static final int cardDetale = R.id.cardDetale;
    public static final int catCoverImg = R.id.catCoverImg;
    public static final int clNativeAd = R.id.clNativeAd;
    public static final int drawer_layout = R.id.drawer_layout;
    public static final int emptyListContainer = R.id.emptyListContainer;
    public static final int fb_ad_media = R.id.fb_ad_media;
    public static final int frame_source = R.id.frame_source;
    public static final int itemCatImageView = R.id.itemCatImageView;
    public static final int ivAdIcon = R.id.ivAdIcon;
    public static final int ivCoverPic = R.id.ivCoverPic;
    public static final int ivIcon = R.id.ivIcon;
    public static final int ivMore = R.id.ivMore;
    /**
     * The four numbered ivPIcon ids are four separate entries; nothing here relates them as a
     * sequence, so each one is looked up on its own.
     */
    public static final int ivPIcon1 = R.id.ivPIcon1;
    public static final int ivPIcon2 = R.id.ivPIcon2;
    public static final int ivPIcon3 = R.id.ivPIcon3;
    public static final int ivPIcon4 = R.id.ivPIcon4;
    public static final int ivWallpaper = R.id.ivWallpaper;
    public static final int layoutAd = R.id.layoutAd;
    public static final int llAdChoiceContainer = R.id.llAdChoiceContainer;
    public static final int mainProgressBar = R.id.mainProgressBar;
    public static final int myZoomageView = R.id.myZoomageView;
    public static final int nativeAdview = R.id.nativeAdview;
    public static final int nativeFbAdview = R.id.nativeFbAdview;
    public static final int nav_view = R.id.nav_view;
    public static final int noInternetContainer = R.id.noInternetContainer;
    public static final int pbloading = R.id.pbloading;
    /**
     * progresBar and progressBar are likewise two different ids, as are progressbarBottom and
     * progressbarCenter; findViewById returns null for whichever of them a screen's layout lacks.
     */
    public static final int progresBar = R.id.progresBar;
    public static final int progressBar = R.id.progressBar;
    public static final int progressbarBottom = R.id.progressbarBottom;
    public static final int progressbarCenter = R.id.progressbarCenter;
    public static final int rlNativeAd = R.id.rlNativeAd;
    public static final int rvPackList = R.id.rvPackList;
    public static final int rvWallpapers = R.id.rvWallpapers;
    /**
     * rv_child, rv_parent, rvPackList and rvWallpapers are separate ids; a layout holding one does
     * not hold the others unless it declares them.
     */
    public static final int rv_child = R.id.rv_child;
    public static final int rv_parent = R.id.rv_parent;
    public static final int tabIcon = R.id.tabIcon;
    public static final int tabLayout = R.id.tabLayout;
    public static final int toolbar = R.id.toolbar;
    public static final int tvAdBody = R.id.tvAdBody;
    public static final int tvAdPrice = R.id.tvAdPrice;
    public static final int tvAdTitle = R.id.tvAdTitle;
    public static final int tvCategoryDesc = R.id.tvCategoryDesc;
    public static final int tvCategoryTitle = R.id.tvCategoryTitle;
    public static final int tvComments = R.id.tvComments;
    public static final int tvGetMore = R.id.tvGetMore;
    public static final int tvLikes = R.id.tvLikes;
    public static final int tvLoader = R.id.tvLoader;
    public static final int tvPackDetaile = R.id.tvPackDetaile;
    public static final int tvPackName = R.id.tvPackName;
    public static final int tvPackTitle = R.id.tvPackTitle;
    public static final int tvSeeMore = R.id.tvSeeMore;
    public static final int tvShare = R.id.tvShare;
    public static final int tvTab = R.id.tvTab;
    public static final int tvViews = R.id.tvViews;
    public static final int viewPagerMain = R.id.viewPagerMain;
}
