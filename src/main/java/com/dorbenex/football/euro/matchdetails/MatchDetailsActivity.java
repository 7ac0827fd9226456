/*
 * Shows the details of one match and keeps them current while the screen is visible. onCreate
 * inflates the layout, sets up the action bar with an up button, builds the view holder and a
 * banner ad, and creates the refresh scheduler. Each onResume restarts a MatchDetailsLoader with
 * the intent extras and starts periodic refresh, and onPause cancels that refresh, so the two stay
 * paired with the foreground lifetime. Finished results go to the view holder, and a
 * server-supplied refresh interval is handed to the scheduler. The refresh menu item sends a
 * broadcast that the loader's receiver turns into a content change and a reload.
 */
package com.dorbenex.football.euro.matchdetails;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.app.NavUtils;
import android.support.v4.content.Loader;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.dorbenex.football.euro.FootballApp;
import com.dorbenex.football.euro.R;
import com.dorbenex.football.euro.ad.AdParameters;
import com.dorbenex.football.euro.ad.AdViewHelper;
import com.dorbenex.football.euro.util.Consts;

public class MatchDetailsActivity extends SherlockFragmentActivity implements LoaderManager.LoaderCallbacks<MatchDetailsModel> {

    private static final boolean DEBUG = false;

    private static final String TAG = "MatchDetailsActivity";

    private static final int LOADER_ID = 0;

    private MatchDetailsViewHolder matchDetailsViewHolder;

    private AdViewHelper adViewHelper;

    private RefreshScheduler refreshScheduler;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.activity_match_details, null);
        setContentView(view);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(R.string.match_details_preview);
        actionBar.setDisplayHomeAsUpEnabled(true);
        matchDetailsViewHolder = new MatchDetailsViewHolder(view, this, ((FootballApp) getApplication())
            .getDateFunctions());
        adViewHelper = new AdViewHelper.Builder().withContext(this).withAdParameters(
            new AdParameters(getString(R.string.ads_banner_match_details_id))).withRootGroupLayout(
                (ViewGroup) findViewById(R.id.layoutRoot)).build();
        adViewHelper.loadAd();
        refreshScheduler = new RefreshScheduler(this);
    }

    @Override
    protected void onResume() {
        adViewHelper.resume();
        // restartLoader drops any existing loader with this id and builds a new one, so every
        // resume triggers a fresh load. The extras must carry Consts.PARAM_MATCH_ID, which
        // MatchDetailsLoader reads in the background.
        getSupportLoaderManager().restartLoader(LOADER_ID, getIntent().getExtras(), this);
        refreshScheduler.schedulePeriodicRefresh();
        super.onResume();
    }

    @Override
    protected void onPause() {
        adViewHelper.pause();
        refreshScheduler.cancelScheduledRefresh();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        adViewHelper.destroy();
        super.onDestroy();
    }

    @Override
    public Loader<MatchDetailsModel> onCreateLoader(final int id, final Bundle args) {
        return new MatchDetailsLoader(this, args);
    }

    @Override
    public void onLoadFinished(final Loader<MatchDetailsModel> loader, final MatchDetailsModel data) {
        // handle refresh intervals
        if (data.getMatchDetailsIntervalInSeconds() != null) {
            // The loader sets this value only when the server returned details with a
            // configuration, so empty, local-only or failed models leave the current interval
            // unchanged.
            refreshScheduler.setIntervalAndSaveToPreferences(data.getMatchDetailsIntervalInSeconds());
        }
        matchDetailsViewHolder.setData(data);
    }

    @Override
    public void onLoaderReset(final Loader<MatchDetailsModel> loader) {
        // Passing null clears the view holder when the loader's data is no longer valid.
        matchDetailsViewHolder.setData(null);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getSupportMenuInflater().inflate(R.menu.menu_match_details, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
        case android.R.id.home:
            NavUtils.navigateUpFromSameTask(this);
            break;
        case R.id.menu_match_details_refresh:
            // MatchDetailsLoader registers a receiver for this action in onStartLoading and calls
            // onContentChanged, which reloads while the loader is started.
            sendBroadcast(new Intent(Consts.ACTION_REFRESH_MATCH_DETAILS));
            Log.d(TAG, "broadcast: refresh results");
            break;
        default:
            // The home and refresh items return true. Any other item falls back to the superclass,
            // whose result is returned.
            result = super.onOptionsItemSelected(item);
            break;
        }
        return result;
    }
}
