/*
 * Reads a stage's level JSON from the app assets and fills a shared WaveSet with it. loadStage
 * stores the target WaveSet in the static stageData, buildPath turns the stage index into an asset
 * path and reads that file, and parseLevel rebuilds the wave list, count and curve from the text.
 * The static context set by the constructor must exist before any read, since readAsset opens
 * assets through it.
 */
package com.solbelor.gunzombie.stage;

import android.content.Context;

import com.solbelor.gunzombie.data.GameData;
import com.solbelor.gunzombie.stage2.Asserts;
import com.solbelor.gunzombie.stage2.StageData;
import com.solbelor.gunzombie.stage2.WaveSet;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LevelLoader {
    public static Context context;
    public static WaveSet stageData;
    public final String level1Dir;
    public final String level2Dir;
    public final String level3Dir;
    public final String level4Dir;
    public final String level5Dir;

    public LevelLoader(Context context) {
        this.level1Dir = "level/level1/";
        this.level2Dir = "level/level2/";
        this.level3Dir = "level/level3/";
        this.level4Dir = "level/level4/";
        this.level5Dir = "level/level5/";
        LevelLoader.context = context;
    }

    /**
     * JSON errors are printed and not rethrown; an IOException from reading the asset reaches the
     * caller.
     */
    public void loadStage(StageData levelConfig, WaveSet phaseRef) throws IOException {
        String json = buildPath(levelConfig);
        stageData = phaseRef;
        try {
            parseLevel(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String buildPath(StageData data) throws IOException {
        String result = "";
        StringBuffer path = new StringBuffer();
        if (data != null) {
            // Every stage reads from the level1 directory; stageIndex 41 gives
            // "level/level1/41.json".
            path.append("level/level1/").append(data.stageIndex).append(".json");
            result = readAsset(path.toString());
        } else {
            // A null config skips reading and returns the empty string.
            Asserts.check();
        }
        return result;
    }

    public String readAsset(String path) throws IOException {
        InputStreamReader isr = new InputStreamReader(context.getAssets().open(path));
        BufferedReader br = new BufferedReader(isr);
        StringBuffer buffer = new StringBuffer();
        // Lines are joined without line breaks, which JSON does not need between tokens.
        while (true) {
            String temp = br.readLine();
            if (temp == null) {
                break;
            }
            buffer.append(temp);
        }
        isr.close();
        br.close();
        return buffer.toString();
    }

    public void parseLevel(String json) throws JSONException {
        JSONObject root = new JSONObject(json);
        JSONArray waves = root.getJSONArray("EA");
        int count = waves.length();
        // Existing curves are cleared first so repeated loads into the same WaveSet do not pile up
        // waves.
        stageData.curves.clear();
        for (int i = 0; i < count; i++) {
            WaveData data = new WaveData();
            data.load(waves.getJSONObject(i));
            stageData.curves.add(data);
        }
        stageData.count = root.getInt("BWN");
        stageData.curve.loadFromJson(root.getJSONObject("WENL"));
        // Each level load also resets GameData.health to 100.
        GameData.health = 100;
    }
}
