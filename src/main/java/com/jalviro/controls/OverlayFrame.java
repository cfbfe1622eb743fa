/*
 * Builds a map balloon: a layout inflated from property_overlay, fixed at 250 dip wide and lifted
 * above its anchor point by bottom padding. The constructor only builds the views and keeps the
 * magnitude and details array. setData must be called afterwards to fill them, showing the
 * magnitude line and up to two detail entries, from indexes 1 and 2.
 */
package com.jalviro.controls;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.maps.OverlayItem;
import com.jalviro.earthquakealert.R;

public class OverlayFrame<Item extends OverlayItem> extends FrameLayout {
	private RelativeLayout layout;
	private TextView address;
	private TextView price;
	private TextView preferenceType;
	private String magnitude;
	private ImageView rightArrow;
	public static final float BALLOON_WIDTH_DIP = 250F;
	private String[] details;

	public ImageView getRightArrow() {
		return rightArrow;
	}

	/**
	 * balloonBottomOffset is in pixels and becomes bottom padding. details must be non-null
	 * because setData reads its length.
	 */
	public OverlayFrame(Context context, int balloonBottomOffset,
			String[] details, String quakeMagnitude) {
		super(context);
		// store the string array
		this.details = details;
		this.magnitude = quakeMagnitude;
		// set vertical offset above coordinate
		setPadding(0, 0, 0, balloonBottomOffset);
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		layout = (RelativeLayout) layoutInflater.inflate(
				R.layout.property_overlay, null);

		address = (TextView) layout.findViewById(R.id.address);
		price = (TextView) layout.findViewById(R.id.price);
		preferenceType = (TextView) layout.findViewById(R.id.preference_type);

		// Converts dip to pixels for the screen density, so a 2.0-density display gives 500 px and
		// the balloon keeps the same physical width.
		int width = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, BALLOON_WIDTH_DIP,
				getResources().getDisplayMetrics());

		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.NO_GRAVITY;
		addView(layout, params);

	}

	public void setData() {

		layout.setVisibility(View.VISIBLE);
		address.setText("MAG:" + magnitude);
		address.setTextColor(Color.GREEN);
		int stringLength = details.length;
		 
		// Index 0 is never shown. With three or more entries both fields are filled, with exactly
		// two only price is set, and with fewer both keep their layout text.
		if (stringLength>2)
		{
			price.setText(details[1]);
			preferenceType.setText(details[2]);
		}
		else if (stringLength>1)
		{
			price.setText(details[1]);
		}

	}
	
	
}
