// Stand-in for Maps API v1 (a device add-on no registry serves): only a type bound here.
package com.google.android.maps;

/**
 * Holds no point, title or snippet, unlike the real OverlayItem.
 */
public class OverlayItem {
}
