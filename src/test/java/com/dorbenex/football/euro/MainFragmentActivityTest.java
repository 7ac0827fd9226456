/*
 * Launches the main activity with data and checks the action bar's title, subtitle and its only
 * two tabs, Home and the plus sign, along with the time zone label, which reads Etc/UTC in this
 * test environment.
 */
package com.dorbenex.football.euro;

import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MainFragmentActivityTest {

    @Test
    public void startsToTheMainScreenWithHomeAndPlusSignTabs() throws Exception {
        MainFragmentActivity activity = AppDriver.launchWithData();

        ActionBar actionBar = activity.getSupportActionBar();
        assertEquals("Euro 2016", actionBar.getTitle());
        assertEquals("France, 10 June – 10 July", actionBar.getSubtitle());
        assertEquals(2, actionBar.getTabCount());
        assertEquals("Home", actionBar.getTabAt(0).getText());
        assertEquals("+", actionBar.getTabAt(1).getText());
        assertEquals("Etc/UTC", ((TextView) activity.findViewById(R.id.timeZoneTV)).getText().toString());
    }
}
