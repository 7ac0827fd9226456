/*
 * Drives the news screen under Robolectric. openNews launches the main activity, clicks its news
 * button and builds the news activity from the intent that click recorded, and firstTabList waits
 * until the list on the pager's first page has an adapter. The tests check a French feed's items
 * and link, and the empty view shown when no feed loads.
 */
package com.dorbenex.football.euro.tab.home.news;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbenex.football.euro.AppDriver;
import com.dorbenex.football.euro.MainFragmentActivity;
import com.dorbenex.football.euro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsFragmentActivityTest {

    @Test
    @Config(qualifiers = "fr")
    public void listsTheFeedOfTheLanguageSavedAtFirstRunAndOpensAnItem() throws Exception {
        NewsFragmentActivity activity = openNews();
        ListView list = firstTabList(activity);

        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Le Portugal champion d'Europe", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
        assertEquals("France 2-1 Romania", list.getAdapter().getItem(1).toString());
        // The click starts nothing under Robolectric; the view intent is recorded on the
        // activity's shadow and read back on the next line.
        list.performItemClick(null, 0, 0);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://fr.uefa.com/uefaeuro/news/newsid=1.html", opened.getDataString());
    }

    @Test
    public void anUnreachableFeedShowsItsMessage() throws Exception {
        // The device's network goes through a proxy that cannot be found, so no feed answers.
        System.setProperty("http.proxyHost", "proxy.invalid");
        try {
            ListView list = firstTabList(openNews());

            // The adapter must be set, with no items, even when loading fails; otherwise
            // firstTabList would wait out its time and this line would throw a
            // NullPointerException.
            assertEquals(0, list.getAdapter().getCount());
            assertEquals(View.VISIBLE, list.getEmptyView().getVisibility());
            assertEquals("Could not load the news", ((TextView) list.getEmptyView()).getText().toString());
        } finally {
            // System properties are shared by the whole JVM, so the proxy is cleared even when an
            // assertion fails.
            System.clearProperty("http.proxyHost");
        }
    }

    private static NewsFragmentActivity openNews() throws Exception {
        MainFragmentActivity main = AppDriver.launch().get();
        main.findViewById(R.id.newsBtn).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(NewsFragmentActivity.class, intent).setup().get();
    }

    /** Waits for the first tab's feed to load, and returns its list. */
    private static ListView firstTabList(NewsFragmentActivity activity) throws InterruptedException {
        ListView list = ((ViewGroup) activity.findViewById(R.id.pager)).getChildAt(0).findViewById(android.R.id.list);
        // At most 200 rounds of 50 ms, about 10 seconds. Each round idles the main looper so that
        // the loaded feed, posted back to the main thread, can set the adapter.
        for (int i = 0; i < 200 && list.getAdapter() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return list;
    }
}
