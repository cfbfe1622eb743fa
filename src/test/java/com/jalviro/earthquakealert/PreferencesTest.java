package com.jalviro.earthquakealert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {
	private Preferences choose() {
		Preferences screen = Robolectric.setupActivity(Preferences.class);
		((Spinner) screen.findViewById(R.id.magspinner)).setSelection(2);
		((Spinner) screen.findViewById(R.id.datespinner)).setSelection(3);
		((Spinner) screen.findViewById(R.id.countryspinner)).setSelection(1);
		((CheckBox) screen.findViewById(R.id.autoupdate)).setChecked(true);
		return screen;
	}

	@Test
	public void okSavesChoicesAndReopenedScreenShowsThem() {
		Preferences screen = choose();
		screen.findViewById(R.id.tick).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		assertTrue(screen.isFinishing());
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		assertEquals(2, prefs.getInt(Preferences.PREF_MIN_MAGNITUDE, -1));
		assertEquals(3, prefs.getInt(Preferences.PREF_DATE, -1));
		assertEquals(1, prefs.getInt(Preferences.PREF_COUNTRY, -1));
		assertTrue(prefs.getBoolean(Preferences.PREF_AUTO_UPDATE, false));

		Preferences reopened = Robolectric.setupActivity(Preferences.class);
		assertEquals(2, ((Spinner) reopened.findViewById(R.id.magspinner)).getSelectedItemPosition());
		assertEquals("Past 30 days", ((Spinner) reopened.findViewById(R.id.datespinner)).getSelectedItem());
		assertEquals("Japan", ((Spinner) reopened.findViewById(R.id.countryspinner)).getSelectedItem());
		assertTrue(((CheckBox) reopened.findViewById(R.id.autoupdate)).isChecked());
	}

	@Test
	public void cancelSavesNothing() {
		Preferences screen = choose();
		screen.findViewById(R.id.cancel).performClick();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
		assertTrue(screen.isFinishing());
		assertFalse(PreferenceManager.getDefaultSharedPreferences(screen).contains(Preferences.PREF_MIN_MAGNITUDE));
	}
}
