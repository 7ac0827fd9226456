/*
 * Shows one stadium photo with an optional licence line beneath it, inflating its children from a
 * layout into itself. Callers set the image through a resource id and the licence as HTML text.
 */
package com.dorbenex.football.euro.tab.home.stadiums;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbenex.football.euro.R;

public class ImageEntryView extends LinearLayout {

	private ImageView stadiumPhotoIV;
	private TextView licenceTV;

	public ImageEntryView(final Context context) {
		super(context);
		inflate(context, R.layout.common_stadiums_photo_entry, this);
		stadiumPhotoIV = (ImageView) findViewById(R.id.stadiumPhotoIV);
		licenceTV = (TextView) findViewById(R.id.licenceTV);
	}	

	public void setImageResId(final int resId) {	
		stadiumPhotoIV.setImageResource(resId);
	}
	
	public void setLicence(final String text) {
		// The text is parsed as HTML, the link movement method makes any anchors in it tappable,
		// and the view is set visible so the line appears even if the layout hid it.
		licenceTV.setText(Html.fromHtml(text));
		licenceTV.setMovementMethod(LinkMovementMethod.getInstance());
		licenceTV.setVisibility(VISIBLE);
	}
}
