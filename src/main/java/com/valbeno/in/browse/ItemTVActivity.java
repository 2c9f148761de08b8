/*
 * Shows a paged, three-column grid of TV items fetched from the API, growing it as the user
 * scrolls to the bottom and rebuilding it on pull-to-refresh. Each page request goes through
 * loadPage, whose callback turns the returned videos into CommonItem entries in the shared items
 * list that the adapter displays. The page counter, the loading flag and the latest request in
 * pageCall are shared by the scroll listener, refreshContent and the callbacks. The callbacks act
 * only on replies to the latest request. The empty view in coordinatorLayout is shown when the
 * first page is empty, fails or cannot be requested offline.
 */
package com.valbeno.in.browse;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valbeno.in.AppConfig;
import com.valbeno.in.R;
import com.valbeno.in.adapters.TvItemAdapter;
import com.valbeno.in.network.ApiClient;
import com.valbeno.in.utils.AdBanners;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.Analytics;
import unnamed.AdSettings;
import unnamed.ApiService;
import unnamed.BaseActivity;
import unnamed.BundleFactory;
import unnamed.CommonItem;
import unnamed.DisplayUtils;
import unnamed.GridSpacingItemDecoration;
import unnamed.NetworkInspector;
import unnamed.VideoContent;

public class ItemTVActivity extends BaseActivity {
    /**
     * Backing list handed to the adapter; it is appended to by responses and cleared only by
     * refreshContent.
     */
    private final List<CommonItem> items = new ArrayList<>();
    private RecyclerView recyclerView;
    private TvItemAdapter adapter;
    private boolean loading = false;
    private int page = 1;
    private ProgressBar progressBar;
    private RelativeLayout adView;
    private TextView noItemText;
    private ProgressBar itemProgressBar;
    private CoordinatorLayout coordinatorLayout;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Latest request issued; callbacks compare against it by identity to ignore superseded
     * replies.
     */
    private Call<List<VideoContent>> pageCall;

    private void loadPage (int page) {
        // Each call replaces pageCall, so any reply still pending for an earlier request is
        // ignored from then on.
        pageCall = ApiClient.getRetrofitInstance(this).create(ApiService.class)
                .getItems(AppConfig.nativeKey, page);
        pageCall.enqueue(new Callback<List<VideoContent>>() {
                    @Override
                    public void onResponse(Call<List<VideoContent>> call, Response<List<VideoContent>> response) {
                        // A reply to a request made before a refresh is dropped.
                        if (call != pageCall) return;
                        if (response.code() == 200) {
                            loading = false;
                            itemProgressBar.setVisibility(View.GONE);
                            progressBar.setVisibility(View.GONE);
                            swipeRefreshLayout.setRefreshing(false);
                            // Reads the page field rather than the parameter, so the empty view
                            // appears only when page 1 comes back with zero items; an empty later
                            // page just adds nothing.
                            if(response.body().size()==0 && ItemTVActivity.this.page==1) {
                                coordinatorLayout.setVisibility(View.VISIBLE);
                            }else{
                                coordinatorLayout.setVisibility(View.GONE);
                            }
                        // Items are appended in response order after those already shown, so the
                        // grid grows page by page; for example, page 2 with 20 videos adds entries
                        // 21 to 40 when page 1 held 20.
                        for (int i = 0; i < response.body().size(); i++) {
                            VideoContent video = response.body().get(i);

                            CommonItem item = new CommonItem();

                            item.setTitle(video.getTitle());
                            item.setImage(video.getImage());
                            item.setType("tv");
                            item.setId(video.getId());

                            items.add(item);

                        }
                        // Rebinds the whole grid rather than notifying just the inserted range.
                        adapter.notifyDataSetChanged();
                    }else {
                            // A non-200 reply is handled as a failed request.
                            onFailure(call, null);
                    }
                    }
                    @Override
                    public void onFailure(Call<List<VideoContent>> call, Throwable t) {
                        if (call != pageCall) return;
                        loading = false;
                        progressBar.setVisibility(View.GONE);
                        itemProgressBar.setVisibility(View.GONE);
                        swipeRefreshLayout.setRefreshing(false);
                        // A failed later page keeps the items already loaded; only a failed first
                        // page swaps the grid for the empty view.
                        if(ItemTVActivity.this.page==1) {
                            coordinatorLayout.setVisibility(View.VISIBLE);
                        } else {
                            // The failed page is asked for again on the next scroll.
                            ItemTVActivity.this.page--;
                        }
                    }
                });
    }

    /**
     * Restarts paging from page 1 with an empty grid; the new loadPage call replaces pageCall so
     * late replies from older requests are dropped.
     */
    private void refreshContent () {
            coordinatorLayout.setVisibility(View.GONE);
            page = 1;
            items.clear();
            // Clears the child views as well as notifying the adapter, so no rows from the old
            // list remain on screen.
            recyclerView.removeAllViews();
            adapter.notifyDataSetChanged();
            if (new NetworkInspector(this).isConnected()) {
                loadPage(page);
            } else {
                noItemText.setText(getString(R.string.no_internet));
                progressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                coordinatorLayout.setVisibility(View.VISIBLE);
            }
    }

    /**
     * Each banner network is checked independently against the string "true", so several banners
     * may be requested into the same adView, in this fixed order.
     */
    private void applySettings() {
        if (AdSettings.showAdMobBannerEnabled.equals("true")) {
            AdBanners.showAdMobBanner(this, adView);
        }
        if (AdSettings.startAppBannerEnabled.equals("true")) {
            AdBanners.showStartAppBanner(this, adView);
        }
        if (AdSettings.appLovinBannerEnabled.equals("true")) {
            AdBanners.loadAppLovinBanner(this, adView);
        }
        if (AdSettings.facebookBannerEnabled.equals("true")) {
            AdBanners.showFacebookBanner(this, adView);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so it precedes the rest of the activity setup.
        Analytics.initialize(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_item_tv);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The toolbar title comes from the "title" intent extra.
        getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = BundleFactory.create("item_id",
                "id", "item_name", "tv_activity");
        bundle.putString("content_type", "activity");
        // Logs a select_content event tagged with content_type "activity" each time the screen is
        // created.
        mFirebaseAnalytics.logEvent("select_content", bundle);

        adView = findViewById(R.id.adView);
        itemProgressBar = findViewById(R.id.item_progress_bar);
        coordinatorLayout = findViewById(R.id.coordinator_lyt);
        swipeRefreshLayout = findViewById(R.id.swipe_layout);
        noItemText = findViewById(R.id.tv_noitem);

        progressBar = findViewById(R.id.progressBar);
        // The full-screen progress bar is visible until the first response, a failure or the
        // offline branch hides it.
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setMax(100);
        progressBar.setProgress(50);

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // The spacing decoration is told the same column count, 3, as the layout manager, with
        // 12dp gaps converted to pixels; changing one without the other misaligns the spacing.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DisplayUtils.dpToPx(this, 12), true));

        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        adapter = new TvItemAdapter(this, items);
        recyclerView.setAdapter(adapter);

        // Only the settling of a scroll gesture is checked, not every scrolled pixel, so one drag
        // to the bottom triggers at most one page request.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Load the next page once the list cannot scroll further down
                if (!recyclerView.canScrollVertically(1)) {
                    // The loading flag is the only guard against requesting a page twice; every
                    // response path and onFailure of the current request clears it, so a call that
                    // never returns blocks further paging.
                    if (!loading) {
                        // page is incremented before the request; a failed page rolls it back,
                        // and an empty page does not, so the next scroll to the bottom asks for
                        // the page after it.
                        ++page;
                        loading = true;
                        itemProgressBar.setVisibility(View.VISIBLE);
                        loadPage(page);
                    }
                }
            }
        });

        // The first page is requested with page still at 1 and without setting the loading flag.
        if (new NetworkInspector(this).isConnected()) {
            loadPage(page);
        } else {
            noItemText.setText(getString(R.string.no_internet));
            progressBar.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
            coordinatorLayout.setVisibility(View.VISIBLE);
        }
        // Pull-to-refresh always goes through refreshContent, which handles the offline case
        // itself.
        swipeRefreshLayout.setOnRefreshListener(() -> refreshContent());

//        Ads
        applySettings();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow closes this activity instead of navigating to a parent.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
