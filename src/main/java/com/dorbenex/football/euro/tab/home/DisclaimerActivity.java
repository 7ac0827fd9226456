/*
 * Shows the disclaimer screen with an action bar title and an up button. onCreate loads three
 * translation strings and hides each matching TextView whose resource is empty, so only
 * translations that have text appear. A button handler opens ImageLicensesActivity. The lifecycle
 * overrides only log when DEBUG is set, and the action bar's home item navigates up to the parent
 * activity.
 */
package com.dorbenex.football.euro.tab.home;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.dorbenex.football.euro.R;

public class DisclaimerActivity extends SherlockActivity {
    @SuppressWarnings("PointlessBooleanExpression")
    private static final boolean DEBUG = true;
    public static final String TAG = "DisclaimerActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (DEBUG) Log.d(TAG, "onCreate()");

        setContentView(R.layout.activity_disclaimer);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(R.string.disclaimer_title);
        // Turns the home icon into an up affordance, whose clicks arrive in onOptionsItemSelected
        // as android.R.id.home.
        actionBar.setDisplayHomeAsUpEnabled(true);

        Resources resources = getResources();
        String titleTrans = resources.getString(R.string.disclaimer_title_translation);
        String paragraph1Trans = resources.getString(R.string.disclaimer_paragraph_1_translation);
        String paragraph2Trans = resources.getString(R.string.disclaimer_paragraph_2_translation);

        TextView titleTransTV = (TextView) findViewById(R.id.titleTrans);
        TextView paragraph1TransTV = (TextView) findViewById(R.id.paragraph1Trans);
        TextView paragraph2TransTV = (TextView) findViewById(R.id.paragraph2Trans);

        // An empty translation string collapses its view with GONE, so it takes no space in the
        // layout; any other value is shown as is.
        if (titleTrans.equals("")) {
            titleTransTV.setVisibility(View.GONE);
        } else {
            titleTransTV.setText(titleTrans);
        }
        if (paragraph1Trans.equals("")) {
            paragraph1TransTV.setVisibility(View.GONE);
        } else {
            paragraph1TransTV.setText(paragraph1Trans);
        }
        if (paragraph2Trans.equals("")) {
            paragraph2TransTV.setVisibility(View.GONE);
        } else {
            paragraph2TransTV.setText(paragraph2Trans);
        }
    }

    /**
     * Public with a single View parameter, the signature an android:onClick layout attribute
     * needs.
     */
    public void onImageLicensesClick(View v) {
        startActivity(new Intent(this, ImageLicensesActivity.class));
    }

    @Override
    protected void onStart() {
        if (DEBUG) Log.d(TAG, "onStart()");
        super.onStart();
    }

    @Override
    protected void onResume() {
        if (DEBUG) Log.d(TAG, "onResume()");
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (DEBUG) Log.d(TAG, "onPause()");
        super.onPause();
    }

    @Override
    protected void onStop() {
        if (DEBUG) Log.d(TAG, "onStop()");
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (DEBUG) Log.d(TAG, "onDestroy()");
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                // navigateUpFromSameTask depends on a parent activity being declared for this
                // activity in the manifest.
                NavUtils.navigateUpFromSameTask(this);
                result = true;
                break;
            default:
                // Items other than home go to the superclass, which reports whether it handled
                // them.
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }
}
