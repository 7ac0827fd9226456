/*
 * Shows the attribution for one image in rows for image number, licence, source and author,
 * inflated from a layout. setImageData fills the rows from an ImageData, hiding rows that have
 * nothing to show, and renders the text as HTML so links can be tapped.
 */
package com.dorbenex.football.euro.tab.home.stadiums;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbenex.football.euro.R;

public class LicenceEntryView extends LinearLayout {

	private TextView imageLicencesLicenceTV;
	private TextView imageLicencesSourceTV;
	private TextView imageLicencesAuthorTV;
	private TextView imageLicencesImageNrTV;
	private TextView licenceTextTV;
	
	public LicenceEntryView(final Context context) {
		super(context);		
		inflate(context, R.layout.common_stadiums_licence_entry, this);
		imageLicencesLicenceTV = (TextView) findViewById(R.id.imageLicencesLicenceTV);
		// Only the licence and source rows get a link movement method, since those are the rows
		// that may hold anchors.
		imageLicencesLicenceTV.setMovementMethod(LinkMovementMethod.getInstance());
		imageLicencesSourceTV = (TextView) findViewById(R.id.imageLicencesSourceTV);
		imageLicencesSourceTV.setMovementMethod(LinkMovementMethod.getInstance());
		imageLicencesAuthorTV = (TextView) findViewById(R.id.imageLicencesAuthorTV);
		imageLicencesImageNrTV = (TextView) findViewById(R.id.imageLicencesImageNrTV);
		licenceTextTV = (TextView) findViewById(R.id.licenceTextTV);
	}	
		
	/**
	 * A positive imageNumber shows the label string followed by a space and the number, e.g. 3
	 * gives "<label> 3"; zero or negative hides the row. Rows are only ever set to GONE here,
	 * never back to visible.
	 */
	public void setImageData(final ImageData imageData, final int imageNumber) {
		if (imageNumber > 0) {
			imageLicencesImageNrTV.setText(getResources().getString(R.string.disclaimer_image_licenses_image) + " " + imageNumber);
		} else {
			imageLicencesImageNrTV.setVisibility(GONE);
		}				
		
		// getLicenceType must not be null because equals is called on it; an empty string hides
		// both the licence heading and its value.
		if (!imageData.getLicenceType().equals(""))
			imageLicencesLicenceTV.setText(toRichText(imageData.getLicenceType()));
		else {		
			licenceTextTV.setVisibility(GONE);
			imageLicencesLicenceTV.setVisibility(GONE);
		}				
		
		// The source string becomes both the href and the visible text of one anchor, so it should
		// be a URL.
		imageLicencesSourceTV.setText(convertToLink(imageData.getSource()));
		imageLicencesAuthorTV.setText(toRichText(imageData.getAuthor()));
	}
	
	@SuppressWarnings("deprecation")
	private Spanned toRichText(final String html) {
		return Html.fromHtml(html);
	}	
	
	private Spanned convertToLink(String text) {
		return Html.fromHtml("<a href=\"" + text + "\">" + text + "</a>");
	}
}
