/*
 * Keeps two static, looping MediaPlayer instances, one for the background track and one for
 * in-game music. init creates them, and playTrack and pause then drive them. Both playback paths
 * check GameData.musicOn. Every player call sits in a try block that prints and swallows errors,
 * so a broken player leaves the game silent instead of crashing.
 */
package com.solbelor.gunzombie.audio;

import android.content.Context;
import android.media.MediaPlayer;

import com.solbelor.gunzombie.data.GameData;
import com.solbelor.gunzombie.stage2.Log;
import com.solbelor.morizhanchang.R;

public class MusicPlayer {
    private static MediaPlayer bgMusic = null;
    private static MediaPlayer ingameMusic = null;
    
    public static void init(Context context) {
        loadBgm(context);
        loadIngameMusic(context);
    }
    
    /**
     * Maps 0 to the background track and 1 to the in-game track; any other value, or music being
     * off, does nothing.
     */
    public static void playTrack(int what) {
        if (GameData.musicOn) {
            switch (what) {
                case 0:
                    startBgm();
                    break;
                    
                case 1:
                    startIngameMusic();
                    break;
            }
        }
    }
    
    /**
     * Pauses both players, so whichever track is running stops and can resume from the same point
     * on its next start.
     */
    public static void pause() {
        pauseBgm();
        pauseIngameMusic();
    }
    
    private static void loadBgm(Context context) {
        try {
            if (bgMusic == null || context == null) {
                // MediaPlayer.create returns null if it cannot prepare the resource; setLooping
                // then throws, the catch below prints it, and the field stays null.
                bgMusic = MediaPlayer.create(context, R.raw.bg);
                bgMusic.setLooping(true);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            
        }
    }
    
    private static void pauseBgm() {
        try {
            if (bgMusic != null) {
                // The isPlaying check keeps pause from being called on a player that is not
                // running.
                if (bgMusic.isPlaying()) {
                    bgMusic.pause();
                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
    
    private static void startBgm() {
        try {
            if (GameData.musicOn && bgMusic != null) {
                Log.debug("dev", "start");
                // start resumes a paused player where it stopped, and with looping set the track
                // repeats until paused.
                bgMusic.start();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
    
    private static void loadIngameMusic(Context context) {
        try {
            if (ingameMusic == null || context == null) {
                ingameMusic = MediaPlayer.create(context, R.raw.in_game_music);
                ingameMusic.setLooping(true);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            
        }
    }
    
    private static void pauseIngameMusic() {
        try {
            if (ingameMusic != null) {
                if (ingameMusic.isPlaying()) {
                    ingameMusic.pause();
                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
    
    private static void startIngameMusic() {
        try {
            if (GameData.musicOn && ingameMusic != null) {
                Log.debug("dev", "start");
                ingameMusic.start();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
