/*
 * Runs the home tab, showing the last data update time, the app's time zone name and a live
 * countdown to the opening match. onCreateView caches the application, its date helper and the
 * views. onActivityCreated fills the texts and registers two broadcast receivers that refresh
 * them, which onDestroy unregisters. Each onResume starts a new one-second CountDownTimer measured
 * from the current time, and onPause cancels it. When the countdown ends, the counter layout is
 * replaced by the after-start layout.
 */
package com.dorbenex.football.euro.tab.home;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.dorbenex.football.euro.FootballApp;
import com.dorbenex.football.euro.R;
import com.dorbenex.football.euro.data.DateFunctions;
import com.dorbenex.football.euro.data.NoDataException;
import com.dorbenex.football.euro.util.Consts;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class HomeFragment extends SherlockFragment {

    private static final boolean DEBUG = false;
    private static final String TAG = "HomeFragment";

    private TextView timeZoneTV;
    private TextView lastUpdateTV;
    private TextView counterDaysTV;
    private TextView counterHoursTV;

    private View afterStartCounterLayout;
    private View counterLayout;

    private FootballApp application;
    private DateFunctions dateFunctions;

    private LastUpdateChangeReciver lastUpdateChangeReciver;
    private TimeZoneChangeReciver timeZoneChangeReciver;

    private OpeningCeremonyTimer countDownTimer;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set here before onActivityCreated, because the initial texts and both receivers read
        // application and dateFunctions.
        this.application = (FootballApp) getSherlockActivity().getApplication();
        this.dateFunctions = this.application.getDateFunctions();

        View rootView = inflater.inflate(R.layout.tab_home, container, false);

        this.timeZoneTV = (TextView) rootView.findViewById(R.id.timeZoneTV);
        this.lastUpdateTV = (TextView) rootView.findViewById(R.id.lastUpdateTV);
        this.counterDaysTV = (TextView) rootView.findViewById(R.id.counterDaysTV);
        this.counterHoursTV = (TextView) rootView.findViewById(R.id.counterHourTV);

        this.afterStartCounterLayout = rootView.findViewById(R.id.afterStartCounterLayout);
        this.counterLayout = rootView.findViewById(R.id.counterLayout);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // getLastUpdateDate throws NoDataException when no local data exists, and a placeholder
        // message is shown instead.
        try {
            Date lastUpdateDate = this.application.getLastUpdateDate();
            this.lastUpdateTV.setText(this.dateFunctions.convert(lastUpdateDate));
        } catch (NoDataException e) {
            this.lastUpdateTV.setText(R.string.info_no_local_data_for_home);
        }
        this.timeZoneTV.setText(this.application.getTimeZoneName());

        this.lastUpdateChangeReciver = new LastUpdateChangeReciver();
        // Registered on the activity, so each receiver must be unregistered there as well, which
        // onDestroy does.
        getSherlockActivity().registerReceiver(this.lastUpdateChangeReciver,
                new IntentFilter(Consts.ACTION_NEW_LAST_UPDATE));

        this.timeZoneChangeReciver = new TimeZoneChangeReciver();
        getSherlockActivity().registerReceiver(this.timeZoneChangeReciver,
                new IntentFilter(Consts.ACTION_NEW_CONFIGURATION));
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Opening match: 10 June 2016, 21:00 Paris time (months are zero-based)
        GregorianCalendar gcOpeningCeremony = new GregorianCalendar(TimeZone.getTimeZone("Europe/Paris"));
        gcOpeningCeremony.set(2016, 5, 10, 21, 0, 0);
        GregorianCalendar gcCurrent = new GregorianCalendar(TimeZone.getTimeZone("Europe/Paris"));

        // Both calendars are absolute instants, so the zone only affects how set() reads its
        // fields. Once the start has passed, the difference is zero or negative and CountDownTimer
        // finishes at once instead of ticking.
        long initialTime = gcOpeningCeremony.getTimeInMillis() - gcCurrent.getTimeInMillis();
        this.countDownTimer = new OpeningCeremonyTimer(initialTime, 1000);

        this.countDownTimer.start();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stops the ticks while the fragment is not in the foreground.
        this.countDownTimer.cancel();
    }

    @Override
    public void onStop() {
        super.onStop();

        // onResume builds a new timer, so each resume counts from the current time again.
        this.countDownTimer = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the registerReceiver calls in onActivityCreated.
        getSherlockActivity().unregisterReceiver(this.lastUpdateChangeReciver);
        getSherlockActivity().unregisterReceiver(this.timeZoneChangeReciver);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Rewrites the last-update text whenever ACTION_NEW_LAST_UPDATE is broadcast, using the same
     * fallback as onActivityCreated.
     */
    private class LastUpdateChangeReciver extends BroadcastReceiver {
        private static final String TAG = "LastUpdateChangeReciver";

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                Date lastUpdateDate = HomeFragment.this.application.getLastUpdateDate();
                HomeFragment.this.lastUpdateTV.setText(HomeFragment.this.dateFunctions.convert(lastUpdateDate));
            } catch (NoDataException e) {
                HomeFragment.this.lastUpdateTV.setText(R.string.info_no_local_data_for_home);
            }
        }
    }

    /**
     * On ACTION_NEW_CONFIGURATION it refreshes the time zone name and then the last-update text.
     */
    private class TimeZoneChangeReciver extends BroadcastReceiver {
        private static final String TAG = "LastUpdateReciver";

        @Override
        public void onReceive(Context context, Intent intent) {
            HomeFragment.this.timeZoneTV.setText(HomeFragment.this.application.getTimeZoneName());
            try {
                Date lastUpdateDate = HomeFragment.this.application.getLastUpdateDate();
                HomeFragment.this.lastUpdateTV.setText(HomeFragment.this.dateFunctions.convert(lastUpdateDate));
            } catch (NoDataException e) {
                HomeFragment.this.lastUpdateTV.setText(R.string.info_no_local_data_for_home);
            }
        }
    }

    private class OpeningCeremonyTimer extends CountDownTimer {
        /**
         * Reused across ticks and cleared at the start of each one.
         */
        private StringBuilder time = new StringBuilder();

        public OpeningCeremonyTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            time.setLength(0);

            // Example: 90,061,000 ms is over one day (86,400,000), so days = 1. At exactly
            // 86,400,000 ms the day text stays empty and the clock shows 24:00:00.
            if (millisUntilFinished > 24 * 60 * 60 * 1000L) {
                long days = millisUntilFinished / (24 * 60 * 60 * 1000L);
                // Inside this branch days is at least 1, so the singular string is used only when
                // days equals 1.
                if (days > 1L) {
                    time.append(days)
                            .append(" " + HomeFragment.this.getResources().getString(R.string.home_counter_days) + " ");
                } else {
                    time.append(days)
                            .append(" " + HomeFragment.this.getResources().getString(R.string.home_counter_day) + " ");
                }
                // Leaves the part under one day; in the example, 3,661,000 ms.
                millisUntilFinished %= (24 * 60 * 60 * 1000L);
            }
            HomeFragment.this.counterDaysTV.setText(time.toString());

            // Rounds to the nearest second, so 3,661,000 ms gives 3661 s, shown as 1:01:01, and
            // 999 ms gives 1 s.
            HomeFragment.this.counterHoursTV.setText(DateUtils.formatElapsedTime(Math.round(millisUntilFinished / 1000.0)));
        }

        @Override
        public void onFinish() {
            HomeFragment.this.counterDaysTV.setText(DateUtils.formatElapsedTime(0));
            HomeFragment.this.counterHoursTV.setText(DateUtils.formatElapsedTime(0));

            HomeFragment.this.counterLayout.setVisibility(View.GONE);
            HomeFragment.this.afterStartCounterLayout.setVisibility(View.VISIBLE);
        }
    }
}
