package com.dorbenex.football.euro;

import android.content.Intent;
import android.widget.TextView;

import com.dorbenex.football.StubServersProcess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void starts() throws Exception {
        StubServersProcess.start();
        MainFragmentActivity a = Robolectric.buildActivity(MainFragmentActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        System.out.println("TITLE " + a.getSupportActionBar().getTitle() + " / " + a.getSupportActionBar().getSubtitle() + " tabs " + a.getSupportActionBar().getTabCount());
        TextView tz = (TextView) a.findViewById(R.id.timeZoneTV);
        System.out.println("TZ " + (tz == null ? null : tz.getText()));
    }
}
