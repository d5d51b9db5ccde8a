package com.solbelor.util.preference;

/**
 * Another name for the game's one preference store, com.solbelor.util.prefs.PreferenceUtil.
 */
public class PreferenceUtil extends com.solbelor.util.prefs.PreferenceUtil {
}
