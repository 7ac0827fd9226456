/*
 * Reports where on its image a click landed, as fractions of the displayed image size. A touch
 * listener stores the coordinates of each ACTION_UP and returns false, so the event goes on to the
 * normal click handling, which runs the click listener after the stored values are set. The click
 * listener reads the scale from the image matrix, computes the drawn image size, divides the
 * stored coordinates by it and passes the fractions to the registered OnClickWithPositionListener.
 */
package com.dorbenex.football.euro.tab.home.stadiums;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class MapImageView extends ImageView {
	
	private static final String TAG = "MapImageView";
	private static final boolean DEBUG = true;
	
	/**
	 * Coordinates of the last ACTION_UP in view pixels, written by the touch listener and read by
	 * the click listener.
	 */
	private float x, y;
	
	public interface OnClickWithPositionListener {
        void onClick(final View v, final float xPercent, final float yPercent);
    }

    private OnClickWithPositionListener clickWithPositionListener;

    public MapImageView(final Context context) {
        super(context);
        init();
    }

    public MapImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MapImageView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init();
    }
    
    public void setOnClickWithPositionListener(final OnClickWithPositionListener listener) {
        this.clickWithPositionListener = listener;
    }

    /**
     * A drawable must already be set when this runs, as from the layout's src attribute, and it
     * must be a BitmapDrawable because of the cast below.
     */
    private void init() {
    	if (DEBUG) Log.d(TAG, "intrinsic Width: " + getDrawable().getIntrinsicWidth() + " intrinsic Height: " + getDrawable().getIntrinsicHeight());
    	if (DEBUG) Log.d(TAG, "measured Width: " + getMeasuredWidth() + " measured Height: " + getMeasuredHeight());
    	
    	final BitmapDrawable bd = (BitmapDrawable) getDrawable(); 
    	if (DEBUG) Log.d(TAG, "original Width: " + bd.getBitmap().getWidth() + " original Height: " + bd.getBitmap().getHeight());    	
    	
        this.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(final View v, final MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					MapImageView.this.x = event.getX();
					MapImageView.this.y = event.getY();
					if (DEBUG) Log.d(TAG, "ACTION_UP: x: " + event.getX() + " y: " + event.getY());
				}
				// Returning false leaves the event unconsumed, so the view's own handling still
				// fires the click listener.
				return false;
			}
		});
        
        this.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(final View v) {
				final float[] matrixValues = new float[9];
				MapImageView.this.getImageMatrix().getValues(matrixValues);
								
				// Only the scale entries are read, so the fractions are measured from the view's
				// top-left corner, not from where the image is drawn.
				final float scaleX = matrixValues[Matrix.MSCALE_X];
				final float scaleY = matrixValues[Matrix.MSCALE_Y];
				
				final Drawable d = MapImageView.this.getDrawable();
				
				final int origW = d.getIntrinsicWidth();
				final int origH = d.getIntrinsicHeight();
				
				// Drawn image size in pixels; e.g. an intrinsic width of 784 at scaleX 1.5 gives
				// 1176, so a tap at x 588 gives xPercent 0.5.
				final int actW = Math.round(origW * scaleX);
				final int actH = Math.round(origH * scaleY);
				
				if (DEBUG) Log.d(TAG, "[" + origW + "," + origH + "] -> [" + actW + "," + actH + "] & scales: x=" + scaleX + " y=" + scaleY);
				
				// With no listener registered the click computes the sizes but reports nothing.
				if (MapImageView.this.clickWithPositionListener != null) {
					final float xPercent = MapImageView.this.x / actW; 
					final float yPercent = MapImageView.this.y / actH;
					MapImageView.this.clickWithPositionListener.onClick(v, xPercent, yPercent);
				}
			}
		});        
    }
}
