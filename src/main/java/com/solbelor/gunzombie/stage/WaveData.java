/*
 * Holds one wave entry parsed from level JSON: a name, a type, a main Curve and a list of
 * behaviour curves. It implements Weighted by passing evaluate and the lower and higher sums
 * straight to the main curve, and it orders waves by type alone. LevelLoader creates one for each
 * element of the level's wave array and calls load on it.
 */
package com.solbelor.gunzombie.stage;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.solbelor.gunzombie.stage2.Curve;
import com.solbelor.gunzombie.stage2.Weighted;

public class WaveData implements Weighted {
    public ArrayList<Weighted> behaviours;
    public Curve line;
    public String name;
    public int type;

    public WaveData() {
        this.behaviours = new ArrayList();
        this.line = new Curve();
    }

    @Override
    public int compareTo(Weighted another) {
        return compareByType(another);
    }

    /**
     * Clears old curves first, so reloading a WaveData replaces its contents; the keys EN, ET, EPL
     * and BS supply the name, type, main curve and behaviour list, and a missing key throws
     * JSONException.
     */
    public void load(JSONObject data) throws JSONException {
        clear();
        this.name = data.getString("EN");
        this.type = data.getInt("ET");
        this.line.loadFromJson(data.getJSONObject("EPL"));
        this.behaviours.clear();
        JSONArray dataArray = data.getJSONArray("BS");
        int len = dataArray.length();
        for (int i = 0; i < len; i++) {
            // Each behaviour is parsed as a Curve, so after a load the list holds only Curve
            // instances.
            Curve behave = new Curve();
            behave.loadFromJson(dataArray.getJSONObject(i));
            this.behaviours.add(behave);
        }
    }

    /**
     * Empties the behaviour list and the main curve's points; name and type keep their values.
     */
    public void clear() {
        this.behaviours.clear();
        this.line.points.clear();
    }

    @Override
    public String toString() {
        StringBuffer result = new StringBuffer();
        result.append("Name: ");
        result.append(this.name);
        result.append("\n");
        result.append("type: ");
        result.append(this.type);
        result.append("\n");
        result.append("line: ");
        result.append(this.line.toString());
        result.append("\nbehaviours\n");
        int len = this.behaviours.size();
        for (int i = 0; i < len; i++) {
            result.append(this.behaviours.get(i).toString());
            result.append("\n");
        }
        return result.toString();
    }

    @Override
    public float evaluate(float value) {
        return this.line.evaluate(value);
    }

    @Override
    public int getOrder() {
        return this.type;
    }

    /**
     * Compares getOrder values, so types 2 and 5 give -1, and equal types give 0 whatever their
     * curves hold.
     */
    public int compareByType(Weighted o) {
        if (getOrder() < o.getOrder()) {
            return -1;
        }
        if (getOrder() > o.getOrder()) {
            return 1;
        }
        return 0;
    }

    @Override
    public void setLowerSum(float sum) {
        this.line.setLowerSum(sum);
    }

    @Override
    public float getLowerSum() {
        return this.line.getLowerSum();
    }

    @Override
    public float getHigherSum() {
        return this.line.getHigherSum();
    }
}
