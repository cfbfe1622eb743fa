// Stand-in for the ads SDK (an ad service, not rebuilt): a plain grey band that loads nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(0xFF9E9E9E);
	}

	public void loadAd(AdRequest request) {
	}

	public void destroy() {
	}
}
