/*
 * Tests the stadiums screen reached through the home screen's stadiums button: its action bar
 * tabs, picking a stadium by tapping the map, a stadium page's facts, the map links and the image
 * licence screens. Each test gets a new activity, built in the @Before method from the intent that
 * the button click records. tapMap turns a point of the map image into view coordinates and sends
 * a tap. shown and text look views up in whichever fragment AppDriver reports as shown, so they
 * follow tab changes.
 */
package com.dorbenex.football.euro.tab.home.stadiums;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.dorbenex.football.euro.AppDriver;
import com.dorbenex.football.euro.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StadiumsTest {

    /**
     * Rebuilt before each test, so selected tabs and recorded intents do not carry over from one
     * test to the next.
     */
    private StadiumsFragmentActivity stadiums;

    @Before
    public void openStadiumsFromTheHomeButton() throws Exception {
        Intent intent = AppDriver.clickForIntent(AppDriver.launch().get(), R.id.stadiumsBtn);
        stadiums = Robolectric.buildActivity(StadiumsFragmentActivity.class, intent).setup().get();
    }

    @Test
    public void tappingACityOnTheMapSelectsItsStadiumTab() {
        ActionBar actionBar = stadiums.getSupportActionBar();
        // The map tab comes first, so the stadium tabs start at index 1.
        assertEquals(11, actionBar.getTabCount());
        assertEquals("Map", actionBar.getTabAt(0).getText());
        assertEquals("Bordeaux", actionBar.getTabAt(1).getText());

        // A point that selects no stadium leaves the Map tab selected, while the point (490, 36)
        // of the image selects Lille.
        tapMap(560, 330);
        assertEquals("Map", actionBar.getSelectedTab().getText());
        tapMap(490, 36);
        assertEquals("Lille", actionBar.getSelectedTab().getText());

        // The back control belongs to the stadium fragment shown now, and idling lets the work
        // posted by its click run before the check.
        shown(R.id.mapBackBtnLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Map", actionBar.getSelectedTab().getText());
    }

    @Test
    public void aStadiumPageShowsItsFactsAndOpensTheMap() {
        tapMap(490, 36);
        // Tapping Lille's point both selects its tab and swaps in its stadium fragment, which is
        // where shown and text look.
        assertEquals("Stade Pierre-Mauroy", text(R.id.stadiumTV));
        assertEquals("50,186", text(R.id.capacityTV));
        assertEquals("New stadium", text(R.id.typeTV));
        assertEquals("2012", text(R.id.yearConstructedTV));
        assertEquals("50.611944,3.130556", text(R.id.localizationTV));
        assertEquals(2, ((LinearLayout) shown(R.id.rootLayoutForImages)).getChildCount());

        // No app handles geo: here, so the web map opens.
        shown(R.id.geoMapLayout).performClick();
        // No activity resolves the geo: intent, so the click falls back to a web map URL whose ll
        // value carries the coordinates shown on the page.
        Intent web = shadowOf(stadiums).getNextStartedActivity();
        assertTrue(web.getDataString().startsWith("http://maps.google.com/maps?t=m&z=14&ll=50.611944,3.130556"));

        // This intent must equal the one the activity builds, URI and encoded space included;
        // otherwise the registered app would not match it and the web map would open again.
        Intent geo = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=50.611944,3.130556(Stade%20Pierre-Mauroy)"));
        ResolveInfo mapApp = new ResolveInfo();
        mapApp.activityInfo = new android.content.pm.ActivityInfo();
        mapApp.activityInfo.packageName = "maps";
        mapApp.activityInfo.name = "maps.Map";
        // Once an activity is registered for the intent, the package manager reports a map app, so
        // the second click starts the geo intent itself.
        shadowOf(stadiums.getPackageManager()).addResolveInfoForIntent(geo, mapApp);
        shown(R.id.geoMapLayout).performClick();
        assertEquals(geo.getData(), shadowOf(stadiums).getNextStartedActivity().getData());
    }

    @Test
    public void licenceScreensShowAStadiumsImagesAndTheMap() {
        shown(R.id.licenceBtnTV).performClick();
        // Built from the recorded intent because Robolectric starts nothing; the licence button on
        // the map fragment leads to the France map's licence.
        StadiumImageLicenseActivity map = Robolectric.buildActivity(StadiumImageLicenseActivity.class,
                shadowOf(stadiums).getNextStartedActivity()).setup().get();
        assertEquals("France Map", ((TextView) map.findViewById(R.id.headerNameTV)).getText().toString());

        // Tab 8 is Saint-Denis. Idling lets the selection swap in its fragment before the city is
        // read.
        stadiums.getSupportActionBar().getTabAt(8).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Saint-Denis", text(R.id.cityTV));
        shown(R.id.licenceBtnTV).performClick();
        // getNextStartedActivity removes each intent it returns, so this call gets the intent from
        // the second licence click.
        StadiumImageLicenseActivity stadium = Robolectric.buildActivity(StadiumImageLicenseActivity.class,
                shadowOf(stadiums).getNextStartedActivity()).setup().get();
        LinearLayout rootLayout = (LinearLayout) stadium.findViewById(R.id.rootLayout);
        assertEquals("Saint-Denis / Stade de France", ((TextView) rootLayout.findViewById(R.id.headerNameTV)).getText().toString());
        assertEquals(4, rootLayout.getChildCount());
        assertEquals("Image 3", ((TextView) rootLayout.getChildAt(3).findViewById(R.id.imageLicencesImageNrTV)).getText().toString());
    }

    /**
     * Taps the map at a point of the 784x895 map image.
     */
    private void tapMap(int imageX, int imageY) {
        MapImageView map = (MapImageView) shown(R.id.mapIV);
        float[] values = new float[9];
        map.getImageMatrix().getValues(values);
        // Only the scale is applied, so this holds only while the image matrix has no translation.
        // At a scale of 0.5, the point (490, 36) becomes (245, 18) in view pixels.
        float x = imageX * values[Matrix.MSCALE_X];
        float y = imageY * values[Matrix.MSCALE_Y];
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same time and place make a tap with no movement; the last
        // argument is an empty meta state.
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        // Idling runs the work the tap posted to the main thread, such as a tab change, before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View shown(int id) {
        // Searches only the fragment shown now, so an id found only in another tab's fragment
        // gives null.
        return AppDriver.shownFragment(stadiums).getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) shown(id)).getText().toString();
    }
}
