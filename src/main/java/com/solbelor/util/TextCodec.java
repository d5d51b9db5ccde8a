package com.solbelor.util;

import java.io.UnsupportedEncodingException;

import android.util.Base64;

/**
 * Turns bytes into save-file text (Base64) and back.
 */
public class TextCodec {
	public static String encode(byte[] src) {
		return Base64.encodeToString(src, Base64.NO_WRAP);
	}

	/**
	 * Text that is null or not Base64 throws UnsupportedEncodingException.
	 */
	public static byte[] decode(String src) throws UnsupportedEncodingException {
		if (src == null)
			throw new UnsupportedEncodingException("null text");
		try {
			return Base64.decode(src, Base64.NO_WRAP);
		} catch (IllegalArgumentException e) {
			throw new UnsupportedEncodingException(src);
		}
	}
}
