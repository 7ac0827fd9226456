/*
 * Checks the screens that the home tab's buttons and the main menu open. Each test takes the
 * intent a button click would start, through AppDriver.clickForIntent, and builds the target
 * activity from that intent with Robolectric, so the activity gets the extras the home screen put
 * in. Actions that leave the app are checked by the intent they start, not by a screen.
 */
package com.dorbenex.football.euro;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbenex.football.euro.tab.home.DisclaimerActivity;
import com.dorbenex.football.euro.tab.home.ImageLicensesActivity;
import com.dorbenex.football.euro.tab.home.history.HistoryActivity;
import com.dorbenex.football.euro.tab.home.history.model.HistoricalResultEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

    @Test
    public void historyListsTheFourteenPastTournamentsNewestFirst() throws Exception {
        // The history screen is built from the intent the history button starts, not from a bare
        // intent.
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class,
                AppDriver.clickForIntent(AppDriver.launch().get(), R.id.historyBtn)).setup().get();
        ListView list = (ListView) history.findViewById(R.id.historyLV);
        // The fourteen tournaments fill positions 1 to 14, newest (2012) first and oldest (1960)
        // last, and two further rows bring the count to 16.
        assertEquals(14 + 2, list.getCount());
        assertEquals(2012, ((HistoricalResultEntry) list.getItemAtPosition(1)).getYearHost().getYear());
        assertEquals(1960, ((HistoricalResultEntry) list.getItemAtPosition(14)).getYearHost().getYear());
        // A fresh view for the 2012 row shows its score in score_12 and hides score2_12.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Spain", ((TextView) row.findViewById(R.id.teamName1TV)).getText().toString());
        assertEquals("4 - 0", ((TextView) row.findViewById(R.id.score_12)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.score2_12).getVisibility());
    }

    @Test
    public void disclaimerHidesEmptyTranslationsAndOpensTheImageLicences() throws Exception {
        DisclaimerActivity disclaimer = Robolectric.buildActivity(DisclaimerActivity.class,
                AppDriver.clickForIntent(AppDriver.launch().get(), R.id.disclaimerBtn)).setup().get();
        // The translation views are hidden when their text is empty, as it is here.
        assertEquals(View.GONE, disclaimer.findViewById(R.id.titleTrans).getVisibility());
        assertEquals(View.GONE, disclaimer.findViewById(R.id.paragraph1Trans).getVisibility());

        // The handler is called directly with a null view; the intent it starts is then used to
        // build the licences screen.
        disclaimer.onImageLicensesClick(null);
        Intent intent = shadowOf(disclaimer).getNextStartedActivity();
        ImageLicensesActivity licences = Robolectric.buildActivity(ImageLicensesActivity.class, intent).setup().get();
        assertTrue(((TextView) licences.findViewById(R.id.link12_2TV)).getText().toString().startsWith("Title:"));
    }

    @Test
    public void homeButtonsAndMenuStartWhatTheyName() throws Exception {
        MainFragmentActivity activity = AppDriver.launchWithData();

        // Sharing goes through a chooser that wraps an ACTION_SEND intent.
        shadowOf(activity).clickMenuItem(R.id.menu_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        // Refresh starts the data service by its action and asks it to report network problems.
        shadowOf(activity).clickMenuItem(R.id.menu_refresh);
        Intent refresh = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("com.dorbenex.football.euro.DATA_REFRESH_SERVICE", refresh.getAction());
        assertTrue(refresh.getBooleanExtra("showNetworkMessage", false));

        // Rating opens the market page for the package and records ratedApp in preferences.
        Intent rate = AppDriver.clickForIntent(activity, R.id.rateAppBtn);
        assertEquals("market://details?id=com.dorbenex.football.euro", rate.getDataString());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("ratedApp", false));

        // Without a facebook app the page opens in the browser.
        ResolveInfo browser = new ResolveInfo();
        // Only a browser resolves the page URL, and with checkActivities on Robolectric throws
        // when a started intent resolves to nothing, so the started intent must be the http link.
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com/ExamplePage")), browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertEquals("http://www.facebook.com/ExamplePage",
                AppDriver.clickForIntent(activity, R.id.facebookBtn).getDataString());
    }
}
