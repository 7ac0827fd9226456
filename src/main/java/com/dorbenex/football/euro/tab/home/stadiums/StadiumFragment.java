/*
 * Shows one stadium's details as a tab page. onCreate reads a StadiumCity key from the fragment
 * arguments and looks up its StadiumInfo in the shared StadiumsMap singleton. onCreateView then
 * fills the inflated layout from that record, so onCreate must run first. Clicking the map area
 * opens the coordinates in a map app or a web map. The back button broadcasts a request to select
 * the MAP tab. The licence button starts StadiumImageLicenseActivity with the whole StadiumInfo as
 * an extra.
 */
package com.dorbenex.football.euro.tab.home.stadiums;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.dorbenex.football.euro.R;
import com.dorbenex.football.euro.util.Consts;

import java.text.NumberFormat;
import java.util.Locale;

public class StadiumFragment extends SherlockFragment {

	private static final String TAG = "StadiumFragment";
	private static final boolean DEBUG = false;
	private StadiumsMap stadiumsMap;
	private StadiumsMap.StadiumCity stadiumCity;
	private Bundle argsBundle;
	private StadiumInfo stadiumInfo;

	public StadiumFragment() {
		stadiumsMap = StadiumsMap.getInstance();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		argsBundle = getArguments();
		stadiumCity = (StadiumsMap.StadiumCity) argsBundle
				.getSerializable(Consts.PARAM_STADIUM_CITY);

		// onCreateView reads stadiumInfo with no null check, so the arguments must name a city
		// that has an entry in the map.
		stadiumInfo = stadiumsMap.getStadiumsMap().get(stadiumCity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.stadiums_tab_stadium, null);

		View mapLayout = view.findViewById(R.id.geoMapLayout);

		TextView cityTV = (TextView) view.findViewById(R.id.cityTV);
		TextView stadiumTV = (TextView) view.findViewById(R.id.stadiumTV);
		TextView capacityTV = (TextView) view.findViewById(R.id.capacityTV);
		TextView typeTV = (TextView) view.findViewById(R.id.typeTV);
		TextView yearConstructedTV = (TextView) view
				.findViewById(R.id.yearConstructedTV);
		TextView timeZoneTV = (TextView) view.findViewById(R.id.timeZoneTV);
		TextView localizationTV = (TextView) view
				.findViewById(R.id.localizationTV);
		View mapBackBtnLayout = view.findViewById(R.id.mapBackBtnLayout);

		View licenseBtnTV = view.findViewById(R.id.licenceBtnTV);

		LinearLayout rootLayoutForImages = (LinearLayout) view
				.findViewById(R.id.rootLayoutForImages);

		ImageEntryView imageEntryView;
		// Set when at least one image shows its own licence beneath it; in that case the separate
		// licence button is hidden after the loop.
		boolean isLicenceUnderImage = false;
		for (ImageData iData : stadiumInfo.getImageDataList()) {
			imageEntryView = new ImageEntryView(getSherlockActivity());
			imageEntryView.setImageResId(iData.getImgResId());
			if (iData.isLicenceUnderImage()) {
				imageEntryView.setLicence(iData.getLicenceType());
				isLicenceUnderImage = true;
			}

			rootLayoutForImages.addView(imageEntryView);

			// An image entry marked as no-image hides the licence button, whatever the other
			// entries say.
			if (iData.isNoImage()) {
				licenseBtnTV.setVisibility(View.GONE);
			}
		}

		cityTV.setText(stadiumInfo.getCityName());
		stadiumTV.setText(stadiumInfo.getStadiumName());
		// Grouping follows the device's default locale, e.g. 42115 becomes "42,115" in English and
		// "42 115" in French.
		capacityTV.setText(intWithThousandsSeparator(stadiumInfo.getCapacity()));
		yearConstructedTV.setText(String.valueOf(stadiumInfo
				.getYearConstructed()));

		// Any other value leaves typeTV with whatever text the layout gives it.
		switch (stadiumInfo.getStadiumType()) {
		case NEW_STADIUM: {
			typeTV.setText(R.string.stadiums_new_stadium);
			break;
		}
		case RENOVATED: {
			typeTV.setText(R.string.stadiums_renovated);
			break;
		}
		case NO_CHANGE: {
			typeTV.setText("---"); // TODO: translate
			break;
		}
		default: {
			// Do nothing
		}
		}

		timeZoneTV.setText(stadiumInfo.getTimeZone());
		// Locale.ENGLISH keeps a dot as the decimal mark so the comma can separate the two values;
		// %f prints six decimals, e.g. 48.5 and 2.25 give "48.500000,2.250000".
		localizationTV.setText(String.format(Locale.ENGLISH, "%f,%f",
				stadiumInfo.getGeoPositionData().getLatitude(), stadiumInfo
						.getGeoPositionData().getLongitude()));

		mapLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openOnMap(stadiumInfo.getGeoPositionData());
			}
		});

		mapBackBtnLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// StadiumsFragmentActivity registers a receiver for this action while it is
				// resumed; that receiver selects the tab whose arguments hold the MAP key.
				getSherlockActivity().sendBroadcast(
						new Intent(
								Consts.ACTION_SELECT_STADIUM_TAB)
								.putExtra(Consts.PARAM_STADIUM_CITY,
										StadiumsMap.StadiumCity.MAP));
			}
		});

		// The licence screen is reachable from here only when no image already shows its licence
		// inline.
		if ( !isLicenceUnderImage ) {
			licenseBtnTV.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(getSherlockActivity(),
							StadiumImageLicenseActivity.class).putExtra(
							Consts.PARAM_STADIUM_DATA, stadiumInfo));
				}
			});
		}
		else
			licenseBtnTV.setVisibility(View.GONE);

		return view;
	}

	/**
	 * Builds a geo: URI with the stadium name as the label, opens it when some installed app
	 * handles it, and otherwise opens a web map URL centred and pinned at the same coordinates.
	 * Any exception from building or starting either intent is caught and dropped, so a failed
	 * launch leaves the screen unchanged.
	 */
	private void openOnMap(GeoPositionData geoPositionData) {
		String geoUri = String.format(Locale.ENGLISH, "geo:0,0?q=%f,%f(%s)",
				geoPositionData.getLatitude(), geoPositionData.getLongitude(),
				Uri.encode(geoPositionData.getStadiumName()));

		try {
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(geoUri));
			// resolveActivity returns null when no installed activity accepts the geo: intent.
			if (i.resolveActivity(getSherlockActivity().getPackageManager()) != null) {
				startActivity(i);
			} else {
				// No app handles geo: URIs, fall back to the web map
				String mapUrl = String.format(Locale.ENGLISH,
						"http://maps.google.com/maps?t=m&z=14"
								+ "&ll=%f,%f&q=loc:%f,%f",
						geoPositionData.getLatitude(), geoPositionData.getLongitude(),
						geoPositionData.getLatitude(),
						geoPositionData.getLongitude());

				Intent intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse(mapUrl));
				startActivity(intent);
			}
		} catch (Exception e) {

		}

	}

	/**
	 * getIntegerInstance rounds to a whole number and groups digits by the default locale.
	 */
	private String intWithThousandsSeparator(int i) {
		NumberFormat formatter = NumberFormat.getIntegerInstance();
		return formatter.format(i);
	}


}
