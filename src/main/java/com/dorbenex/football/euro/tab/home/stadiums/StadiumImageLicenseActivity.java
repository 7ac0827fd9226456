/*
 * Lists image licence entries under an action bar with Up navigation. A boolean extra picks one of
 * two modes. When it is true, the screen builds a single fixed entry for the map image from the
 * shared licence-entry layout. Otherwise it reads a StadiumInfo parcelable and adds one
 * LicenceEntryView per image, numbered from 1.
 */
package com.dorbenex.football.euro.tab.home.stadiums;

import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.dorbenex.football.euro.R;
import com.dorbenex.football.euro.util.Consts;

public class StadiumImageLicenseActivity extends SherlockActivity {

	private static final String TAG = "StadiumImageLicenseActivity";
	private static final boolean DEBUG = false;

	private LinearLayout rootLayout;
	private TextView headerName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ActionBar ab = getSupportActionBar();
		ab.setDisplayShowTitleEnabled(true);
		ab.setTitle(R.string.disclaimer_image_licenses_title);
		ab.setDisplayHomeAsUpEnabled(true);

		setContentView(R.layout.activity_image_licences);
		rootLayout = (LinearLayout) findViewById(R.id.rootLayout);
		headerName = (TextView) rootLayout.findViewById(R.id.headerNameTV);

		// Defaults to false, so an intent without this extra takes the stadium branch and must
		// carry PARAM_STADIUM_DATA.
		boolean mapLicence = getIntent().getBooleanExtra(Consts.PARAM_STADIUM_SHOW_MAP_LICENCE, false);
		if (mapLicence) {
			headerName.setText("France Map");

			View v = LayoutInflater.from(this).inflate(
					R.layout.common_stadiums_licence_entry, null);

			TextView imageNumber = (TextView) v
					.findViewById(R.id.imageLicencesImageNrTV);
			// The single map entry needs no image number or free text, so both rows are hidden.
			imageNumber.setVisibility(View.GONE);

			TextView textTV = (TextView) v.findViewById(R.id.licenceTextTV);
			textTV.setVisibility(View.GONE);

			TextView licenceType = (TextView) v
					.findViewById(R.id.imageLicencesLicenceTV);
			licenceType.setText("Modified");

			TextView licenceSource = (TextView) v
					.findViewById(R.id.imageLicencesSourceTV);
			// "&#38;" is the HTML entity for '&'. Html.fromHtml turns it back into a plain
			// ampersand.
			licenceSource.setText(convertToLink("http://www.d-maps.com/carte.php"
					+ "?num_car=2824&#38;lang=en"));
			// LinkMovementMethod makes the anchor from convertToLink respond to taps; without it
			// the link text shows but does nothing when tapped.
			licenceSource.setMovementMethod(LinkMovementMethod.getInstance());

			TextView licenceAuthor = (TextView) v
					.findViewById(R.id.imageLicencesAuthorTV);
			licenceAuthor.setText("d-maps.com");

			rootLayout.addView(v);
		} else {
			LicenceEntryView licenceEntryView;
			// StadiumFragment supplies this extra; without it getParcelableExtra returns null and
			// the next line fails.
			StadiumInfo stadiumInfo = getIntent().getParcelableExtra(
					Consts.PARAM_STADIUM_DATA);
			headerName.setText(stadiumInfo.getCityName() + " / "
					+ stadiumInfo.getStadiumName());

			int i = 1;
			for ( ImageData imageData : stadiumInfo.getImageDataList() ) {
				licenceEntryView = new LicenceEntryView(this);
				// i++ passes the current number, then increments it, so the entries are labelled
				// 1, 2, 3 in list order.
				licenceEntryView.setImageData(imageData, i++);
				rootLayout.addView(licenceEntryView);
			}

		}


	}

	/**
	 * The url is placed unescaped into both the href and the visible text, so it must already be
	 * valid HTML, which is why the map URL writes its ampersand as an entity.
	 */
	private Spanned convertToLink(String url) {
		return Html.fromHtml("<a href=\"" + url + "\">" + url + "</a>");
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home: {
			// Up goes to the parent activity declared for this activity; NavUtils depends on that
			// declaration.
			NavUtils.navigateUpFromSameTask(this);
			return true;
		}
		default: {
			return super.onOptionsItemSelected(item);
		}
		}
	}



}
