package android.util;

/**
 * Stand-in for android.util.FloatMath, which Android removed at API 23 (SDK 35 lacks it): the
 * float math the game calls, done through java.lang.Math.
 */
public final class FloatMath {
	private FloatMath() {
	}

	public static float sqrt(float value) {
		return (float) Math.sqrt(value);
	}

	public static float floor(float value) {
		return (float) Math.floor(value);
	}

	public static float ceil(float value) {
		return (float) Math.ceil(value);
	}
}
