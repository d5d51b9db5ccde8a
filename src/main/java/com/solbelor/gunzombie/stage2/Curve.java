/*
 * Piecewise-linear curve loaded from JSON and used as a Weighted entry. evaluate interpolates a y
 * value from the points and caches it as higherSum, while lowerSum is set by the caller.
 * SpawnTable reads the two sums as a slot range and getOrder as the slot value, and curves sort by
 * that order.
 */
package com.solbelor.gunzombie.stage2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Curve implements Weighted {
    public ArrayList<Point> points = new ArrayList<Point>();
    public String name;
    /**
     * Sort key, and the value SpawnTable returns when this curve's slot is picked.
     */
    public int order;
    public float higherSum;
    public float lowerSum;

    @Override
    public float evaluate(float x) {
        // Each call overwrites higherSum, so getHigherSum reports the most recently evaluated
        // value.
        higherSum = interpolate(x);

        return higherSum;
    }

    /**
     * Points must be sorted by posX in ascending order. An empty list throws
     * IndexOutOfBoundsException.
     */
    public float interpolate(float x) {

        int index = 0;

        // Beyond the last point the curve stays flat at its last y.
        if (x > points.get(points.size() - 1).posX) {
            return points.get(points.size() - 1).posY;
        }

        // Finds the first point at or to the right of x.
        for (int i = 0; i < points.size(); i++) {
            if (points.get(i).posX >= x) {
                index = i;
                break;
            }
        }

        float y = 0;
        // At or before the first point the curve stays flat at its first y.
        if (index == 0) {

            y = points.get(0).posY;
        } else {
            Point p0 = points.get(index - 1);
            Point p1 = points.get(index);

            // Linear interpolation between the neighbours. For example, (0,0) and (10,1) at x=4
            // give 0 + 4*1/10 = 0.4.
            y = p0.posY + (x - p0.posX) * (p1.posY - p0.posY)
                    / (p1.posX - p0.posX);
        }
        return y;
    }

    @Override
    public String toString() {
        StringBuffer stringBuffer = new StringBuffer();

        int size = points.size();

        stringBuffer.append("divid line\n");

        for (int i = 0; i < size; i++) {
            stringBuffer.append(points.get(i));
        }

        stringBuffer.append("\nlowerSum:").append(lowerSum);

        stringBuffer.append("\nhigherSum:").append(higherSum);

        stringBuffer.append("\n");

        return stringBuffer.toString();
    }

    /**
     * Reads the name from "LN", the order from "LT" and the points from "LPS", each point with
     * "PX" and "PY". A missing key throws JSONException.
     */
    public void loadFromJson(JSONObject jsonObject) throws JSONException {


        name = jsonObject.getString("LN");

        order = jsonObject.getInt("LT");

        JSONArray pointsArray = jsonObject.getJSONArray("LPS");

        int newSize = pointsArray.length();
        int oldSize = points.size();
        // The list is grown or shrunk to the new length, so existing Point objects are reused and
        // then overwritten below.
        int step = newSize - oldSize;

        if (oldSize < newSize) {
            for (int i = 0; i < step; i++) {
                points.add(new Point());
            }
        } else if (oldSize > newSize) {
            for (int i = 0; i < oldSize - newSize; i++) {
                // Removing from the end keeps the indices of the remaining points valid.
                points.remove(oldSize - i - 1);
            }
        }

        for (int i = 0; i < newSize; i++) {
            JSONObject pointObject = pointsArray.getJSONObject(i);
            Point point = points.get(i);

            point.posX = (float) pointObject.getDouble("PX");
            point.posY = (float) pointObject.getDouble("PY");
        }
    }

    @Override
    public int getOrder() {
        return order;
    }

    @Override
    public void setLowerSum(float next) {
        lowerSum = next;
    }

    @Override
    public float getLowerSum() {
        return lowerSum;
    }

    @Override
    public float getHigherSum() {

        return higherSum;
    }

    @Override
    public int compareTo(Weighted another) {

        return compareOrder(another);
    }

    public int compareOrder(Weighted another) {
        // Sorts in ascending order; equal orders compare as 0.
        return getOrder() < another.getOrder() ? -1 : (getOrder() > another
                .getOrder() ? 1 : 0);
    }

}
