/*
 * Runs the main screen: a toolbar with a drawer, a tab strip of sticker categories tied to a
 * swiping pager, a native ad card in the drawer, and panels for offline and failed-auth states.
 * onCreate sets the layout, runs setupScreen and loadCategories, then links tabs and pager in both
 * directions. loadCategories asks AuthViewModel to authenticate with a database listener; each
 * data change rebuilds the categories list and the tabs, then hands the list to the pager adapter.
 * The view model's auth-pending flag starts a native ad load whose callback fills the drawer ad
 * area. Views are reached through findCachedViewById, so setContentView must run before any helper
 * here.
 */
package tallavex.free.emoji.smiley.sticker.love.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.notifications.firebase.services.MessagingService;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import de.hdodenhof.circleimageview.CircleImageView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.IntentsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import whatsapp.wastickerapp.love.smiley.emoji.stickerforwhatsapp.R;
import tallavex.free.emoji.smiley.sticker.love.app.ViewIds;
import tallavex.free.emoji.smiley.sticker.love.app.r.CategoryPagerAdapter;
import tallavex.free.emoji.smiley.sticker.love.app.u.AppConstants;
import tallavex.free.emoji.smiley.sticker.love.app.models.Pack;
import tallavex.free.emoji.smiley.sticker.love.app.models.StickerCategoryModel;
import tallavex.free.emoji.smiley.sticker.love.app.uploading_stickers.AddCategory;
import tallavex.free.emoji.smiley.sticker.love.app.utility.NetworkUtils;
import tallavex.free.emoji.smiley.sticker.love.app.viewmodel.AuthViewModel;

/**
 * Serves as its own click listener for the drawer header back button and as the item listener for
 * the drawer menu.
 */
public final class MainActivity extends AppCompatActivity implements View.OnClickListener, NavigationView.OnNavigationItemSelectedListener {
  /**
   * Maps a view id to the looked-up View; findCachedViewById creates it on first use.
   */
  private HashMap _$_findViewCache;
  /**
   * Assigned in onCreate; onDataChange passes the loaded categories to it through getPagerAdapter
   * and skips that hand-off while it is null.
   */
  private CategoryPagerAdapter pagerAdapter;
  /**
   * Lazy with NONE thread mode, so it is unsynchronized and must be read from a single thread; the
   * first getViewModel call runs MainViewModelInitializer with this activity as owner.
   */
  private final Lazy viewModel$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new MainViewModelInitializer(this, null, null));
  /**
   * Holds the categories parsed from the latest snapshot; this one list instance is cleared and
   * refilled on reload and given to the pager adapter.
   */
  private ArrayList<StickerCategoryModel> categories = new ArrayList<>();

  /**
   * Called from the native ad listener's onAdLoaded with the ad that finished loading.
   */
  public static final void onNativeAdLoaded(MainActivity activity, NativeAd ad) {
    activity.inflateNativeAd(ad);
  }

  /**
   * Refresh button handler: repeats the whole network check and category load.
   */
  public static final void onRefreshClicked(MainActivity activity) {
    activity.loadCategories();
  }

  public static final void onConnectionChecked(MainActivity activity, boolean isConnected) {
    activity.updateConnectionState(isConnected);
  }

  /**
   * Builds the drawer ad card from a loaded NativeAd and registers it so the ad SDK can track
   * impressions and clicks on it.
   */
  private final void inflateNativeAd(NativeAd ad) {
    // Detaches the ad from any views it was registered on before, since it is about to be
    // registered on a new card.
    ad.unregisterView();
    LayoutInflater inflater = LayoutInflater.from(this);
    RelativeLayout layout = (RelativeLayout)findCachedViewById(ViewIds.rlNativeAd);
    // rlNativeAd serves only as the parent for layout parameters (attach is false); the card is
    // added to nativeFbAdview on the next line.
    View adView = inflater.inflate(R.layout.item_drawer_fb_native_ad, layout, false);
    ((NativeAdLayout)findCachedViewById(ViewIds.nativeFbAdview)).addView(adView);
    // A new AdOptionsView is made per ad; clearing the choice container first keeps earlier
    // options views from piling up.
    AdOptionsView adOptionsView = new AdOptionsView(this, ad,
        (NativeAdLayout)findCachedViewById(ViewIds.nativeFbAdview));
    Intrinsics.checkNotNullExpressionValue(adView, "adView");
    ((LinearLayout)adView.findViewById(ViewIds.llAdChoiceContainer)).removeAllViews();
    ((LinearLayout)adView.findViewById(ViewIds.llAdChoiceContainer)).addView(adOptionsView, 0);
    TextView tvAdTitle = (TextView)adView.findViewById(ViewIds.tvAdTitle);
    Intrinsics.checkNotNullExpressionValue(tvAdTitle, "adView.tvAdTitle");
    // The title slot shows the advertiser name.
    tvAdTitle.setText(ad.getAdvertiserName());
    TextView tvAdBody = (TextView)adView.findViewById(ViewIds.tvAdBody);
    Intrinsics.checkNotNullExpressionValue(tvAdBody, "adView.tvAdBody");
    tvAdBody.setText(ad.getAdBodyText());
    Button btnAdCallToAction;
    // 0 is View.VISIBLE and 8 is View.GONE: the button takes space only when the ad has a call to
    // action.
    if(ad.hasCallToAction()) {
      btnAdCallToAction = (Button)adView.findViewById(ViewIds.btnAdCallToAction);
      Intrinsics.checkNotNullExpressionValue(btnAdCallToAction, "adView.btnAdCallToAction");
      btnAdCallToAction.setVisibility(0);
    }
    else {
      btnAdCallToAction = (Button)adView.findViewById(ViewIds.btnAdCallToAction);
      Intrinsics.checkNotNullExpressionValue(btnAdCallToAction, "adView.btnAdCallToAction");
      btnAdCallToAction.setVisibility(8);
    }
    btnAdCallToAction = (Button)adView.findViewById(ViewIds.btnAdCallToAction);
    Intrinsics.checkNotNullExpressionValue(btnAdCallToAction, "adView.btnAdCallToAction");
    // The call-to-action text is set in both cases, including on a hidden button.
    btnAdCallToAction.setText(ad.getAdCallToAction());
    // Only the title and button are clickable; the media view and icon go to
    // registerViewForInteraction as the ad's media and icon slots.
    ArrayList<View> clickableViews = new ArrayList<>();
    clickableViews.add((TextView)adView.findViewById(ViewIds.tvAdTitle));
    clickableViews.add((Button)adView.findViewById(ViewIds.btnAdCallToAction));
    ad.registerViewForInteraction(adView, (MediaView)adView.findViewById(ViewIds.fb_ad_media),
        (CircleImageView)adView.findViewById(ViewIds.ivAdIcon), clickableViews);
  }

  /**
   * Installs the toolbar as action bar with a drawer icon in the home slot, wires the drawer
   * header back button, fills the drawer menu, and starts watching for when to load an ad.
   */
  private final void setupScreen() {
    setSupportActionBar((Toolbar)findCachedViewById(ViewIds.toolbar));
    ActionBar actionBar = getSupportActionBar();
    // getSupportActionBar is read again and null-checked before each call, so every setting is
    // skipped if no action bar is attached.
    if(actionBar != null)
      actionBar.setTitle("WhatsSticker");
    actionBar = getSupportActionBar();
    if(actionBar != null)
      actionBar.setDisplayHomeAsUpEnabled(true);
    actionBar = getSupportActionBar();
    if(actionBar != null)
      actionBar.setDisplayShowHomeEnabled(true);
    // Presses on this icon arrive in onOptionsItemSelected as android.R.id.home.
    actionBar = getSupportActionBar();
    if(actionBar != null)
      actionBar.setHomeAsUpIndicator(R.drawable.ic_navigation_drawer_icon);
    ((NavigationView)findCachedViewById(ViewIds.nav_view)).getHeaderView(0).findViewById(R.id.navBack).setOnClickListener((View.OnClickListener)this);
    setupNavigationMenu();
    //ad
    getViewModel().getAuthPending().observe(this, new Observer<Boolean>() {
      public final void onChanged(Boolean isConnected) {
        Intrinsics.checkNotNullExpressionValue(isConnected, "it");
        if(isConnected) {
          Activity activity = MainActivity.this;
          // The ad unit id comes from the fb_native_ad string resource.
          NativeAd nativeAd = new NativeAd(activity, activity.getString(R.string.fb_native_ad));
          nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
              // Passes the loaded ad to inflateNativeAd; the other callbacks are empty, so a
              // failed load leaves the drawer ad area unchanged.
              MainActivity.onNativeAdLoaded(MainActivity.this, nativeAd);
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }
          });
          nativeAd.loadAd();
        }
      }
    });
  }

  /**
   * Goes straight to the offline panel only when there is no network and the data-loaded key was
   * never stored; once a load has succeeded, authentication is tried even without network.
   */
  private final void loadCategories() {
    if(!NetworkUtils.isNetworkAvailable(this) && !getViewModel().hasKey(AppConstants.getDataLoadedKey())) {
      updateConnectionState(false);
    }
    else {
      // Shows the update-required panel: hides the no-internet panel, shows authFailContainer, and
      // makes btnUpdateApp open this package's store page in a browser.
      final class AuthFailCallback extends Lambda<Unit> implements Function0<Unit> {
        AuthFailCallback() {
          super(0);
        }

        public final void showUpdateRequired() {
          LinearLayout linearLayout = (LinearLayout)findCachedViewById(ViewIds.noInternetContainer);
          Intrinsics.checkNotNullExpressionValue(linearLayout, "noInternetContainer");
          linearLayout.setVisibility(8);
          linearLayout = (LinearLayout)findCachedViewById(ViewIds.authFailContainer);
          Intrinsics.checkNotNullExpressionValue(linearLayout, "authFailContainer");
          linearLayout.setVisibility(0);
          ((Button)findCachedViewById(ViewIds.btnUpdateApp)).setOnClickListener(new
              View.OnClickListener() {
                public final void onClick(View it) {
                  IntentsKt.browse(MainActivity.this,
                          "https://play.google.com/store/apps/details?id=" + MainActivity.this.getPackageName(),
                          false);
                }
              });
        }

        /**
         * Lets authenticate trigger the same panel change, as the Function0 given as its second
         * argument.
         */
        @Override
        public Unit invoke() {
          showUpdateRequired();
          return Unit.INSTANCE;
        }
      }

      // The listener receives the database result; onCancelled also shows the update-required
      // panel.
      getViewModel().authenticate(new ValueEventListener() {
        @Override
        public void onCancelled(DatabaseError dataSnapshot) {
          Intrinsics.checkNotNullParameter(dataSnapshot, "dataSnapshot");
          new AuthFailCallback().showUpdateRequired();
        }

        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
          Intrinsics.checkNotNullParameter(dataSnapshot, "dataSnapshot");
          // Skips all view work once the activity is finishing, so a late result does not touch a
          // closing screen.
          if(isFinishing()) {
            return;
          }
          updateConnectionState(true);
          // Records that data has loaded at least once, which lets later loadCategories calls
          // proceed without a network.
          getViewModel().setKeyValue(AppConstants.getDataLoadedKey(), true);
          // Old categories and tabs are cleared only when the new snapshot has children; an empty
          // snapshot leaves the old list and tabs in place and adds nothing.
          if(dataSnapshot.getChildrenCount() > 0L && !getCategories().isEmpty()) {
            getCategories().clear();
            TabLayout tabLayout = (TabLayout)findCachedViewById(ViewIds.tabLayout);
            if(tabLayout != null) {
              tabLayout.removeAllTabs();
            }
          }
          // Each child becomes one category and one tab, in snapshot order; String.valueOf turns a
          // missing categoryName or categoryIcon into the text null.
          for(DataSnapshot child : dataSnapshot.getChildren()) {
            StickerCategoryModel model = new StickerCategoryModel();
            DataSnapshot node = child.child("categoryName");
            Intrinsics.checkNotNullExpressionValue(node, "child.child(\"categoryName\")");
            model.setCategoryName(String.valueOf(node.getValue()));
            node = child.child("categoryIcon");
            Intrinsics.checkNotNullExpressionValue(node, "child.child(\"categoryIcon\")");
            model.setCategoryIcon(String.valueOf(node.getValue()));
            node = child.child("packList");
            Intrinsics.checkNotNullExpressionValue(node, "child.child(\"packList\")");
            Iterator<DataSnapshot> packIterator = node.getChildren().iterator();
            while(packIterator.hasNext()) {
              DataSnapshot pack = packIterator.next();
              // Each non-null child of packList is mapped to a Pack object and appended in order.
              if(pack != null) {
                model.getPackList().add(pack.getValue(Pack.class));
              }
            }
            TabLayout.Tab tab = (TabLayout.Tab)((TabLayout)findCachedViewById(ViewIds.tabLayout)).newTab();
            // Each tab uses the item_tab custom view, with the category name in tvTab and the icon
            // loaded by Picasso into tabIcon.
            tab.setCustomView(R.layout.item_tab);
            Intrinsics.checkNotNullExpressionValue(tab, "tabLayout.newTab().setCu\u2026omView(R.layout.item_tab)");
            View view = tab.getCustomView();
            if(view != null) {
              TextView textView = (TextView)view.findViewById(ViewIds.tvTab);
              if(textView != null) {
                textView.setText(model.getCategoryName());
              }
            }
            RequestCreator icon = Picasso.get().load(model.getCategoryIcon());
            view = tab.view;
            Intrinsics.checkNotNullExpressionValue(view, "tab.view");
            icon.into((ImageView)view.findViewById(ViewIds.tabIcon));
            ((TabLayout)findCachedViewById(ViewIds.tabLayout)).addTab((TabLayout.Tab)tab);
            // Tabs and categories are appended in step, so tab i and categories entry i describe
            // the same category.
            getCategories().add(model);
          }
          // 1 is TabLayout.MODE_FIXED and 0 is MODE_SCROLLABLE: exactly two tabs share the width,
          // while any other count, for example three, scrolls.
          if(((TabLayout)findCachedViewById(ViewIds.tabLayout)).getTabCount() == 2) {
            ((TabLayout)findCachedViewById(ViewIds.tabLayout)).setTabMode(1);
          }
          else {
            ((TabLayout)findCachedViewById(ViewIds.tabLayout)).setTabMode(0);
          }
          // If the adapter is still null here, the new list does not reach the pager.
          CategoryPagerAdapter adapter = getPagerAdapter();
          if(adapter != null) {
            adapter.setCategories(getCategories());
          }
        }
      }, new AuthFailCallback());
    }
  }

  /**
   * Sets the title and icon of five drawer items through tvMenu and ivMenuIcon inside each item's
   * action view, so each of those items needs an action view holding both ids; then routes item
   * taps to onNavigationItemSelected.
   */
  private final void setupNavigationMenu() {
    NavigationView navigationView = (NavigationView)findCachedViewById(ViewIds.nav_view);
    Intrinsics.checkNotNullExpressionValue(navigationView, "nav_view");
    MenuItem item = navigationView.getMenu().findItem(R.id.nav_wallpaper);
    Intrinsics.checkNotNullExpressionValue(item, "itemWallpaper");
    TextView menuTitle = (TextView)item.getActionView().findViewById(R.id.tvMenu);
    Intrinsics.checkNotNullExpressionValue(menuTitle, "itemWallpaper.actionView\u2026Id<TextView>(R.id.tvMenu)");
    menuTitle.setText(getString(R.string.wallpapers));
    ((ImageView)item.getActionView().findViewById(R.id.ivMenuIcon)).setImageResource(R.drawable.ic_wallpapers);
    navigationView = (NavigationView)findCachedViewById(ViewIds.nav_view);
    Intrinsics.checkNotNullExpressionValue(navigationView, "nav_view");
    item = navigationView.getMenu().findItem(R.id.nav_share);
    Intrinsics.checkNotNullExpressionValue(item, "itemShare");
    menuTitle = (TextView)item.getActionView().findViewById(R.id.tvMenu);
    Intrinsics.checkNotNullExpressionValue(menuTitle, "itemShare.actionView.fin\u2026Id<TextView>(R.id.tvMenu)");
    menuTitle.setText(getString(R.string.share));
    ((ImageView)item.getActionView().findViewById(R.id.ivMenuIcon)).setImageResource(R.drawable.ic_share_24dp);
    navigationView = (NavigationView)findCachedViewById(ViewIds.nav_view);
    Intrinsics.checkNotNullExpressionValue(navigationView, "nav_view");
    item = navigationView.getMenu().findItem(R.id.nav_rate_us);
    Intrinsics.checkNotNullExpressionValue(item, "itemRateUs");
    menuTitle = (TextView)item.getActionView().findViewById(R.id.tvMenu);
    Intrinsics.checkNotNullExpressionValue(menuTitle, "itemRateUs.actionView.fi\u2026Id<TextView>(R.id.tvMenu)");
    menuTitle.setText(getString(R.string.rate_us));
    ((ImageView)item.getActionView().findViewById(R.id.ivMenuIcon)).setImageResource(R.drawable.ic_rateus_24dp);
    navigationView = (NavigationView)findCachedViewById(ViewIds.nav_view);
    Intrinsics.checkNotNullExpressionValue(navigationView, "nav_view");
    item = navigationView.getMenu().findItem(R.id.nav_privacy_policy);
    Intrinsics.checkNotNullExpressionValue(item, "itemPrivacyPolicy");
    menuTitle = (TextView)item.getActionView().findViewById(R.id.tvMenu);
    Intrinsics.checkNotNullExpressionValue(menuTitle, "itemPrivacyPolicy.action\u2026Id<TextView>(R.id.tvMenu)");
    menuTitle.setText(getString(R.string.privacy_policy));
    ((ImageView)item.getActionView().findViewById(R.id.ivMenuIcon)).setImageResource(R.drawable.ic_privacypolicy);
    navigationView = (NavigationView)findCachedViewById(ViewIds.nav_view);
    Intrinsics.checkNotNullExpressionValue(navigationView, "nav_view");
    item = navigationView.getMenu().findItem(R.id.how_to_usee);
    Intrinsics.checkNotNullExpressionValue(item, "itemHowToUse");
    menuTitle = (TextView)item.getActionView().findViewById(R.id.tvMenu);
    Intrinsics.checkNotNullExpressionValue(menuTitle, "itemHowToUse.actionView.\u2026Id<TextView>(R.id.tvMenu)");
    menuTitle.setText(getString(R.string.how_to_use));
    ((ImageView)item.getActionView().findViewById(R.id.ivMenuIcon)).setImageResource(R.drawable.ic_how_to_use);
    ((NavigationView)findCachedViewById(ViewIds.nav_view)).setNavigationItemSelectedListener((NavigationView.OnNavigationItemSelectedListener)this);
  }

  /**
   * true hides both the no-internet and auth-fail panels; false shows a short toast (0 is
   * Toast.LENGTH_SHORT) and the no-internet panel, leaving the auth-fail panel as it was.
   */
  private final void updateConnectionState(boolean isConnected) {
    if(isConnected) {
      LinearLayout linearLayout = (LinearLayout)findCachedViewById(ViewIds.noInternetContainer);
      Intrinsics.checkNotNullExpressionValue(linearLayout, "noInternetContainer");
      linearLayout.setVisibility(8);
      linearLayout = (LinearLayout)findCachedViewById(ViewIds.authFailContainer);
      Intrinsics.checkNotNullExpressionValue(linearLayout, "authFailContainer");
      linearLayout.setVisibility(8);
    }
    else {
      Toast toast = Toast.makeText(this, "Check your internet connection", 0);
      toast.show();
      Intrinsics.checkNotNullExpressionValue(toast, "Toast\n        .makeText(\u2026         show()\n        }");
      LinearLayout linearLayout = (LinearLayout)findCachedViewById(ViewIds.noInternetContainer);
      Intrinsics.checkNotNullExpressionValue(linearLayout, "noInternetContainer");
      linearLayout.setVisibility(0);
    }
  }

  // Looks each view up once and caches it by id.
  public View findCachedViewById(int view) {
    // The map is created on the first call.
    if(this._$_findViewCache == null) {
      this._$_findViewCache = new HashMap();
    }
    View view_ = (View)this._$_findViewCache.get(view);
    // A null lookup result is stored too, but get then returns null again, so a missing view is
    // searched for on every call.
    if(view_ == null) {
      view_ = findViewById(view);
      this._$_findViewCache.put(view, view_);
    }
    return view_;
  }

  public final ArrayList<StickerCategoryModel> getCategories() {
    return this.categories;
  }

  public final AuthViewModel getViewModel() {
    return (AuthViewModel)this.viewModel$delegate.getValue();
  }

  public final CategoryPagerAdapter getPagerAdapter() {
    return this.pagerAdapter;
  }

  /**
   * Routes drawer taps: how-to-use opens UsageActivity, wallpapers closes the drawer and opens
   * AddCategory, privacy policy opens DashbordActivity, rate-us opens the store page, share sends
   * a share text. Only those three activity cases reach startActivity, and every path returns
   * true, so each tap counts as handled.
   */
  @Override
  public boolean onNavigationItemSelected(MenuItem item) {
    Intrinsics.checkNotNullParameter(item, "item");
    int id = item.getItemId();
    Intent intent = null;
    if(id != R.id.how_to_usee) {
      if(id != R.id.nav_wallpaper) {
        switch(id) {
          case R.id.nav_privacy_policy:
            intent = new Intent((Context)this, DashbordActivity.class);
            break;
          case R.id.nav_rate_us:
            IntentsKt.browse(this,
                    "https://play.google.com/store/apps/details?id=" + getPackageName(),
                    false);
            return true;
          case R.id.nav_share:
            IntentsKt.share(this,
                    "Hey! You want to see amazing WhatsApp Stickers?Checkout this App :\n\n https://play.google.com/store/apps/details?id=" + getPackageName(),
                    "Share App");
            return true;
          // Any other id does nothing.
          default:
            return true;
        }
      }
      else {
        ((DrawerLayout)findCachedViewById(ViewIds.drawer_layout)).closeDrawer(8388611);
        intent = new Intent((Context)this, AddCategory.class);
      }
    }
    else {
      intent = new Intent((Context)this, UsageActivity.class);
    }
    startActivity(intent);
    return true;
  }

  /**
   * 8388611 is Gravity.START, the drawer's edge; back closes an open drawer first and leaves the
   * screen only when it is already closed.
   */
  public void onBackPressed() {
    if(((DrawerLayout)findCachedViewById(ViewIds.drawer_layout)).isDrawerOpen(8388611)) {
      ((DrawerLayout)findCachedViewById(ViewIds.drawer_layout)).closeDrawer(8388611);
    }
    else {
      super.onBackPressed();
    }
  }

  /**
   * Only navBack from the drawer header is handled, and it toggles the drawer; a null view gives
   * no id and is ignored.
   */
  public void onClick(View v) {
    Integer id = null;
    if(v != null) {
      id = Integer.valueOf(v.getId());
    }
    if(id != null && id.intValue() == R.id.navBack) {
      if(((DrawerLayout)findCachedViewById(ViewIds.drawer_layout)).isDrawerOpen(8388611)) {
        ((DrawerLayout)findCachedViewById(ViewIds.drawer_layout)).closeDrawer(8388611);
      }
      else {
        ((DrawerLayout)findCachedViewById(ViewIds.drawer_layout)).openDrawer(8388611);
      }
    }
  }

  /**
   * setContentView must come first because every helper finds views by id; setupScreen and
   * loadCategories then use the toolbar, drawer and tab views.
   */
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    MessagingService.Companion.init((Context)this);
    setupScreen();
    // onDataChange reads pagerAdapter, which is assigned further down in this method.
    loadCategories();
    ((Button)findCachedViewById(ViewIds.btnRefresh)).setOnClickListener(new View.OnClickListener() {
      public final void onClick(View it) {
        MainActivity.onRefreshClicked(MainActivity.this);
      }
    });
    ((TabLayout)findCachedViewById(ViewIds.tabLayout)).addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabReselected(TabLayout.Tab tab) {
      }

      // A tab tap moves the pager to that position and turns the label black; onTabUnselected
      // fades the previous label to black_60.
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        if(tab != null) {
          ViewPager viewPager = (ViewPager)MainActivity.this.findCachedViewById(ViewIds.viewPagerMain);
          if(viewPager != null) {
            viewPager.setCurrentItem(tab.getPosition());
          }
        }
        if(tab != null) {
          View view = tab.view;
          if(view != null) {
            TextView textView = (TextView)view.findViewById(ViewIds.tvTab);
            if(textView != null) {
              textView.setTextColor(ContextCompat.getColor(MainActivity.this,
                  R.color.black));
            }
          }
        }
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {
        if(tab != null) {
          View view = tab.view;
          if(view != null) {
            TextView textView = (TextView)view.findViewById(ViewIds.tvTab);
            if(textView != null) {
              textView.setTextColor(ContextCompat.getColor(MainActivity.this,
                  R.color.black_60));
            }
          }
        }
      }
    });
    PagerAdapter oldAdapter = (PagerAdapter)this.pagerAdapter;
    if(oldAdapter != null) {
      oldAdapter.notifyDataSetChanged();
    }
    // Built with the current size of categories and the support fragment manager.
    this.pagerAdapter = new CategoryPagerAdapter(getSupportFragmentManager(), categories.size());
    ViewPager viewPager = (ViewPager)findCachedViewById(ViewIds.viewPagerMain);
    Intrinsics.checkNotNullExpressionValue(viewPager, "viewPagerMain");
    viewPager.setAdapter(pagerAdapter);
    viewPager = (ViewPager)findCachedViewById(ViewIds.viewPagerMain);
    Intrinsics.checkNotNullExpressionValue(viewPager, "viewPagerMain");
    // Keeps one page on each side of the current one; the page change listener added next selects
    // the matching tab on swipes, so tabs and pager follow each other.
    viewPager.setOffscreenPageLimit(1);
    ((ViewPager)findCachedViewById(ViewIds.viewPagerMain)).addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener((TabLayout)findCachedViewById(ViewIds.tabLayout)));
  }

  /**
   * Inflates the toolbar menu that holds the share action.
   */
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.main_screen_toolbar_menu, menu);
    return true;
  }

  /**
   * Handles toolbar share, navBack and the home drawer icon, which toggles the drawer; it returns
   * true for every item, unmatched ones included, so none reach the superclass handler.
   */
  public boolean onOptionsItemSelected(MenuItem item) {
    Integer id = null;
    if(item != null) {
      id = Integer.valueOf(item.getItemId());
    }
    if(id != null && id.intValue() == R.id.toolbar_btnnshare) {
      IntentsKt.share(this,
              "Hey! You want to see amazing WhatsApp Stickers?Checkout this App :\n\n https://play.google.com/store/apps/details?id=" + getPackageName(),
              "Share App");
    }
    else if(id != null && id.intValue() == R.id.navBack) {
      ((DrawerLayout)findCachedViewById(ViewIds.drawer_layout)).closeDrawer(8388611);
    }
    else if(id != null && id.intValue() == android.R.id.home) {
      if(!((DrawerLayout)findCachedViewById(ViewIds.drawer_layout)).isDrawerOpen(8388611)) {
        ((DrawerLayout)findCachedViewById(ViewIds.drawer_layout)).openDrawer(8388611);
      }
      else {
        ((DrawerLayout)findCachedViewById(ViewIds.drawer_layout)).closeDrawer(8388611);
      }
    }
    return true;
  }
}
