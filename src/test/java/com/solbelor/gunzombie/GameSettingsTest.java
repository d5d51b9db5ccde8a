/*
 * Checks that GameSettings' static counters survive a save and a later init through the shared
 * preference store. The first init, with nothing saved, gives the defaults. Values are then set,
 * written by three separate save methods, read back raw under their keys, and finally reloaded by
 * init after the fields are reset.
 */
package com.solbelor.gunzombie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.solbelor.util.prefs.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameSettingsTest {

	@Test
	public void countersPersistUnderTheirKeysThroughSaveAndInit() {
		Context context = RuntimeEnvironment.getApplication();
		GameSettings.init(context);
		assertEquals(0, GameSettings.winNumber);
		assertEquals(3, GameSettings.stageTotal);
		// With no saved index, the overflow flag starts off.
		assertFalse(GameSettings.fileIndexOverflow);

		GameSettings.winNumber = 12;
		GameSettings.stageTotal = 5;
		GameSettings.stageMin = 4;
		GameSettings.difficultyMax = 2;
		GameSettings.currentFileIndex = 41;
		GameSettings.saveWinNumber();
		GameSettings.saveStageSettings();
		GameSettings.saveFileIndex();

		assertEquals(12, PreferenceUtil.loadInt(context, "WIN_NUMBER", -1));
		assertEquals(2, PreferenceUtil.loadInt(context, "DIFFCULT_MAX_NUM", -1));
		assertEquals(41, PreferenceUtil.getInt(context, "CURRENT_FILE_INDEX", -1));

		// The fields go back to their defaults so that the checks below can only pass if init
		// reads the saved values.
		GameSettings.winNumber = 0;
		GameSettings.stageTotal = 3;
		GameSettings.stageMin = 2;
		GameSettings.difficultyMax = 1;
		GameSettings.currentFileIndex = 0;
		GameSettings.init(context);
		assertEquals(12, GameSettings.winNumber);
		assertEquals(5, GameSettings.stageTotal);
		assertEquals(4, GameSettings.stageMin);
		assertEquals(2, GameSettings.difficultyMax);
		assertEquals(41, GameSettings.currentFileIndex);
		// An index of 40 or more marks every level file as used.
		assertTrue(GameSettings.fileIndexOverflow);
	}
}
