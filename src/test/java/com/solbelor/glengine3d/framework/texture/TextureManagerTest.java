/*
 * Loads the load_element drawable as a texture, cuts it into regions from the load_element.json
 * atlas, and then reads the same JSON directly to check each region against its entry. Every entry
 * maps a name to [x, y, width, height] in texture pixels. Each region must share the texture, keep
 * that width and height exactly, and write texture coordinates equal to the rectangle divided by
 * the texture's size.
 */
package com.solbelor.glengine3d.framework.texture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextureManagerTest {
	@Test
	public void atlasGivesEveryRegionItsRectangle() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		int drawable = context.getResources().getIdentifier("load_element", "drawable", context.getPackageName());
		Texture texture = TextureManager.getInstance().loadTexture(context.getResources(), drawable);
		HashMap<String, TextureRegion> regions = TextureManager.getInstance().loadRegions(context,
				"load_element.json", texture);

		InputStream in = context.getAssets().open("load_element.json");
		// The \A delimiter makes the Scanner return the whole stream as one token.
		JSONObject atlas = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
		in.close();
		assertEquals(atlas.length(), regions.size());
		float w = texture.getWidth();
		float h = texture.getHeight();
		// 32 bytes hold the 8 floats of the four corners, in a direct, native-order buffer as GL
		// reads it.
		FloatBuffer uv = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
		for (Iterator<String> names = atlas.keys(); names.hasNext();) {
			String name = names.next();
			JSONArray rect = atlas.getJSONArray(name);
			TextureRegion region = regions.get(name);
			assertSame(texture, region.getTexture());
			assertEquals(rect.getDouble(2), region.getWidth(), 0);
			assertEquals(rect.getDouble(3), region.getHeight(), 0);
			// corners bottom-left, bottom-right, top-left, top-right in GL texture coordinates
			region.putTexCoords(uv, 0, 0, 1, 1, false);
			float left = rect.getInt(0) / w, top = rect.getInt(1) / h;
			float right = (rect.getInt(0) + rect.getInt(2)) / w, bottom = (rect.getInt(1) + rect.getInt(3)) / h;
			// A rect [64, 0, 32, 16] on a 256x128 texture gives left 0.25, right 0.375, top 0 and
			// bottom 0.125.
			float[] expected = { left, bottom, right, bottom, left, top, right, top };
			for (int i = 0; i < 8; i++)
				assertEquals(name, expected[i], uv.get(i), 1e-6);
		}
	}
}
