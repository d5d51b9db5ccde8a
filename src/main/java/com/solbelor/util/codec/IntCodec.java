package com.solbelor.util.codec;

import java.io.UnsupportedEncodingException;

/**
 * Turns an int into its four bytes, high byte first, and back.
 */
public class IntCodec {
	public static byte[] encode(int src) {
		return new byte[] { (byte) (src >>> 24), (byte) (src >>> 16), (byte) (src >>> 8),
				(byte) src };
	}

	/**
	 * Anything but four bytes throws UnsupportedEncodingException.
	 */
	public static int decode(byte[] src) throws UnsupportedEncodingException {
		if (src.length != 4)
			throw new UnsupportedEncodingException("not an encoded int");
		return ((src[0] & 0xff) << 24) | ((src[1] & 0xff) << 16) | ((src[2] & 0xff) << 8)
				| (src[3] & 0xff);
	}
}
