/*
 * Shows the tournament map and turns taps on it into stadium selections. MapImageView reports each
 * click as fractions of the displayed image size; the listener tests those against ten fixed
 * rectangles, given in pixels of a 784 by 895 reference image, and on a hit broadcasts
 * Consts.ACTION_SELECT_STADIUM_TAB carrying that city. The rectangles do not overlap, so the order
 * of tests does not change the result, and taps outside every rectangle do nothing. A separate
 * licence button opens StadiumImageLicenseActivity asking it to show the map licence.
 */
package com.dorbenex.football.euro.tab.home.stadiums;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.SherlockFragment;
import com.dorbenex.football.euro.R;
import com.dorbenex.football.euro.util.Consts;

public class MapFragment extends SherlockFragment {
	
	private static final String TAG = "MapFragment";
	private static final boolean DEBUG = true;

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		if (DEBUG) Log.d(TAG, "onCreateView()");
		
		// Inflated with a null parent, so the root's layout_* attributes are not resolved against
		// the container.
		final View view = inflater.inflate(R.layout.stadiums_tab_map, null);	
		final View licenseBtnTV = view.findViewById(R.id.licenceBtnTV);
		final MapImageView mapIV = (MapImageView) view.findViewById(R.id.mapIV);
		
		mapIV.setOnClickWithPositionListener(new MapImageView.OnClickWithPositionListener() {						
			
			@Override
			public void onClick(final View v, final float xPercent, final float yPercent) {
				if (DEBUG) Log.d(TAG, "onClick in OnClickWithPositionListener: xPercent: " + xPercent + " yPercent: " + yPercent);
				
				// One Rectangle is reused: each withCoordinates call overwrites its bounds and
				// returns it, so each test checks the bounds just set.
				final Rectangle rect = new Rectangle();
				// The intent is built for every click but is sent only when a rectangle matches.
				final Intent intent = new Intent(Consts.ACTION_SELECT_STADIUM_TAB);
				// Lille
				if (rect.withCoordinates(406, 0, 579, 73).isInRectangle(xPercent, yPercent)) {
					intent.putExtra(Consts.PARAM_STADIUM_CITY, StadiumsMap.StadiumCity.LILLE);
					getSherlockActivity().sendBroadcast(intent);
				} else
				// Lens
				if (rect.withCoordinates(266, 75, 436, 141).isInRectangle(xPercent, yPercent)) {
					intent.putExtra(Consts.PARAM_STADIUM_CITY, StadiumsMap.StadiumCity.LENS);
					getSherlockActivity().sendBroadcast(intent);					
				} else
				// Saint-Denis
				if (rect.withCoordinates(389, 149, 677, 222).isInRectangle(xPercent, yPercent)) {
					intent.putExtra(Consts.PARAM_STADIUM_CITY, StadiumsMap.StadiumCity.SAINT_DENIS);
					getSherlockActivity().sendBroadcast(intent);					
				} else
				// Paris
				if (rect.withCoordinates(230, 208, 384, 286).isInRectangle(xPercent, yPercent)) {
					intent.putExtra(Consts.PARAM_STADIUM_CITY, StadiumsMap.StadiumCity.PARIS);
					getSherlockActivity().sendBroadcast(intent);					
				} else
				// Lyon
				if (rect.withCoordinates(469, 452, 620, 550).isInRectangle(xPercent, yPercent)) {
					intent.putExtra(Consts.PARAM_STADIUM_CITY, StadiumsMap.StadiumCity.LYON);
					getSherlockActivity().sendBroadcast(intent);					
				} else
				// Bordeaux
				if (rect.withCoordinates(56, 538, 327, 648).isInRectangle(xPercent, yPercent)) {
					intent.putExtra(Consts.PARAM_STADIUM_CITY, StadiumsMap.StadiumCity.BORDEAUX);
					getSherlockActivity().sendBroadcast(intent);					
				} else
				// Saint-Etienne
				if (rect.withCoordinates(416, 555, 628, 696).isInRectangle(xPercent, yPercent)) {
					intent.putExtra(Consts.PARAM_STADIUM_CITY, StadiumsMap.StadiumCity.SAINT_ETIENNE);
					getSherlockActivity().sendBroadcast(intent);					
				} else
				// Nice
				if (rect.withCoordinates(646, 657, 772, 754).isInRectangle(xPercent, yPercent)) {
					intent.putExtra(Consts.PARAM_STADIUM_CITY, StadiumsMap.StadiumCity.NICE);
					getSherlockActivity().sendBroadcast(intent);					
				} else
				// Toulouse
				if (rect.withCoordinates(76, 708, 351, 785).isInRectangle(xPercent, yPercent)) {
					intent.putExtra(Consts.PARAM_STADIUM_CITY, StadiumsMap.StadiumCity.TOULOUSE);
					getSherlockActivity().sendBroadcast(intent);					
				} else
				// Marseille
				if (rect.withCoordinates(469, 757, 716, 847).isInRectangle(xPercent, yPercent)) {
					intent.putExtra(Consts.PARAM_STADIUM_CITY, StadiumsMap.StadiumCity.MARSEILLE);
					getSherlockActivity().sendBroadcast(intent);					
				}
			}
		});	
		
		licenseBtnTV.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(final View v) {
				// The boolean extra tells the licence activity to show the map's licence.
				startActivity(new Intent(getSherlockActivity(), StadiumImageLicenseActivity.class).putExtra(Consts.PARAM_STADIUM_SHOW_MAP_LICENCE, true));
			}
		});
		
		return view;
	}
	
	/**
	 * Stores corners given in reference-image pixels as fractions of IMG_WIDTH and IMG_HEIGHT, so
	 * they can be compared with the click fractions from MapImageView whatever size the map is
	 * drawn at.
	 */
	private static class Rectangle {
		
		/**
		 * The pixel coordinates in onCreateView are measured against this 784 by 895 size;
		 * changing the map artwork means changing these values and those coordinates together.
		 */
		private static float IMG_WIDTH = 784F;
		private static float IMG_HEIGHT = 895F;
		private float x1, y1, x2, y2;
		
		public Rectangle withCoordinates(final int x1, final int y1, final int x2, final int y2) {
			// For example, x1 = 406 gives 406 / 784 ≈ 0.518.
			this.x1 = x1 / IMG_WIDTH;
			this.y1 = y1 / IMG_HEIGHT;
			this.x2 = x2 / IMG_WIDTH;
			this.y2 = y2 / IMG_HEIGHT;			
			return this;
		}
		
		// Points lying on the edges are not inside the rectangle
		public boolean isInRectangle(final float clickX, final float clickY) {
			return clickX > x1 && clickY > y1 && clickX < x2 && clickY < y2;
		}
	}
}
