package com.solbelor.util.prefs;

/**
 * Another name for the game's one preference store, com.solbelor.util.prefs.PreferenceUtil.
 */
public class Preferences extends com.solbelor.util.prefs.PreferenceUtil {
}
