/*
 * Loads short effects into one SoundPool keyed by integer indexes and plays them at half the
 * music-stream volume, gated on GameData.sfxOn. init must run first: it creates the pool and index
 * map and loads the menu sounds. loadAllSounds then adds the in-game and weapon sounds to the same
 * map. Helpers pick variants at random, play some sounds once until a public flag is cleared,
 * throttle others by time, and raise a help cue from a growing combo count.
 */
package com.solbelor.gunzombie.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.solbelor.gunzombie.data.GameData;
import com.solbelor.morizhanchang.R;

import java.util.HashMap;

public class SoundEffects {
    private static Context appContext;
    /**
     * Index under which loadAllSounds stores the enemy_marine sound; changing it before that call
     * changes the key callers must pass.
     */
    public static int enemyMarineKey = 437;
    private static SoundPool soundPool;
    private static int streamVolume;
    /**
     * Starts at 1, so the volume ratio in playSound stays finite if the AudioManager lookup in
     * initSoundPool fails.
     */
    private static int maxStreamVolume = 1;
    
    /**
     * Maps each index given to loadSound to the sample id SoundPool returned for it.
     */
    private static HashMap<Integer, Integer> soundIds;
    public static boolean enabled     = false;
    public static boolean headShotPlayed          = false;
    public static int                lastPlayedIndex           = 0;
    public static boolean zombieAttackPlayed = false;
    
    public static void init(Context context) {
        try {
            appContext = context;
            initSoundPool();
            loadSound(R.raw.btn_weapon, 0);
            loadSound(R.raw.btn_shop, 1);
            loadSound(R.raw.choose_mission, 3);
            loadSound(R.raw.gun_cool_down, 4);
            loadSound(R.raw.rador, 5);
            loadSound(R.raw.gun_upgrade, 8);
            loadSound(R.raw.buy_bullet, 102);
            loadSound(R.raw.add_extra, 104);
            loadSound(R.raw.tab, 400);
            loadSound(R.raw.unlock, 9);
            
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Seeds both throttle clocks, so playBlock stays silent for 500 ms and playWeaponSound for
        // 100 ms after init.
        lastHitTime = System.currentTimeMillis();
        lastSoundTime = System.currentTimeMillis();
        
    }
    
    /**
     * Must follow init, which creates soundPool and soundIds; before that, each loadSound call
     * throws inside its try block and the sound is not registered.
     */
    public static void loadAllSounds()
    {
    	loadSound(R.raw.switch_gun, 7);
    	loadSound(R.raw.block, 100);
        loadSound(R.raw.add_hp, 101);
        loadSound(R.raw.reload, 103);
        loadSound(R.raw.occur_bat_0, 401);
        loadSound(R.raw.occur_boy_zombie_0, 403);
        loadSound(R.raw.occur_boy_zombie_1, 404);
        loadSound(R.raw.occur_girl_zombie_0, 405);
        loadSound(R.raw.occur_girl_zombie_1, 406);        
        loadSound(R.raw.boss_die, 409);
        loadSound(R.raw.boss_pillar_attack, 410);
        loadSound(R.raw.boss_wait_attack, 411);
        loadSound(R.raw.boy_zombie_dead_0, 412);
        loadSound(R.raw.boy_zombie_dead_1, 413);        
        loadSound(R.raw.bullet_hit_sheld_0, 414);
        loadSound(R.raw.bullet_hit_sheld_1, 415);
        loadSound(R.raw.game_alert_0, 416);
        loadSound(R.raw.girl_zombie_dead_0, 417);
        loadSound(R.raw.girl_zombie_dead_1, 418);
        loadSound(R.raw.give_up_mission_1, 420);
        loadSound(R.raw.mission_failed_1, 422);
        loadSound(R.raw.mission_succeed_0, 423);
        loadSound(R.raw.player_hurt_0, 425);
        loadSound(R.raw.player_hurt_1, 426);
        loadSound(R.raw.throw_grenade_explosion, 427);
        loadSound(R.raw.bat_dead_0, 428);
        loadSound(R.raw.head_shoot, 431);
        loadSound(R.raw.help, 433);
        loadSound(R.raw.zombie_attack, 434);
        loadSound(R.raw.zombie_attack1, 435);
        loadSound(R.raw.zombie_attack2, 436);
        
        loadSound(R.raw.de, 800);
        loadSound(R.raw.ump, 804);
        loadSound(R.raw.m249, 803);
        loadSound(R.raw.m4, 802);
        loadSound(R.raw.rocket, 805);
        loadSound(R.raw.ak, 801);
        loadSound(R.raw.rifle, 806);
        loadSound(R.raw.enemy_marine, enemyMarineKey);
    }
    
    public static int                pendingCue                = 0;
    public static int                frameCounter              = 0;
    public static int                comboCount                = 0;
    public static int                comboThreshold;
    /**
     * Sets the first help threshold to 10; until this runs the threshold is 0, so the first
     * advanceCombo call already plays the cue.
     */
    public static void resetCombo() {
        comboThreshold = 10;
        comboCount = 0;
    }
    
    // Plays the "help" sound (433) once the count passes the threshold, which then grows by 20.
    public static void advanceCombo() {
        comboCount++;
        // After resetCombo the 11th call plays and the threshold rises to 30 with the count
        // restarting, so the next cue needs 31 more calls.
        if (comboCount > comboThreshold) {
            playSoundEffect(433);
            comboThreshold += 20;
            comboCount = 0;
        }
    }
    
    private static void initSoundPool() {
        try {
            // Allows up to 100 simultaneous streams on the music stream type. Volumes are read
            // only here, so later device volume changes are not seen by playSound.
            soundPool = new SoundPool(100, AudioManager.STREAM_MUSIC,
                    100);
            soundIds = new HashMap<Integer, Integer>();
            AudioManager audioM = (AudioManager) appContext
                    .getSystemService(Context.AUDIO_SERVICE);
            streamVolume = audioM.getStreamVolume(AudioManager.STREAM_MUSIC);
            maxStreamVolume = audioM.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        
    }
    
    private static void loadSound(int soundResources, int index) {
        try {
            // The index is also passed as SoundPool's priority argument; loading the same index
            // twice overwrites its map entry.
            int soundId = soundPool.load(appContext, soundResources, index);
            soundIds.put(index, soundId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    private static void playSound(int index, int loop) {
        try {
            // Volume is streamVolume * 0.5 / maxStreamVolume on both channels; for example, 10 of
            // 15 gives about 0.33. An index that was never loaded makes soundIds.get return null,
            // whose unboxing throws, and the catch prints it with no sound played.
            soundPool.play(soundIds.get(index), streamVolume * 0.5f / maxStreamVolume,
                    streamVolume * 0.5f / maxStreamVolume, 1, loop, 1);
            
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        
    }
    
    public static void playSoundEffect(int index) {
        if (GameData.sfxOn) {
            playSound(index, 0);
        }
    }
    
    public static void playRandomOfTwo(final int first, final int second) {
        if (Math.random() < 0.5)
            playSoundEffect(first);
        else
            playSoundEffect(second);
    }
    
    public static void playRandomOfThree(final int first, final int second, final int third) {
        double rand = Math.random();
        // Splits the odds 30 / 30 / 40 percent: a draw of 0.45 picks second, and 0.6 or above
        // picks third.
        if (rand < 0.3)
            playSoundEffect(first);
        else if (rand < 0.6)
            playSoundEffect(second);
        else
            playSoundEffect(third);
    }
    
    private static long lastHitTime = 0L;
    private static long lastSoundTime = 0L;
    public static void playHeadShot() {
        // Plays only once; nothing here clears headShotPlayed, so a caller must reset the public
        // flag before the sound can play again.
        if (!headShotPlayed) {
            playSoundEffect(431);
            headShotPlayed = true;
        }
    }
    
    public static void playZombieAttack() {
        // Follows the same one-shot rule as playHeadShot, using zombieAttackPlayed, with one of
        // three attack variants chosen at random.
        if (!zombieAttackPlayed) {
            playRandomOfThree(434, 435, 436);
            zombieAttackPlayed = true;
        }
    }
    
    // Plays the block sound at most once every 500 ms.
    public static void playBlock() {
        final long currentTime = System.currentTimeMillis();
        // The clock moves only when the sound plays, so calls arriving every 300 ms sound on every
        // other call.
        if (currentTime - lastHitTime > 500L) {
            lastHitTime = currentTime;
            SoundEffects.playSoundEffect(100);
        }
    }
    
    // Maps a weapon type to its shot sound, at most once every 100 ms.
    public static void playWeaponSound(int type) {
        final long currentTime = System.currentTimeMillis();
        // The clock updates before the type is checked, so an unmapped type, or sfx being off,
        // still blocks the next shot sound for 100 ms. A gap of exactly 100 ms passes.
        if (currentTime - lastSoundTime < 100L) {
            return;
        }
        lastSoundTime = currentTime;
        
        if (type == 2 || type == 0) {
            playSoundEffect(800);
        } else if (type == 3 || type == 1) {
            playSoundEffect(804);
        } else if (type == 8 || type == 5) {
            playSoundEffect(801);
        } else if (type == 4) {
            playSoundEffect(802);
        } else if (type == 7 || type == 9) {
            playSoundEffect(803);
        } else if (type == 10 || type == 11) {
            playSoundEffect(805);
        }  else if (type == 6) {
            playSoundEffect(806);
        }
       
        
    }
    
}
