/*
 * Checks that preference changes made in PrefsActivity reach the main screen while it stays open.
 * Time zone and date type re-render the dates, and refresh frequency and refresh-at-start control
 * the repeating alarm and the start-up service. Values are set through the preference objects, as
 * their list and checkbox dialogs would do. The main looper is idled after each change so the
 * listeners run before the main screen is read.
 */
package com.dorbenex.football.euro.pref;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.widget.TextView;

import com.dorbenex.football.euro.AppDriver;
import com.dorbenex.football.euro.MainFragmentActivity;
import com.dorbenex.football.euro.R;
import com.dorbenex.football.euro.TabType;
import com.dorbenex.football.euro.util.Consts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PrefsActivityTest {

    @Test
    public void choosingAZoneFromTheTimeZoneButtonAndADateTypeReRendersHomeAndMatchDates() throws Exception {
        MainFragmentActivity main = AppDriver.launchWithData();
        // Adding the France tab by broadcast, then confirming its question, gives the screen match
        // dates to render.
        main.sendBroadcast(new Intent(Consts.ACTION_ADD_TAB)
                .putExtra(Consts.PARAM_TAB_TYPE, TabType.TEAM_MATCHES).putExtra(Consts.PARAM_DEFINING_NAME, "France"));
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        TextView timeZoneTV = (TextView) main.findViewById(R.id.timeZoneTV);

        main.findViewById(R.id.timeZoneBtn).performClick();
        // The time zone button starts PrefsActivity, which opens its zone list at once.
        PrefsActivity prefs = Robolectric.buildActivity(PrefsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        AlertDialog zones = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(zones.isShowing());
        assertEquals("Device time zone", zones.getListView().getAdapter().getItem(0));
        // Item 0 is the device zone; item 11 is Asia/Tokyo, as the label then shows.
        shadowOf(zones).clickOnItem(11);
        idle();
        assertEquals("Asia/Tokyo", timeZoneTV.getText().toString());

        ((ListPreference) prefs.findPreference("dateType")).setValue("FULL");
        idle();
        TextView matchDateTV = (TextView) main.findViewById(R.id.matchDateTV);
        assertTrue(matchDateTV.getText().toString().startsWith("Saturday, June 11, 2016, 4:00"));

        ((ListPreference) prefs.findPreference("timeZone")).setValue("Local");
        idle();
        assertEquals("Local time of the venue", timeZoneTV.getText().toString());
        matchDateTV = (TextView) main.findViewById(R.id.matchDateTV);
        assertTrue(matchDateTV.getText().toString().startsWith("Friday, June 10, 2016, 9:00"));
    }

    @Test
    public void refreshFrequencyAndRefreshAtStartReachTheMainScreen() throws Exception {
        // Built without an intent; the values it writes persist in the default preferences for the
        // launch that follows.
        PrefsActivity prefs = Robolectric.buildActivity(PrefsActivity.class).setup().get();
        ListPreference frequency = (ListPreference) prefs.findPreference("refreshFrequency");
        // Index 3 is the Every hour entry, an alarm interval of 3,600,000 ms.
        frequency.setValueIndex(3);
        ((CheckBoxPreference) prefs.findPreference("refreshAtStart")).setChecked(false);

        ActivityController<MainFragmentActivity> main = AppDriver.launch();
        // With refreshAtStart off the launch starts no service, but the hourly alarm is still
        // scheduled.
        assertNull(shadowOf(main.get().getApplication()).getNextStartedService());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) main.get().getSystemService(Context.ALARM_SERVICE));
        assertEquals("Every hour", frequency.getEntry());
        assertEquals(3600000, alarms.getNextScheduledAlarm().interval);

        frequency.setValueIndex(0);
        // Pausing and resuming makes the main activity read the frequency again, and Never leaves
        // no alarm scheduled.
        main.pause().resume();
        assertEquals("Never", frequency.getEntry());
        assertNull(alarms.getNextScheduledAlarm());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
