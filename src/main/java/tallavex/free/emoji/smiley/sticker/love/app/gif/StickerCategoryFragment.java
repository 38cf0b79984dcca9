/*
 * Shows sticker categories read from a Firebase database as a vertical list. onViewCreated finds
 * the RecyclerView and builds the adapter, requests an interstitial, then calls
 * loadStickerCategories, which the refresh button also reruns. Loading shows a progress dialog and
 * gives the AuthViewModel a ValueEventListener and a fallback callback. On data, each child
 * snapshot becomes a StickerCategoryModel in categories, each of those becomes a ParentModel in
 * categoryItems, and that list goes to the adapter. Every view is fetched through findCachedView,
 * whose id-to-view map is emptied in onDestroyView.
 */
package tallavex.free.emoji.smiley.sticker.love.app.gif;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.anko.IntentsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import whatsapp.wastickerapp.love.smiley.emoji.stickerforwhatsapp.R;
import tallavex.free.emoji.smiley.sticker.love.app.AdManager;
import tallavex.free.emoji.smiley.sticker.love.app.ProgressDialogHelper;
import tallavex.free.emoji.smiley.sticker.love.app.ViewIds;
import tallavex.free.emoji.smiley.sticker.love.app.adapters.PackCategoryAdapter;
import tallavex.free.emoji.smiley.sticker.love.app.adapters.ParentModel;
import tallavex.free.emoji.smiley.sticker.love.app.u.AppConstants;
import tallavex.free.emoji.smiley.sticker.love.app.u.ItemType;
import tallavex.free.emoji.smiley.sticker.love.app.models.Pack;
import tallavex.free.emoji.smiley.sticker.love.app.models.StickerCategoryModel;
import tallavex.free.emoji.smiley.sticker.love.app.utility.NetworkUtils;
import tallavex.free.emoji.smiley.sticker.love.app.viewmodel.AuthViewModel;

@SuppressWarnings("unchecked")
public final class StickerCategoryFragment extends Fragment {
    /**
     * Built in initRecyclerView but attached to recyclerView only in onDataChange; it is public,
     * yet getParentAdapter throws if it was never set.
     */
    public PackCategoryAdapter parentAdapter;
    /**
     * Category records parsed from the latest snapshot. categoryItems is built from them in the
     * same order, and both lists live across reloads, emptied only inside onDataChange.
     */
    private ArrayList<StickerCategoryModel> categories = new ArrayList<>();
    private ArrayList<ParentModel> categoryItems = new ArrayList<>();
    /**
     * Neither isEnabled nor isLoading has a setter in this class, so the adapter always receives
     * true and false for them.
     */
    private boolean isEnabled = true;
    private boolean isLoading;
    /**
     * Overwritten with a fresh connectivity check after each data load, just before the adapter
     * update.
     */
    private boolean networkAvailable = true;
    /**
     * AppConstants.isFlagTwo is called once, when the fragment is constructed, and that result is
     * reused for every adapter update.
     */
    private boolean isPremium = AppConstants.isFlagTwo();
    /**
     * Maps a view id to its View for findCachedView; it is created on the first lookup and cleared
     * when the view hierarchy is destroyed.
     */
    private HashMap _$_findViewCache;
    /**
     * Creates the AuthViewModel through the factory on the first getViewModel call.
     * LazyThreadSafetyMode.NONE does no locking, so that first access must stay on one thread.
     */
    private final Lazy viewModel$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new StickerCategoryViewModelFactory(this, null, null));
    /**
     * Stays null until onViewCreated fetches it, which happens after initRecyclerView has already
     * run.
     */
    private AdManager adsManager;
    public RecyclerView recyclerView;

    public final ArrayList<StickerCategoryModel> getCategories() {
        return this.categories;
    }

    /**
     * Calls after the first return the same instance held by the lazy delegate.
     */
    public final AuthViewModel getViewModel() {
        return (AuthViewModel) this.viewModel$delegate.getValue();
    }

    public final ArrayList<ParentModel> getCategoryItems() {
        return this.categoryItems;
    }

    /**
     * Throws Kotlin's UninitializedPropertyAccessException instead of returning null when
     * initRecyclerView has not run yet.
     */
    public final PackCategoryAdapter getParentAdapter() {
        PackCategoryAdapter packCategoryAdapter = this.parentAdapter;
        if (packCategoryAdapter != null) {
            return packCategoryAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("parentAdapter");
        throw null;
    }

    /**
     * Same guard as getParentAdapter, for the list view stored in initRecyclerView.
     */
    public final RecyclerView getRecyclerView() {
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            return recyclerView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
        throw null;
    }

    public final boolean isPremium() {
        return this.isPremium;
    }

    public final boolean isEnabled() {
        return this.isEnabled;
    }

    public final boolean isNetworkAvailable() {
        return this.networkAvailable;
    }

    public final boolean isLoading() {
        return this.isLoading;
    }

    /**
     * Written from onDataChange with a fresh connectivity check.
     */
    public final void setNetworkAvailable(boolean available) {
        this.networkAvailable = available;
    }

    /**
     * Inflates without attaching to the container (false); the fragment manager adds the returned
     * root itself.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_sticker_frgment, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Must come after onCreateView has returned, because findCachedView needs getView. It also
        // runs before adsManager is assigned, so on a first view creation the adapter takes its
        // AdManager from AdManager.getInstance directly.
        initRecyclerView();
        // Keeping the AdManager on the fragment lets a later initRecyclerView, after the view is
        // recreated, reuse it.
        this.adsManager = AdManager.getInstance(requireActivity());
        AdManager adManager = this.adsManager;
        if (adManager != null) {
            adManager.showInterstitial("", "", true, true);
        }
        loadStickerCategories();
        // Each tap reruns the whole load, including the progress dialog and a new authenticate
        // call.
        Button button = (Button) findCachedView(ViewIds.btnRefresh);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                StickerCategoryFragment.onRefreshClick(StickerCategoryFragment.this);
            }
        });
    }

    /**
     * Only stores the list view and builds the adapter; the layout manager and adapter are
     * attached later, in onDataChange.
     */
    private final void initRecyclerView() {
        RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.rv_parent);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "rv_parent");
        this.recyclerView = recyclerView;
        // Reuses the fragment's AdManager when one was kept from an earlier onViewCreated.
        if (this.adsManager != null) {
            AdManager adManager = this.adsManager;
            if (adManager == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            this.parentAdapter = new PackCategoryAdapter(adManager);
            return;
        }
        AdManager adManager2 = AdManager.getInstance(requireActivity());
        Intrinsics.checkNotNullExpressionValue(adManager2, "AdManager.getInstance(requireActivity())");
        this.parentAdapter = new PackCategoryAdapter(adManager2);
    }

    private final void loadStickerCategories() {
        // Offline loading goes ahead only if an earlier successful load set the data-loaded flag.
        // Otherwise it closes the host's loading dialog, shows the offline view and stops.
        if (!NetworkUtils.isNetworkAvailable(getContext()) && !getViewModel().hasKey(AppConstants.getDataLoadedKey())) {
            showConnectionStatus(false);
            ProgressDialogHelper.Companion.getInstance().dismiss();
            return;
        }
        // When online, or offline with the flag set, the dialog is shown on the host activity; a
        // null getActivity throws a NullPointerException here.
        ProgressDialogHelper companion = ProgressDialogHelper.Companion.getInstance();
        FragmentActivity activity = getActivity();
        if (activity == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.checkNotNullExpressionValue(activity, "activity!!");
        companion.show(activity, "Downloading...", "Please wait..", "", null);
        // authenticate receives two callbacks: the listener for database results or cancellation,
        // and a Function0 that shows the same failure screen as onCancelled.
        getViewModel().authenticate(new ValueEventListener() {
            @Override
            public void onCancelled(DatabaseError dataSnapshot) {
                Intrinsics.checkNotNullParameter(dataSnapshot, "dataSnapshot");
                ProgressDialogHelper.Companion.getInstance().dismiss();
                LinearLayout linearLayout = (LinearLayout) findCachedView(ViewIds.noInternetContainer);
                Intrinsics.checkNotNullExpressionValue(linearLayout, "noInternetContainer");
                linearLayout.setVisibility(8);
                LinearLayout linearLayout2 = (LinearLayout) findCachedView(ViewIds.authFailContainer);
                Intrinsics.checkNotNullExpressionValue(linearLayout2, "authFailContainer");
                linearLayout2.setVisibility(0);
                ((Button) findCachedView(ViewIds.btnUpdateApp)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // The context is read again at click time, so a click after the fragment
                        // detaches does nothing.
                        Context applicationContent = getContext();
                        if (applicationContent != null) {
                            Context packageContext = getContext();
                            String StringPlus = "https://play.google.com/store/apps/details?id="
                                    + (packageContext != null ? packageContext.getPackageName() : null);
                            IntentsKt.browse(applicationContent, StringPlus, false);
                        }
                    }
                });
                Log.d("db_data", "Error " + dataSnapshot.getMessage());
            }

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                Intrinsics.checkNotNullParameter(dataSnapshot, "dataSnapshot");
                FragmentActivity activity2 = getActivity();
                if (activity2 == null) {
                    // Data arriving after the fragment has left its activity is ignored.
                    return;
                }
                Intrinsics.checkNotNullExpressionValue(activity2, "activity!!");
                if (activity2.isFinishing()) {
                    return;
                }
                // Successful data hides both status views and sets the data-loaded key, which
                // later lets loadStickerCategories go ahead while offline.
                StickerCategoryFragment.updateConnectionState(StickerCategoryFragment.this, true);
                getViewModel().setKeyValue(AppConstants.getDataLoadedKey(), true);
                // Old entries are cleared only when the new snapshot has children and categories
                // already holds data, so a first load adds to the empty lists.
                if (dataSnapshot.getChildrenCount() > 0 && (!getCategories().isEmpty())) {
                    getCategories().clear();
                    getCategoryItems().clear();
                }
                // Each direct child of the snapshot is one category.
                Iterator<DataSnapshot> iterator = dataSnapshot.getChildren().iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    DataSnapshot child = iterator.next();
                    StickerCategoryModel model = new StickerCategoryModel();
                    // String.valueOf turns a missing value into the text "null", so a child
                    // without categoryName gets the name "null" rather than throwing.
                    DataSnapshot childChild = child.child("categoryName");
                    Intrinsics.checkNotNullExpressionValue(childChild, "child.child(\"categoryName\")");
                    model.setCategoryName(String.valueOf(childChild.getValue()));

                    childChild = child.child("categoryIcon");
                    Intrinsics.checkNotNullExpressionValue(childChild, "child.child(\"categoryIcon\")");
                    model.setCategoryIcon(String.valueOf(childChild.getValue()));


                    // The cover falls back to categoryIcon when catCoverImg is absent or holds
                    // null; for example, a child with only categoryIcon "a.png" gets "a.png" as
                    // both icon and cover.
                    if (child.child("catCoverImg").exists()) {
                        DataSnapshot snapshot = child.child("catCoverImg");
                        Intrinsics.checkNotNullExpressionValue(snapshot, "child.child(\"catCoverImg\")");
                        DataSnapshot childChild2;
                        if (snapshot.getValue() != null) {
                            childChild2 = child.child("catCoverImg");
                            Intrinsics.checkNotNullExpressionValue(childChild2, "child.child(\"catCoverImg\")");
                            model.setCatCoverImg(String.valueOf(childChild2.getValue()));
                            Log.d("CategoryTYpe", "Cover Image " + model.getCatCoverImg());
                        } else {
                            childChild = child.child("categoryIcon");
                            Intrinsics.checkNotNullExpressionValue(childChild, "child.child(\"categoryIcon\")");
                            model.setCatCoverImg(String.valueOf(childChild.getValue()));

                        }
                    } else {
                        childChild = child.child("categoryIcon");
                        Intrinsics.checkNotNullExpressionValue(childChild, "child.child(\"categoryIcon\")");
                        model.setCatCoverImg(String.valueOf(childChild.getValue()));

                    }


                    // Defaults to SIMPLE_ITEM. A stored value that matches no ItemType constant
                    // name is shown as SIMPLE_ITEM below too.
                    if (child.child("catType").exists()) {
                        DataSnapshot snapshot = child.child("catType");
                        Intrinsics.checkNotNullExpressionValue(snapshot, "child.child(\"catType\")");
                        if (snapshot.getValue() != null) {
                            DataSnapshot childChild2 = child.child("catType");
                            Intrinsics.checkNotNullExpressionValue(childChild2, "child.child(\"catType\")");
                            model.setCatType(String.valueOf(childChild2.getValue()));
                            Log.d("CategoryTYpe", "Type " + model.getCatType());
                        } else {
                            model.setCatType(ItemType.SIMPLE_ITEM.toString());
                        }
                    } else {
                        model.setCatType(ItemType.SIMPLE_ITEM.toString());

                    }

                    // A missing or null tagLine becomes the empty string.
                    if (child.child("tagLine").exists()) {
                        DataSnapshot snapshot = child.child("tagLine");
                        Intrinsics.checkNotNullExpressionValue(snapshot, "child.child(\"tagLine\")");
                        if (snapshot.getValue() != null) {
                            DataSnapshot childChild2 = child.child("tagLine");
                            Intrinsics.checkNotNullExpressionValue(childChild2, "child.child(\"tagLine\")");
                            model.setTagLine(String.valueOf(childChild2.getValue()));
                            Log.d("CategoryTYpe", "tagLine " + model.getTagLine());
                        } else {
                            model.setTagLine("");
                        }
                    } else {
                        model.setTagLine("");

                    }


                    // Each packList child is mapped to a Pack by Firebase's deserializer and
                    // appended to this category's pack list in snapshot order.
                    DataSnapshot gifList = child.child("packList");
                    Intrinsics.checkNotNullExpressionValue(gifList, "child.child(\"packList\")");
                    Iterator<DataSnapshot> iterator2 = gifList.getChildren().iterator();
                    while (iterator2.hasNext()) {
                        DataSnapshot item = iterator2.next();
                        if (item != null) {
                            model.getPackList().add(item.getValue(Pack.class));
                        }
                    }

                    getCategories().add(model);
                }

                // The index is used only for the overflow guard and is not read otherwise.
                int index = 0;
                for (Object catItem : getCategories()) {
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    StickerCategoryModel stickerCategoryModel = (StickerCategoryModel) catItem;
                    // Packs are copied into a new list, so the ParentModel does not share the
                    // model's list object.
                    ArrayList<Pack> packListArray = new ArrayList<>();
                    packListArray.addAll(stickerCategoryModel.getPackList());
                    String str = stickerCategoryModel.getCatType();
                    Intrinsics.checkNotNullExpressionValue(str, "catItem.catType");
                    ItemType parse;
                    // Matching is case-sensitive, so a difference in letter case alone is enough
                    // to fall back.
                    try {
                        parse = ItemType.valueOf(str);
                    } catch (IllegalArgumentException unknownType) {
                        parse = ItemType.SIMPLE_ITEM;
                    }
                    String str2 = stickerCategoryModel.getCategoryName();
                    Intrinsics.checkNotNullExpressionValue(str2, "catItem.categoryName");
                    String str3 = stickerCategoryModel.getCategoryIcon();
                    Intrinsics.checkNotNullExpressionValue(str3, "catItem.categoryIcon");
                    String str4 = stickerCategoryModel.getCatCoverImg();
                    Intrinsics.checkNotNullExpressionValue(str4, "catItem.catCoverImg");
                    String str5 = stickerCategoryModel.getTagLine();
                    Intrinsics.checkNotNullExpressionValue(str5, "catItem.tagLine");
                    // Each adapter row is built from one category, with arguments in the order
                    // name, packs, icon, cover, type and tagline.
                    ParentModel model = new ParentModel(str2, packListArray, str3, str4, parse, str5);
                    getCategoryItems().add(model);
                    index++;
                }

                // A vertical, non-reversed layout manager and the adapter are set on every data
                // delivery, replacing any earlier ones.
                RecyclerView recyclerView = getRecyclerView();
                Context context = recyclerView.getContext();
                recyclerView.setLayoutManager(new LinearLayoutManager(context, 1, false));
                recyclerView.setAdapter(getParentAdapter());
                // Connectivity is checked again here rather than reusing the state from when
                // loading began.
                setNetworkAvailable(NetworkUtils.isNetworkAvailable(getContext()));
                // With at least one row, the adapter gets the full categoryItems list plus the
                // flags. With none, the empty-list view is shown and its button opens the store
                // listing.
                if (getCategoryItems().size() > 0) {
                    getParentAdapter().updateItems(isLoading(), isEnabled(), getCategoryItems(),
                            isNetworkAvailable(), isPremium());
                } else {
                    LinearLayout linearLayout = (LinearLayout) findCachedView(ViewIds.emptyListContainer);
                    Intrinsics.checkNotNullExpressionValue(linearLayout, "emptyListContainer");
                    linearLayout.setVisibility(0);
                    ((Button) findCachedView(ViewIds.btnUpdateAppp)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            Context applicationContent = getContext();
                            if (applicationContent != null) {
                                Context packageContext = getContext();
                                String StringPlus = "https://play.google.com/store/apps/details?id="
                                        + (packageContext != null ? packageContext.getPackageName() : null);
                                IntentsKt.browse(applicationContent, StringPlus, false);
                            }
                        }
                    });
                }
                // Dismissing at the end keeps the dialog up during parsing; the early returns for
                // a detached or finishing activity skip this dismiss.
                ProgressDialogHelper.Companion.getInstance().dismiss();
            }
        }, new Function0() {
            // Returns Unit.INSTANCE because a Kotlin Function0 must return a value; the screen it
            // shows matches onCancelled, minus the log line.
            @Override
            public Object invoke() {
                ProgressDialogHelper.Companion.getInstance().dismiss();
                LinearLayout linearLayout = (LinearLayout) findCachedView(ViewIds.noInternetContainer);
                Intrinsics.checkNotNullExpressionValue(linearLayout, "noInternetContainer");
                linearLayout.setVisibility(8);
                LinearLayout linearLayout2 = (LinearLayout) findCachedView(ViewIds.authFailContainer);
                Intrinsics.checkNotNullExpressionValue(linearLayout2, "authFailContainer");
                linearLayout2.setVisibility(0);
                ((Button) findCachedView(ViewIds.btnUpdateApp)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        Context applicationContent = getContext();
                        if (applicationContent != null) {
                            Context packageContext = getContext();
                            String StringPlus = "https://play.google.com/store/apps/details?id="
                                    + (packageContext != null ? packageContext.getPackageName() : null);
                            IntentsKt.browse(applicationContent, StringPlus, false);
                        }
                    }
                });
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * true hides both the offline and the auth-failure views. false shows a short toast when a
     * context is attached and shows the offline view, leaving the auth-failure view as it is.
     */
    private final void showConnectionStatus(boolean connected) {
        if (connected) {
            LinearLayout linearLayout = (LinearLayout) findCachedView(ViewIds.noInternetContainer);
            Intrinsics.checkNotNullExpressionValue(linearLayout, "noInternetContainer");
            linearLayout.setVisibility(8);
            LinearLayout linearLayout2 = (LinearLayout) findCachedView(ViewIds.authFailContainer);
            Intrinsics.checkNotNullExpressionValue(linearLayout2, "authFailContainer");
            linearLayout2.setVisibility(8);
            return;
        }
        Context appContext = getContext();
        if (appContext != null) {
            Toast makeText = Toast.makeText(appContext, "Check your internet connection", 0);
            makeText.show();
            Intrinsics.checkNotNullExpressionValue(makeText, "Toast\n        .makeText…         show()\n        }");
        }
        LinearLayout linearLayout3 = (LinearLayout) findCachedView(ViewIds.noInternetContainer);
        Intrinsics.checkNotNullExpressionValue(linearLayout3, "noInternetContainer");
        linearLayout3.setVisibility(0);
    }

    /**
     * Called from onDestroyView so views from a destroyed hierarchy are not handed out after the
     * view is recreated.
     */
    public void clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Static entry point the listener uses to reach the private showConnectionStatus.
     */
    public static final void updateConnectionState(StickerCategoryFragment dealsFragment, boolean isAvailable) {
        dealsFragment.showConnectionStatus(isAvailable);

    }

    /**
     * Static entry point the refresh button's listener uses to start a reload.
     */
    public static final void onRefreshClick(StickerCategoryFragment dealsFragment) {
        dealsFragment.loadStickerCategories();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearFindViewByIdCache();
    }

    // Looks views up once per id and keeps them until the cache is cleared.
    public View findCachedView(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
