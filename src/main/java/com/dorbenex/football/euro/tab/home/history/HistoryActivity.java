/*
 * Shows the history screen: a list of past results with a header and a footer, plus a banner ad.
 * onCreate builds the data with HistoricalWorldCup, wraps it in a HistoryListAdapter and creates
 * the ad helper, which onResume, onPause and onDestroy then drive, so each of those callbacks
 * relies on the helper set up in onCreate.
 */
package com.dorbenex.football.euro.tab.home.history;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.dorbenex.football.euro.R;
import com.dorbenex.football.euro.ad.AdParameters;
import com.dorbenex.football.euro.ad.AdViewHelper;
import com.dorbenex.football.euro.tab.home.history.model.HistoricalResultEntry;

import java.util.ArrayList;

public class HistoryActivity extends SherlockActivity {

    private final static String TAG = HistoryActivity.class.getSimpleName();
    private final static boolean DEBUG = false;

    private ListView        matchesLV;
    private AdViewHelper    adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_history);

        ActionBar   actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(R.string.history_historical_results);
        // Shows the up arrow, whose taps arrive as android.R.id.home in onOptionsItemSelected.
        actionBar.setDisplayHomeAsUpEnabled(true);

        ArrayList<HistoricalResultEntry>    resultEntries = HistoricalWorldCup.getHistoricalResults(getResources());
        HistoryListAdapter                  adapter = new HistoryListAdapter(this, resultEntries);
        View                                header, footer;
        LayoutInflater                      inflater;

        // The inflater comes from the application context, and header and footer are inflated with
        // no parent, so attributes that need a parent, such as the root's layout parameters, are
        // dropped.
        inflater = (LayoutInflater)getApplicationContext().getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);

        header = inflater.inflate(R.layout.history_header, null);
        footer = inflater.inflate(R.layout.history_footer, null);

        matchesLV = (ListView)findViewById(R.id.historyLV);
        // Header and footer are added before setAdapter, which older ListView versions require;
        // adapter positions still start at zero below the header.
        matchesLV.addHeaderView(header);
        matchesLV.addFooterView(footer);
        matchesLV.setAdapter(adapter);

        adView = new AdViewHelper.Builder()
                .withContext(this)
                .withAdParameters(new AdParameters(getString(R.string.ads_banner_history_id)))
                .withRootGroupLayout((ViewGroup)findViewById(R.id.layoutRoot))
                .build();
        adView.loadAd();
    }

    @Override
    protected void onResume() {
        // The ad helper follows the activity lifecycle: resumed here, paused in onPause, released
        // in onDestroy.
        adView.resume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        adView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        adView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;

        switch (item.getItemId()) {
            case android.R.id.home:
                // Goes to the parent activity declared for this one; result stays true to report
                // the item as handled.
                NavUtils.navigateUpFromSameTask(this);
                break;

            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

}
