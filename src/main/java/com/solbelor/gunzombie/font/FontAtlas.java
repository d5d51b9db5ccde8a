/*
 * Packs text strings into one texture in rows, left to right. addGlyph reserves a one-line-high
 * rectangle for an index, as wide as the widest of its strings. measureGlyph draws text into that
 * rectangle and records the drawn width, and getGlyph returns a texture region for the index.
 * addGlyph must run for an index before the other two, which read its rectangle from glyphs.
 */
package com.solbelor.gunzombie.font;

import android.graphics.Paint;
import android.util.FloatMath;
import android.util.SparseArray;

import com.solbelor.glengine3d.core.node.flat.text.TextTexture;
import com.solbelor.glengine3d.res.texture.RegionFactory;
import com.solbelor.glengine3d.framework.texture.TextureRegion;
import com.solbelor.gunzombie.stage2.Log;
import com.solbelor.gunzombie.stage2.Rect2;

public class FontAtlas {
    public Paint paint;
    public TextTexture texture;
    public SparseArray<Rect2> glyphs = new SparseArray();

    /**
     * Next free x in the current row, while lineCount is the current row index.
     */
    public float cursorX;
    public int lineCount;
    public int lineHeight;
    public int atlasWidth = 1024;
    public int atlasHeight = 512;

    public FontAtlas(Paint paint, int width, int height) {
        this.texture = TextTexture.create(width, height);
        this.paint = paint;
        // Top-to-descent span rounded up. For example, top -20.3 and descent 5.1 give ceil(25.4) =
        // 26.
        this.lineHeight = (int) FloatMath.ceil(Math.abs(this.paint.getFontMetrics().top) + Math.abs(this.paint.getFontMetrics().descent));

        atlasWidth = width;
        atlasHeight = height;
    }

    /**
     * Uses the drawn width stored in spare, or the full reserved width if measureGlyph has not set
     * it yet.
     */
    public TextureRegion getGlyph(int glyphIndex) {
        Rect2 rect = this.glyphs.get(glyphIndex);

        if (rect.spare <= 0) {
            rect.spare = rect.width;
        }

        return RegionFactory.getInstance().createRegion(this.texture.getTexture(), rect.left, rect.top, rect.spare, rect.height, false);
    }

    public void logMetrics() {
        Log.print(
                new StringBuffer().append("height:")
                        .append(new StringBuilder(String.valueOf((this.lineCount + 1) * this.lineHeight)).append("\n").toString())
                        .append("perHeight ").append(this.lineHeight).append("\n")
                        .append("X: ").append(this.cursorX).toString()
        );
    }

    /**
     * 添加一个贴图索引，按最长字符串的宽度在图集中预留区域
     */
    public void addGlyph(int glyphIndex, String... strings) {
        int arrayLen = strings.length;

        float maxWidth = 0;
        float width = 0;

        if (maxWidth > atlasWidth) {
            System.err.println("length error");
        }

        for (int idx = 0; idx < arrayLen; ++idx) {
            width = paint.measureText(strings[idx]);
            Log.print("string " + strings[idx] + "  length " + width);
            if (maxWidth < width)
                maxWidth = width;
        }

        //换行
        if (cursorX + maxWidth > atlasWidth) {
            cursorX = 0;
            lineCount++;
        }

        //超出高度
        if ((lineCount + 1) * lineHeight > atlasHeight) {
            System.err.println("(y + 1) * lineHeight > height)");
        }

        Rect2 rect = new Rect2(cursorX, lineCount * lineHeight, maxWidth, lineHeight);
        cursorX += maxWidth;

        glyphs.put(glyphIndex, rect);
    }

    public void measureGlyph(String text, int glyphIndex) {
        Rect2 glyphRect = (Rect2) this.glyphs.get(glyphIndex);
        this.texture.drawText(text, glyphRect.left, glyphRect.top, glyphRect.width, glyphRect.height, this.paint);
        glyphRect.spare = this.paint.measureText(text);

        // Capping at the reserved width keeps the region inside this glyph's rectangle.
        if (glyphRect.spare > glyphRect.width) {
            glyphRect.spare = glyphRect.width;
        }
    }
}
