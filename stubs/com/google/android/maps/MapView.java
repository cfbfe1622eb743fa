// Stand-in for Maps API v1 (a device add-on no registry serves): no tiles, a plain background
// under its overlays; children sit at their map points and a tap goes to the overlays.
package com.google.android.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class MapView extends ViewGroup {
	public enum ReticleDrawMode { DRAW_RETICLE_OVER }

	GeoPoint center = new GeoPoint(0, 0);
	int zoom = 1;
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final MapController controller = new MapController(this);
	private final Projection projection = new Projection(this);

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
	}

	public MapController getController() {
		return controller;
	}

	public Projection getProjection() {
		return projection;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public void setSatellite(boolean on) {
	}

	public void setStreetView(boolean on) {
	}

	public void setBuiltInZoomControls(boolean on) {
	}

	public void setReticleDrawMode(ReticleDrawMode mode) {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		measureChildren(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			Point p = projection.toPixels(((LayoutParams) child.getLayoutParams()).point, new Point());
			int width = child.getMeasuredWidth();
			child.layout(p.x - width / 2, p.y - child.getMeasuredHeight(), p.x + width / 2, p.y);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(0xFFB3D1E6);
		for (Overlay overlay : overlays) {
			overlay.draw(canvas, this, false);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			GeoPoint p = projection.fromPixels((int) event.getX(), (int) event.getY());
			for (Overlay overlay : overlays) {
				if (overlay.onTap(p, this)) {
					break;
				}
			}
		}
		return true;
	}

	/** Only BOTTOM_CENTER alignment is laid out: the child's bottom centre sits on its point. */
	public static class LayoutParams extends ViewGroup.LayoutParams {
		public static final int BOTTOM_CENTER = 81;
		public static final int MODE_MAP = 0;
		public int mode = MODE_MAP;
		GeoPoint point;

		public LayoutParams(int width, int height, GeoPoint point, int alignment) {
			super(width, height);
			this.point = point;
		}
	}
}
