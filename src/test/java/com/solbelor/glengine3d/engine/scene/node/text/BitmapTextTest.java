package com.solbelor.glengine3d.engine.scene.node.text;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.solbelor.glengine3d.framework.texture.TextureRegion;

import java.lang.reflect.Proxy;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BitmapTextTest {
	/** The x of each quad drawn: RenderState.draw translates to the quad's centre. */
	private float[] drawnCentres(BitmapText text) {
		final ArrayList<Float> xs = new ArrayList<Float>();
		GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
				(proxy, method, args) -> {
					if (method.getName().equals("glTranslatef"))
						xs.add((Float) args[0]);
					return null;
				});
		text.drawTree(gl);
		float[] out = new float[xs.size()];
		for (int i = 0; i < out.length; i++)
			out[i] = xs.get(i);
		return out;
	}

	@Test
	public void laysOutGlyphsByCharsetWidthAndSpacing() {
		// glyph i draws "0123456789cg".charAt(i); "1" is 6 wide, the others 10
		TextureRegion[] glyphs = new TextureRegion[12];
		for (int i = 0; i < glyphs.length; i++)
			glyphs[i] = new TextureRegion(null, 0, 0, i == 1 ? 6 : 10, 20, false);
		BitmapText text = new BitmapText(glyphs, "0123456789cg");
		text.setText("10g");
		text.moveTo(100, 50);
		assertEquals(26f, text.getWidth(), 0.001f);
		assertArrayEquals(new float[] { 103, 111, 121 }, drawnCentres(text), 0.001f);

		// advances of 0.8 times the width, then scaled by 2 from the left end
		text.setLetterSpacing(0.8f);
		text.setScale(2f);
		assertEquals(2 * (4.8f + 8 + 10), text.getWidth(), 0.001f);
		assertArrayEquals(new float[] { 106, 119.6f, 135.6f }, drawnCentres(text), 0.001f);

		// centred: the run's middle lands on the point
		text.setCenter(427, 240);
		assertEquals(427 - 22.8f, text.getLeft(), 0.001f);
	}
}
