package com.solbelor.glengine3d.framework.texture;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.microedition.khronos.opengles.GL10;

/**
 * Loads textures from drawables and their named regions from JSON atlases in the assets.
 */
public class TextureManager {
	private static TextureManager instance;

	/** GL names of released textures, deleted on the GL thread at the next bind. */
	private final ArrayList<Integer> pendingDeletes = new ArrayList<Integer>();

	public static synchronized TextureManager getInstance() {
		if (instance == null)
			instance = new TextureManager();
		return instance;
	}

	public Texture loadTexture(Resources resources, int drawableId) {
		return loadTextureWithOptions(resources, drawableId, new Texture.Options());
	}

	/**
	 * null options load with the defaults.
	 */
	public Texture loadTextureWithOptions(Resources resources, int drawableId, Texture.Options options) {
		if (options == null)
			options = new Texture.Options();
		BitmapFactory.Options decode = new BitmapFactory.Options();
		decode.inScaled = false;
		decode.inPreferredConfig = options.bitmapConfig;
		Bitmap bitmap = BitmapFactory.decodeResource(resources, drawableId, decode);
		if (bitmap == null)
			throw new IllegalStateException("cannot decode drawable " + drawableId);
		return new Texture(bitmap, options);
	}

	/**
	 * Loads the texture and uploads it at once through gl (on the GL thread).
	 */
	public Texture loadGlTexture(GL10 gl, Resources resources, int drawableId) {
		Texture texture = loadTexture(resources, drawableId);
		texture.bind(gl);
		return texture;
	}

	/**
	 * Reads the asset atlas jsonAssetName: an object mapping each region name to [x, y, width,
	 * height] in pixels from the image's top-left. Returns a new map of the regions of texture.
	 */
	public HashMap<String, TextureRegion> loadRegions(Context context, String jsonAssetName, Texture texture) {
		HashMap<String, TextureRegion> regions = new HashMap<String, TextureRegion>();
		try {
			JSONObject atlas = new JSONObject(readAsset(context, jsonAssetName));
			Iterator<String> names = atlas.keys();
			while (names.hasNext()) {
				String name = names.next();
				JSONArray rect = atlas.getJSONArray(name);
				regions.put(name, new TextureRegion(texture, (float) rect.getDouble(0), (float) rect.getDouble(1),
						(float) rect.getDouble(2), (float) rect.getDouble(3), false));
			}
		} catch (IOException e) {
			throw new IllegalStateException("cannot read atlas " + jsonAssetName, e);
		} catch (JSONException e) {
			throw new IllegalStateException("bad atlas " + jsonAssetName, e);
		}
		return regions;
	}

	private static String readAsset(Context context, String name) throws IOException {
		InputStream in = context.getAssets().open(name);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) > 0)
				out.write(buffer, 0, n);
			return out.toString("UTF-8");
		} finally {
			in.close();
		}
	}

	/**
	 * Frees the texture; its GL name is deleted on the GL thread. null is ignored.
	 */
	public void release(Texture texture) {
		if (texture == null)
			return;
		int id = texture.release();
		if (id != 0) {
			synchronized (pendingDeletes) {
				pendingDeletes.add(id);
			}
		}
	}

	public void unload(Texture texture) {
		release(texture);
	}

	void deletePending(GL10 gl) {
		synchronized (pendingDeletes) {
			if (pendingDeletes.isEmpty())
				return;
			int[] ids = new int[pendingDeletes.size()];
			for (int i = 0; i < ids.length; i++)
				ids[i] = pendingDeletes.get(i);
			pendingDeletes.clear();
			gl.glDeleteTextures(ids.length, ids, 0);
		}
	}
}
