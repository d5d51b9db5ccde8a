/*
 * Fixes the order and names of the seven bonus items. The position in buttonNames is the item
 * index shared by BonusPanel and the GameData weapon arrays; the maps translate a name back to
 * that index or to a text key.
 */
package com.solbelor.gunzombie.menu;

import java.util.HashMap;

public class MenuItemNames
{
	public static final String[] buttonNames = new String[] {
			"startMenuNoReloadBtn", "startMenuArmPieBulletBtn",
			"startMenuPowerUpBtn", "startMenuDoubleExpBtn",
			"startMenuDoubleFrateBtn", "startMenuDoubleCashBtn",
			"startMenuCritUpBtn" };
	
	/**
	 * Reverse of buttonNames: looking up a name not in the list returns null.
	 */
	public static HashMap<String, Integer> indexByName = new HashMap<String, Integer>();
	
	static
	{
		indexByName.put(buttonNames[0], 0);
		indexByName.put(buttonNames[1], 1);
		indexByName.put(buttonNames[2], 2);
		indexByName.put(buttonNames[3], 3);
		indexByName.put(buttonNames[4], 4);
		indexByName.put(buttonNames[5], 5);
		indexByName.put(buttonNames[6], 6);
	}
	
	/**
	 * Maps each item name to a string resource key for its label.
	 */
	public static HashMap<String, String> labelByName = new HashMap<String, String>();
	
	static
	{
		labelByName.put(buttonNames[0], "game_menu_unchange_bullet");
		labelByName.put(buttonNames[1], "game_menu_break_attack");
		labelByName.put(buttonNames[2], "game_menu_double_fire");
		labelByName.put(buttonNames[3], "game_menu_double_exp");
		labelByName.put(buttonNames[4], "game_menu_double_frate");
		labelByName.put(buttonNames[5], "game_menu_double_gold");
		labelByName.put(buttonNames[6], "game_menu_critshot");
	}
	
}
