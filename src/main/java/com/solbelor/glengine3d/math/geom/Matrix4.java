/*
 * Stores a 4x4 float matrix row-major and changes it in place; a new matrix is all zeros until
 * identity or the setters fill it. Products and vector transforms compute into temporaries before
 * writing, so their operands may be the destination itself.
 */
package com.solbelor.glengine3d.math.geom;

import com.solbelor.glengine3d.math.vector.Vector4;

/**
 * A 4 by 4 matrix acting on column vectors; m[row][column].
 */
public class Matrix4 {
	private final float[][] m = new float[4][4];

	public void identity() {
		for (int r = 0; r < 4; r++)
			for (int c = 0; c < 4; c++)
				m[r][c] = r == c ? 1f : 0f;
	}

	public void setRow(int row, float a, float b, float c, float d) {
		m[row][0] = a;
		m[row][1] = b;
		m[row][2] = c;
		m[row][3] = d;
	}

	public void setColumn(int column, float a, float b, float c, float d) {
		m[0][column] = a;
		m[1][column] = b;
		m[2][column] = c;
		m[3][column] = d;
	}

	/** this = a * b; a or b may be this. */
	public void multiply(Matrix4 a, Matrix4 b) {
		// Writing straight into m would overwrite entries of a or b that are still needed when
		// either of them is this.
		float[][] product = new float[4][4];
		for (int r = 0; r < 4; r++)
			for (int c = 0; c < 4; c++) {
				float sum = 0;
				for (int k = 0; k < 4; k++)
					sum += a.m[r][k] * b.m[k][c];
				product[r][c] = sum;
			}
		for (int r = 0; r < 4; r++)
			System.arraycopy(product[r], 0, m[r], 0, 4);
	}

	/** Multiplies every element by factor. */
	public void scale(float factor) {
		// All sixteen entries are scaled, the bottom row included, so a transformed vector's w is
		// scaled by factor too.
		for (int r = 0; r < 4; r++)
			for (int c = 0; c < 4; c++)
				m[r][c] *= factor;
	}

	public void set(Matrix4 other) {
		for (int r = 0; r < 4; r++)
			System.arraycopy(other.m[r], 0, m[r], 0, 4);
	}

	/** dst = this * src; dst may be src. */
	public void transform(Vector4 src, Vector4 dst) {
		// The components are read first so that dst.set cannot overwrite src when both are the
		// same vector.
		float x = src.x, y = src.y, z = src.z, w = src.w;
		dst.set(m[0][0] * x + m[0][1] * y + m[0][2] * z + m[0][3] * w,
				m[1][0] * x + m[1][1] * y + m[1][2] * z + m[1][3] * w,
				m[2][0] * x + m[2][1] * y + m[2][2] * z + m[2][3] * w,
				m[3][0] * x + m[3][1] * y + m[3][2] * z + m[3][3] * w);
	}
}
