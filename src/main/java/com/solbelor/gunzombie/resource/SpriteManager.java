/*
 * Loads, indexes and frees the game's texture atlases, sound, music and localized text, behind a
 * lazily created singleton returned by getInstance. load(Context) runs first and on the calling
 * thread: it stores the context that every loader needs, then builds the menu and weapon atlases,
 * merges each atlas's JSON-described regions into allSpritesMap and advances
 * LoadingScreen.progress. Menus loaded later on demand go either to allSpritesMap or to the
 * lock-guarded gameSprites map. Level assets are wrapped in CountedTask objects that callers queue
 * with the enqueue methods. startAsyncLoading runs that queue on a worker thread, and
 * runPendingReleases later frees the finished tasks through the names kept in loadedGroups.
 */
package com.solbelor.gunzombie.resource;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;

import com.solbelor.glengine3d.framework.texture.Texture;
import com.solbelor.glengine3d.framework.texture.TextureManager;
import com.solbelor.glengine3d.framework.texture.TextureRegion;
import com.solbelor.gunzombie.LoadingScreen;
import com.solbelor.gunzombie.audio.MusicPlayer;
import com.solbelor.gunzombie.audio.SoundEffects;
import com.solbelor.gunzombie.data.GameData;
import com.solbelor.gunzombie.stage2.Asserts;
import com.solbelor.gunzombie.stage2.Log;
import com.solbelor.gunzombie.weapon.Gun;
import com.solbelor.morizhanchang.R;

import java.util.ArrayList;
import java.util.HashMap;

import javax.microedition.khronos.opengles.GL10;

/**
 * Every atlas, string and task is a public field, so callers read them directly; the constructor
 * is private and the only instance comes from getInstance.
 */
public class SpriteManager {
    /**
     * Created on the first getInstance call and reused after that; nothing in this class resets
     * it, so textures, maps and queues outlive individual screens.
     */
    private static SpriteManager instance = null;

    // textures
    public Texture menuGroup;
    public Texture menuElementGroup;
    public Texture menuTopGroup;
    public Texture weaponTextGroup;
    public Texture weaponUiGroup;
    public Texture weaponStoreBgGroup;
    public Texture freeGoldAnimationGroup;
    public Texture missionInfoGroup;

    /**
     * Name-to-region index for menu and UI sprites, filled by putAll from each loader; a later
     * atlas with the same region name overwrites the earlier entry. Unlike gameSprites, accesses
     * to it are not wrapped in a synchronized block.
     */
    public HashMap<String, TextureRegion> allSpritesMap;

    public Texture accessory1Group;
    public Texture accessory2Group;
    public Texture accessory3Group;

    public Texture gunsGroup;
    public Texture guns2Group;

    public Texture gameMenuGroup;
    public Texture gameMenuWordGroup;
    /**
     * Collects the regions of the three atlases loaded by loadGameMenu; it is created on first use
     * and copied into gameSprites after each load.
     */
    public HashMap<String, TextureRegion> gameMenuSprites;

    public Texture bulletGroup;

    public Texture overMenuBgGroup;
    public Texture overMenuElementGroup;
    public Texture overMenuWordGroup;
    public HashMap<String, TextureRegion> overMenuSprites;

    public Texture achieveMenuElementGroup;
    public Texture achieveMenuElement1Group;
    public Texture achieveMenuWordGroup;
    public Texture achieveMenuWord1Group;
    /**
     * Created by loadAchieveMenu and extended by loadAchieveMenuWords; every putAll into
     * allSpritesMap copies the whole map again, not just the newest atlas.
     */
    public HashMap<String, TextureRegion> achieveMenuSprites;

    public Texture luckyWheelElementGroup;
    public Texture luckyWheelBgGroup;
    public HashMap<String, TextureRegion> luckyWheelSprites;

    public Texture startMenuElement1Group;
    public Texture startMenuWordGroup;

    public Texture dailyRewardsMenuGroup;
    public Texture dailyRewardsMenuWordGroup;
    public HashMap<String, TextureRegion> dailyRewardsSprites;

    /**
     * Also serves as the loaded flag for loadLevelUnlock, which skips its whole body while this is
     * non-null; releaseMenuSprites sets it back to null.
     */
    public Texture levelUnlockMenuGroup;
    public Texture levelUnlockMenuBgGroup;
    public HashMap<String, TextureRegion> levelUnlockSprites;

    public Texture shopMenuElementGroup;
    public Texture shopMenuWordGroup;
    public HashMap<String, TextureRegion> shopMenuSprites;

    public Texture tutorialGroup;
    /**
     * tutorialGroup and tutorial1Group stay null unless loadBaseGroupsAndUi ran while
     * GameData.soundEnabled was true.
     */
    public Texture tutorial1Group;

    public Texture loadGroup;
    /**
     * loadGroup and loadElementGroup come from loadLoadingSprites, which takes its own Context and
     * GL10, so these two can exist before load has set the context field.
     */
    public Texture loadElementGroup;

    public Texture recommendGroup;
    public Texture recommendTextGroup;

    public Texture morizhanchangIntroGroup;

    // localized strings
    public String remainEnemyText;
    /**
     * These text fields stay null until loadStrings runs, which load does as its last step.
     */
    public String remainTimeText;
    public String bossHpText;
    public String bossHintText;

    public String slowZombieHint;
    public String slowZombieHint1;

    public String fastZombieHint;
    public String fastZombieHint1;

    public String hurtAngryZombieHint;
    public String hurtAngryZombieHint1;

    public String explosionZombieHint;
    public String clickToContinueText;
    public String buyAmmoText;
    public String buyM92fText;

    public String hint1Text;
    public String hint2Text;

    public String clickBtnAcceptInMissionText;
    public String clickBtnBackInWeaponText;
    public String clickBtnEquipInReadyMenuText;
    public String clickBtnEquipInWeaponText;
    public String clickBtnText1;

    public String clickBtnWeaponText;
    public String clickBuyBulletsText;
    public String clickBtnText2;

    public String clickMainMenuRadarText;
    public String coolDownText;
    public String dragSensText;
    public String levelUpgradeGotText;
    public String levelUpgradeRewardText;
    public String mainMenuRadarText;
    public String pressPauseText;
    public String pressSettingText;
    public String reloadText;

    public String dragAimText;
    public String pressFireText;
    public String upgradeM92fText;
    public String useGrenadeText;
    public String useMedicalText;

    public String chooseM92fText;
    public String backToPauseMenuText;
    public String backToGameText;
    public String remainDailyBonusText;

    /**
     * Set to false by startAsyncLoading and to true by its worker thread once the pending queue is
     * empty; volatile, so a thread polling it sees the worker's write.
     */
    public volatile boolean loadingFinished;
    /**
     * Written only inside runPendingReleases while lock is held: false during the release pass,
     * true once loadedCallbacks has been emptied.
     */
    public boolean releaseFinished;

    /**
     * Set by load. loadSpriteGroup calls getResources on it directly, so a queued task that runs
     * before load throws a NullPointerException.
     */
    public Context context;
    /**
     * Cached from the context in load and passed to TextureManager by the menu loaders;
     * loadSpriteGroup asks the context again instead of using this field.
     */
    public Resources resources;

    /**
     * Each CountedTask below is built once in initCallbacks and pairs one load method (tick) with
     * its matching release method, so the same object can be queued, run by the worker and later
     * released.
     */
    public CountedTask enemy1Callback;
    public CountedTask enemy2Callback;
    public CountedTask brickCallback;
    public CountedTask grenadeCallback;
    public CountedTask bloodCallback;
    public CountedTask boss1Callback;
    public CountedTask batCallback;
    public CountedTask enemy3Callback;
    public CountedTask enemy5Callback;
    public CountedTask enemy6Callback;
    public CountedTask enemy7Callback;

    /**
     * Level background tasks; enqueueHitEffectByIndex maps the indexes 0 to 3 onto the first four,
     * and cloudCallback has no index there.
     */
    public CountedTask infactoryBgCallback;
    public CountedTask outfactoryBgCallback;
    public CountedTask outmineBgCallback;
    public CountedTask roadBgCallback;
    public CountedTask cloudCallback;

    // hit effect
    public CountedTask grenadeHitNormalCallback;
    public CountedTask grenadeHitAirCallback;
    public CountedTask normalHitCallback;

    // animation
    public CountedTask enemy1TransitionCallback;

    // weapon
    public CountedTask ak47Callback;
    public CountedTask augCallback;
    public CountedTask kam40Callback;
    public CountedTask deCallback;
    public CountedTask m4Callback;
    public CountedTask m16Callback;
    public CountedTask m32Callback;
    public CountedTask m92fCallback;
    public CountedTask m249Callback;
    public CountedTask mp5Callback;
    public CountedTask rifleCallback;
    public CountedTask umpCallback;
    public CountedTask gunFireCallback;

    // play
    public CountedTask zombieAttackBloodCallback;
    public CountedTask bossGrenadeBoomCallback;
    public CountedTask successFailCallback;

    // bot
    public CountedTask botAddCallback;
    public CountedTask botFireCallback;

    /**
     * Guards pendingCallbacks and loadedCallbacks, which enqueueCallback, the loader thread and
     * runPendingReleases all change.
     */
    public Object lock;
    /**
     * Queue of tasks waiting for the loader thread, in enqueue order and without duplicates; a
     * task moves to loadedCallbacks only after its tick has returned.
     */
    public ArrayList<CountedTask> pendingCallbacks;

    // loaded callbacks
    public ArrayList<CountedTask> loadedCallbacks;

    /**
     * Frees the start-menu, achievement word, lucky wheel and level-unlock textures through
     * TextureManager and then nulls those fields. Regions already copied into allSpritesMap and
     * gameSprites, and the entries in loadedGroups, are left as they are.
     */
    public void releaseMenuSprites() {
        TextureManager.getInstance().release(achieveMenuElement1Group);
        TextureManager.getInstance().release(achieveMenuWordGroup);
        TextureManager.getInstance().release(achieveMenuWord1Group);

        TextureManager.getInstance().release(startMenuElement1Group);
        TextureManager.getInstance().release(startMenuWordGroup);

        TextureManager.getInstance().release(luckyWheelElementGroup);
        TextureManager.getInstance().release(luckyWheelBgGroup);

        TextureManager.getInstance().release(levelUnlockMenuGroup);
        TextureManager.getInstance().release(levelUnlockMenuBgGroup);

        // Tutorial textures are loaded only when sound is enabled and released here only when it
        // is disabled; releaseTutorial itself does nothing unless both tutorial textures are set.
        if (!GameData.soundEnabled) {
            releaseTutorial();
        }

        // Nulling matters most for loadLevelUnlock, which reloads only when levelUnlockMenuGroup
        // is null; the other menu loaders reload every time they are called.
        achieveMenuElement1Group = null;
        achieveMenuWordGroup = null;
        achieveMenuWord1Group = null;
        startMenuElement1Group = null;
        startMenuWordGroup = null;
        luckyWheelElementGroup = null;
        luckyWheelBgGroup = null;
        levelUnlockMenuGroup = null;
        levelUnlockMenuBgGroup = null;
    }

    /**
     * Pairs with loadDailyRewards; the regions in dailyRewardsSprites and allSpritesMap keep their
     * entries after the textures are released.
     */
    public void releaseDailyRewardsMenu() {
        TextureManager.getInstance().release(dailyRewardsMenuGroup);
        TextureManager.getInstance().release(dailyRewardsMenuWordGroup);
        dailyRewardsMenuGroup = null;
        dailyRewardsMenuWordGroup = null;
    }

    /**
     * Called from load after the over and game menus, in this order: main menu, weapon atlases,
     * achievement atlas, free-gold animation, mission info and, when sound is on, the tutorial.
     * Each step logs its elapsed milliseconds under the load tag, measured with
     * System.currentTimeMillis.
     */
    private void loadBaseGroupsAndUi() {
        long start = System.currentTimeMillis();
        loadMainMenu();
        Log.info("load", "UI: Menu : " + (System.currentTimeMillis() - start));

        // Progress added by this method is 15 + 8 here plus 22 + 10 inside loadWeapons, 55 in all;
        // with load's own 5 + 10 + 15 + 10 the loading screen advances by 95.
        LoadingScreen.progress += 15;

        start = System.currentTimeMillis();
        loadWeapons();
        Log.info("load", "UI: Guns : " + (System.currentTimeMillis() - start));

        start = System.currentTimeMillis();
        loadAchieveMenu();
        Log.info("load", "UI: AchieveMenuPublic : " + (System.currentTimeMillis() - start));

        LoadingScreen.progress += 8;
        start = System.currentTimeMillis();
        loadFreeGoldAnimation();
        Log.info("load", "UI: FreeGoldAnimation : " + (System.currentTimeMillis() - start));

        start = System.currentTimeMillis();
        loadMissionInfo();
        Log.info("load", "UI: MissionInfo : " + (System.currentTimeMillis() - start));

        start = System.currentTimeMillis();
        // The tutorial timer still logs when sound is off, and then it measures only the cost of
        // the flag check.
        if (GameData.soundEnabled) {
            loadTutorial();
        }
        Log.info("load", "UI: Tutorial : " + (System.currentTimeMillis() - start));
    }

    /**
     * Only the first tutorial atlas is built with linearFilter options; tutorial1 uses the plain
     * loadTexture overload. Both region sets go into allSpritesMap.
     */
    private void loadTutorial() {
        Texture.Options options = new Texture.Options();
        options.linearFilter = true;

        tutorialGroup = TextureManager.getInstance().loadTextureWithOptions(resources, R.drawable.tutorial, options);
        HashMap<String, TextureRegion> tutorialPublic = TextureManager.getInstance().loadRegions(context, "tutorial.json", tutorialGroup);

        allSpritesMap.putAll(tutorialPublic);

        tutorial1Group = TextureManager.getInstance().loadTexture(resources, R.drawable.tutorial1);
        HashMap<String, TextureRegion> tutorial1Public = TextureManager.getInstance().loadRegions(context, "tutorial1.json", tutorial1Group);

        allSpritesMap.putAll(tutorial1Public);
    }

    public void releaseTutorial() {
        // Both textures must be set; if only one is, nothing is released and neither field
        // changes.
        if (tutorialGroup != null && tutorial1Group != null) {
            TextureManager.getInstance().release(tutorialGroup);
            TextureManager.getInstance().release(tutorial1Group);
            tutorialGroup = null;
            tutorial1Group = null;
        }
    }

    /**
     * Loads both recommend textures before reading either JSON; the regions go to allSpritesMap
     * with no loadedGroups entry, so releaseRecommend frees them through its own two fields.
     */
    public void loadRecommend() {
        recommendGroup = TextureManager.getInstance().loadTexture(resources, R.drawable.recommend);
        recommendTextGroup = TextureManager.getInstance().loadTexture(resources, R.drawable.recommend_text);
        HashMap<String, TextureRegion> recommendPublic = TextureManager.getInstance().loadRegions(context, "recommend.json",
                recommendGroup);

        allSpritesMap.putAll(recommendPublic);

        HashMap<String, TextureRegion> recommendTextPublic = TextureManager.getInstance().loadRegions(context, "recommend_text.json",
                recommendTextGroup);

        allSpritesMap.putAll(recommendTextPublic);
    }

    public void releaseRecommend() {
        TextureManager.getInstance().release(recommendGroup);
        TextureManager.getInstance().release(recommendTextGroup);
        recommendGroup = null;
        recommendTextGroup = null;
    }

    /**
     * Uses loadGlTexture with the caller's GL10 and Context rather than the stored resources, so
     * it can run before load(Context). Only load_element gets a region map; loadGroup gets none.
     */
    public void loadLoadingSprites(Context context, GL10 gl) {
        loadGroup = TextureManager.getInstance()
                .loadGlTexture(gl, context.getResources(), R.drawable.load);
        loadElementGroup = TextureManager.getInstance().loadGlTexture(gl, context.getResources(),
                R.drawable.load_element);
        HashMap<String, TextureRegion> loadPublic = TextureManager.getInstance().loadRegions(context,
                "load_element.json", loadElementGroup);
        allSpritesMap.putAll(loadPublic);
    }

    /**
     * Loads the three accessory atlases and then the two gun atlases, merging all five region sets
     * into allSpritesMap. It adds 22 to LoadingScreen.progress after the accessories and 10 after
     * the guns.
     */
    private void loadWeapons() {
        accessory1Group = TextureManager.getInstance().loadTexture(resources,
                R.drawable.accessory1);
        HashMap<String, TextureRegion> accessory1Public = TextureManager.getInstance().loadRegions(context, "accessory1.json",
                accessory1Group);
        allSpritesMap.putAll(accessory1Public);

        accessory2Group = TextureManager.getInstance().loadTexture(resources,
                R.drawable.accessory2);
        HashMap<String, TextureRegion> accessory2Public = TextureManager.getInstance().loadRegions(context, "accessory2.json",
                accessory2Group);
        allSpritesMap.putAll(accessory2Public);

        accessory3Group = TextureManager.getInstance().loadTexture(resources,
                R.drawable.accessory3);
        HashMap<String, TextureRegion> accessory3Public = TextureManager.getInstance().loadRegions(context, "accessory3.json",
                accessory3Group);
        allSpritesMap.putAll(accessory3Public);

        LoadingScreen.progress += 22;
        gunsGroup = TextureManager.getInstance().loadTexture(resources, R.drawable.guns);
        HashMap<String, TextureRegion> gunsPublic = TextureManager.getInstance().loadRegions(context, "guns.json", gunsGroup);
        allSpritesMap.putAll(gunsPublic);

        guns2Group = TextureManager.getInstance().loadTexture(resources, R.drawable.guns2);
        HashMap<String, TextureRegion> guns2Public = TextureManager.getInstance().loadRegions(context, "guns2.json", guns2Group);
        allSpritesMap.putAll(guns2Public);

        LoadingScreen.progress += 10;
    }

    /**
     * Loads the weapon text, weapon UI and store background atlases into allSpritesMap, with
     * linearFilter only on the text atlas; load does not call this method.
     */
    public void loadWeaponText() {
        Texture.Options options = new Texture.Options();
        options.linearFilter = true;

        weaponTextGroup = TextureManager.getInstance().loadTextureWithOptions(resources, R.drawable.weapon_text,
                options);
        HashMap<String, TextureRegion> weaponTextPublic = TextureManager.getInstance().loadRegions(context,
                "weapon_text.json", weaponTextGroup);
        allSpritesMap.putAll(weaponTextPublic);

        weaponUiGroup = TextureManager.getInstance().loadTexture(resources, R.drawable.weapon_ui);
        HashMap<String, TextureRegion> weaponUiPublic = TextureManager.getInstance().loadRegions(context, "weapon_ui.json",
                weaponUiGroup);
        allSpritesMap.putAll(weaponUiPublic);

        weaponStoreBgGroup = TextureManager.getInstance().loadTexture(resources,
                R.drawable.weapon_store_bg);
        HashMap<String, TextureRegion> weaponStoreBgPublic = TextureManager.getInstance().loadRegions(context,
                "weapon_store_bg.json", weaponStoreBgGroup);
        allSpritesMap.putAll(weaponStoreBgPublic);
    }

    /**
     * Single atlas built with linearFilter set; loadBaseGroupsAndUi calls it during load.
     */
    public void loadMissionInfo() {
        Texture.Options options = new Texture.Options();
        options.linearFilter = true;

        missionInfoGroup = TextureManager.getInstance().loadTextureWithOptions(resources,
                R.drawable.mission_info, options);
        HashMap<String, TextureRegion> missionInfoPublic = TextureManager.getInstance().loadRegions(context,
                "mission_info.json", missionInfoGroup);
        allSpritesMap.putAll(missionInfoPublic);
    }

    /**
     * Regions go into allSpritesMap, and the texture is kept only in its field, without a
     * loadedGroups entry.
     */
    public void loadFreeGoldAnimation() {
        freeGoldAnimationGroup = TextureManager.getInstance().loadTexture(resources,
                R.drawable.free_gold_animation);
        HashMap<String, TextureRegion> freeGoldAnimationPublic = TextureManager.getInstance().loadRegions(context,
                "free_gold_animation.json", freeGoldAnimationGroup);
        allSpritesMap.putAll(freeGoldAnimationPublic);
    }

    /**
     * Loads the two start menu atlases. Both calls are built from the same options object, but
     * only start_menu_word is passed it; start_menu_element1 uses the plain overload.
     */
    public void loadStartMenu() {
        Texture.Options options = new Texture.Options();
        options.linearFilter = true;

        startMenuElement1Group = TextureManager.getInstance().loadTexture(resources,
                R.drawable.start_menu_element1);
        HashMap<String, TextureRegion> startMenuElement1Public = TextureManager.getInstance().loadRegions(context,
                "start_menu_element1.json", startMenuElement1Group);
        allSpritesMap.putAll(startMenuElement1Public);
        // putAll has already copied the entries, so clearing the returned map leaves allSpritesMap
        // unchanged.
        startMenuElement1Public.clear();

        startMenuWordGroup = TextureManager.getInstance().loadTextureWithOptions(resources,
                R.drawable.start_menu_word, options);
        HashMap<String, TextureRegion> startMenuWordPublic = TextureManager.getInstance().loadRegions(context,
                "start_menu_word.json", startMenuWordGroup);
        allSpritesMap.putAll(startMenuWordPublic);
        startMenuWordPublic.clear();

        // These loadedGroups keys mirror the JSON names, but releaseMenuSprites frees these
        // textures through the fields, not through these keys.
        loadedGroups.put("start_menu_element1", startMenuElement1Group);
        loadedGroups.put("start_menu_word", startMenuWordGroup);
    }

    /**
     * Loads the menu, menu element (with linearFilter), menu top and intro atlases in turn; every
     * region set lands in allSpritesMap, so a region name repeated across them keeps the value
     * from the later atlas.
     */
    public void loadMainMenu() {
        Texture.Options options = new Texture.Options();
        options.linearFilter = true;

        menuGroup = TextureManager.getInstance().loadTexture(resources, R.drawable.menu);
        HashMap<String, TextureRegion> menuPublic = TextureManager.getInstance().loadRegions(context, "menu.json", menuGroup);
        allSpritesMap.putAll(menuPublic);

        menuElementGroup = TextureManager.getInstance().loadTextureWithOptions(resources,
                R.drawable.menu_element, options);
        HashMap<String, TextureRegion> menuElementPublic = TextureManager.getInstance().loadRegions(context,
                "menu_element.json", menuElementGroup);
        allSpritesMap.putAll(menuElementPublic);

        menuTopGroup = TextureManager.getInstance().loadTexture(resources, R.drawable.menu_top);
        HashMap<String, TextureRegion> menuTopPublic = TextureManager.getInstance()
                .loadRegions(context, "menu_top.json", menuTopGroup);
        allSpritesMap.putAll(menuTopPublic);

        morizhanchangIntroGroup = TextureManager.getInstance().loadTexture(resources,
                R.drawable.morizhanchang_intro);
        HashMap<String, TextureRegion> morizhanchangIntroPublic = TextureManager.getInstance().loadRegions(context,
                "morizhanchang_intro.json", morizhanchangIntroGroup);
        allSpritesMap.putAll(morizhanchangIntroPublic);
    }

    /**
     * Loads the game menu, game menu word and bullet atlases into gameMenuSprites and then
     * publishes them to gameSprites, so their regions are found through getGameSprite, not
     * getSprite.
     */
    public void loadGameMenu() {
        // Created lazily and never cleared, so a second call writes the new regions over old ones
        // that share a name.
        if (gameMenuSprites == null) {
            gameMenuSprites = new HashMap<String, TextureRegion>();
        }

        gameMenuGroup = TextureManager.getInstance().loadTexture(resources, R.drawable.game_menu);
        gameMenuSprites.putAll(TextureManager.getInstance().loadRegions(context, "game_menu.json",
                gameMenuGroup));

        gameMenuWordGroup = TextureManager.getInstance().loadTexture(resources,
                R.drawable.game_menu_word);
        gameMenuSprites.putAll(TextureManager.getInstance().loadRegions(context, "game_menu_word.json",
                gameMenuWordGroup));

        bulletGroup = TextureManager.getInstance().loadTexture(resources, R.drawable.bullet);
        gameMenuSprites.putAll(TextureManager.getInstance().loadRegions(context, "bullet.json",
                bulletGroup));

        // Locked because loadSpriteGroup writes gameSprites from the loader thread started by
        // startAsyncLoading.
        synchronized (gameSprites) {
            gameSprites.putAll(gameMenuSprites);
        }

        // The bullet texture gets no loadedGroups entry; only the two menu textures are
        // registered.
        loadedGroups.put("game_menu", gameMenuGroup);
        loadedGroups.put("game_menu_word", gameMenuWordGroup);
    }

    /**
     * The first atlas group that load builds, right after sound and music; only the word atlas
     * uses linearFilter, and all three region sets end up in gameSprites.
     */
    public void loadOverMenu() {
        Texture.Options options = new Texture.Options();
        options.linearFilter = true;

        if (overMenuSprites == null) {
            overMenuSprites = new HashMap<String, TextureRegion>();
        }

        overMenuBgGroup = TextureManager.getInstance().loadTexture(resources,
                R.drawable.overmenu_bg);
        overMenuSprites.putAll(TextureManager.getInstance().loadRegions(context,
                "overmenu_bg.json", overMenuBgGroup));

        overMenuElementGroup = TextureManager.getInstance().loadTexture(resources,
                R.drawable.overmenu_element);
        overMenuSprites.putAll(TextureManager.getInstance().loadRegions(context,
                "overmenu_element.json", overMenuElementGroup));

        overMenuWordGroup = TextureManager.getInstance().loadTextureWithOptions(resources,
                R.drawable.overmenu_word, options);
        overMenuSprites.putAll(TextureManager.getInstance().loadRegions(context,
                "overmenu_word.json", overMenuWordGroup));

        // Same lock as every other gameSprites access, because the loader thread may be writing it
        // at the same time.
        synchronized (gameSprites) {
            gameSprites.putAll(overMenuSprites);
        }

        loadedGroups.put("overmenu_bg", overMenuBgGroup);
        loadedGroups.put("overmenu_element", overMenuElementGroup);
        loadedGroups.put("overmenu_word", overMenuWordGroup);
    }

    /**
     * Creates achieveMenuSprites if needed and loads the element atlas. loadAchieveMenuWords
     * depends on that map existing, so this must run first or the putAll there throws a
     * NullPointerException.
     */
    public void loadAchieveMenu() {
        if (achieveMenuSprites == null) {
            achieveMenuSprites = new HashMap<String, TextureRegion>();
        }

        achieveMenuElementGroup = TextureManager.getInstance().loadTexture(resources,
                R.drawable.achieve_menu_element);
        achieveMenuSprites.putAll(TextureManager.getInstance().loadRegions(context,
                "achieve_menu_element.json", achieveMenuElementGroup));
        // Copies the whole achievement map into allSpritesMap; at this point it holds the element
        // atlas regions plus any left from an earlier loadAchieveMenuWords call.
        allSpritesMap.putAll(achieveMenuSprites);

        loadedGroups.put("achieve_menu_element", achieveMenuElementGroup);
    }

    /**
     * Adds the element_1, word and word_1 atlases to the achievement map; only word_1 is built
     * with linearFilter.
     */
    public void loadAchieveMenuWords() {
        Texture.Options options = new Texture.Options();
        options.linearFilter = true;

        achieveMenuElement1Group = TextureManager.getInstance().loadTexture(resources,
                R.drawable.achieve_menu_element_1);
        achieveMenuSprites.putAll(TextureManager.getInstance().loadRegions(context,
                "achieve_menu_element_1.json", achieveMenuElement1Group));

        achieveMenuWordGroup = TextureManager.getInstance().loadTexture(resources,
                R.drawable.achieve_menu_word);
        achieveMenuSprites.putAll(TextureManager.getInstance().loadRegions(context,
                "achieve_menu_word.json", achieveMenuWordGroup));

        achieveMenuWord1Group = TextureManager.getInstance()
                .loadTextureWithOptions(resources, R.drawable.achieve_menu_word_1, options);
        achieveMenuSprites.putAll(TextureManager.getInstance().loadRegions(context,
                "achieve_menu_word_1.json", achieveMenuWord1Group));

        // Copies every achievement region again, including those loadAchieveMenu already copied;
        // existing keys are overwritten.
        allSpritesMap.putAll(achieveMenuSprites);

        loadedGroups.put("achieve_menu_word", achieveMenuWordGroup);
        loadedGroups.put("achieve_menu_element_1", achieveMenuElement1Group);
        loadedGroups.put("achieve_menu_word_1", achieveMenuWord1Group);
    }

    /**
     * Loads the background atlas before the element atlas, both into luckyWheelSprites and then
     * into gameSprites under its lock; releaseMenuSprites frees both textures through their
     * fields.
     */
    public void loadLuckyWheel() {
        if (luckyWheelSprites == null) {
            luckyWheelSprites = new HashMap<String, TextureRegion>();
        }

        luckyWheelBgGroup = TextureManager.getInstance().loadTexture(resources,
                R.drawable.lucky_wheel_bg);
        luckyWheelSprites.putAll(TextureManager.getInstance().loadRegions(context,
                "lucky_wheel_bg.json", luckyWheelBgGroup));

        luckyWheelElementGroup = TextureManager.getInstance().loadTexture(resources,
                R.drawable.lucky_wheel_element);
        luckyWheelSprites.putAll(TextureManager.getInstance().loadRegions(context,
                "lucky_wheel_element.json", luckyWheelElementGroup));

        synchronized (gameSprites) {
            gameSprites.putAll(luckyWheelSprites);
        }

        loadedGroups.put("lucky_wheel_bg", luckyWheelBgGroup);
        loadedGroups.put("lucky_wheel_element", luckyWheelElementGroup);
    }

    /**
     * Loads the two daily reward atlases into dailyRewardsSprites and then allSpritesMap;
     * releaseDailyRewardsMenu frees both textures.
     */
    public void loadDailyRewards() {
        if (dailyRewardsSprites == null) {
            dailyRewardsSprites = new HashMap<String, TextureRegion>();
        }
        dailyRewardsMenuGroup = TextureManager.getInstance().loadTexture(resources,
                R.drawable.daily_rewards_menu);
        dailyRewardsSprites.putAll(TextureManager.getInstance().loadRegions(context, "daily_rewards_menu.json",
                dailyRewardsMenuGroup));
        dailyRewardsMenuWordGroup = TextureManager.getInstance().loadTexture(resources,
                R.drawable.daily_rewards_menu_word);
        dailyRewardsSprites.putAll(TextureManager.getInstance().loadRegions(context, "daily_rewards_menu_word.json",
                dailyRewardsMenuWordGroup));
        allSpritesMap.putAll(dailyRewardsSprites);
        loadedGroups.put("daily_rewards_menu", dailyRewardsMenuGroup);
        loadedGroups.put("daily_rewards_menu_word", dailyRewardsMenuWordGroup);
    }

    /**
     * While loaded, repeated calls do nothing: the whole body runs only when levelUnlockMenuGroup
     * is null, and only releaseMenuSprites clears that field.
     */
    public void loadLevelUnlock() {
        if (levelUnlockSprites == null) {
            levelUnlockSprites = new HashMap<String, TextureRegion>();
        }
        if (levelUnlockMenuGroup == null) {
            levelUnlockMenuGroup = TextureManager.getInstance().loadTexture(resources,
                    R.drawable.level_unlock_menu);
            levelUnlockSprites.putAll(TextureManager.getInstance().loadRegions(context, "level_unlock_menu.json",
                    levelUnlockMenuGroup));

            levelUnlockMenuBgGroup = TextureManager.getInstance().loadTexture(resources,
                    R.drawable.level_unlock_menu_bg);
            levelUnlockSprites.putAll(TextureManager.getInstance().loadRegions(context, "level_unlock_menu_bg.json",
                    levelUnlockMenuBgGroup));
            allSpritesMap.putAll(levelUnlockSprites);
            loadedGroups.put("level_unlock_menu", levelUnlockMenuGroup);
            loadedGroups.put("level_unlock_menu_bg", levelUnlockMenuBgGroup);
        }
    }

    /**
     * Loads the shop element and word atlases into shopMenuSprites and allSpritesMap, and records
     * both textures in loadedGroups, where releaseSpriteGroup can find them by key.
     */
    public void loadShop() {
        if (shopMenuSprites == null) {
            shopMenuSprites = new HashMap<String, TextureRegion>();
        }

        shopMenuElementGroup = TextureManager.getInstance().loadTexture(resources,
                R.drawable.shop_menu_element);
        shopMenuSprites.putAll(TextureManager.getInstance().loadRegions(context, "shop_menu_element.json",
                shopMenuElementGroup));

        shopMenuWordGroup = TextureManager.getInstance().loadTexture(resources,
                R.drawable.shop_menu_word);
        shopMenuSprites.putAll(TextureManager.getInstance().loadRegions(context, "shop_menu_word.json",
                shopMenuWordGroup));

        allSpritesMap.putAll(shopMenuSprites);

        loadedGroups.put("shop_menu_element", shopMenuElementGroup);
        loadedGroups.put("shop_menu_word", shopMenuWordGroup);
    }

    /**
     * Passes null options straight through to TextureManager.loadTextureWithOptions and registers
     * the group under NORMAL_HIT_EFFECT_0, the key the release method below uses.
     */
    public void loadNormalHitEffect() {
        loadSpriteGroup(null, R.drawable.normalhiteffect_0, "normalhiteffect_0.json",
                "NORMAL_HIT_EFFECT_0");
    }

    /**
     * Must use the same key string as the load call; a different string makes loadedGroups return
     * null, which is then handed to TextureManager.release.
     */
    public void releaseNormalHitEffect() {
        releaseSpriteGroup("NORMAL_HIT_EFFECT_0");
    }

    // hit grenade effect
    public void loadGrenadeHitNormalEffect() {
        loadSpriteGroup(null, R.drawable.grenadehitnormaleffect_0, "grenadehitnormaleffect_0.json",
                "GRENADEHITNORMALEFFECT_0");
    }

    public void releaseGrenadeHitNormalEffect() {
        releaseSpriteGroup("GRENADEHITNORMALEFFECT_0");
    }

    public void loadGrenadeHitAirEffect() {
        loadSpriteGroup(null, R.drawable.grenadehitaireffect_0, "grenadehitaireffect_0.json",
                "GRENADEHITAIREFFECT_0");
    }

    public void releaseGrenadeHitAirEffect() {
        releaseSpriteGroup("GRENADEHITAIREFFECT_0");
    }

    /**
     * Looks only in allSpritesMap; regions loaded through loadSpriteGroup live in gameSprites and
     * need getGameSprite. A miss is passed to Asserts.check, then null is returned.
     */
    public TextureRegion getSprite(String name) {
        TextureRegion sprite = allSpritesMap.get(name);
        if (sprite == null) {
            Asserts.check(name);
        }
        return sprite;
    }

    /**
     * Returns an array parallel to names; a missing name leaves its slot null after Asserts.check.
     * A null or empty argument list also goes to Asserts.check and returns null rather than an
     * empty array.
     */
    public TextureRegion[] getSprites(String... names) {
        if (names != null && names.length > 0) {
            int size = names.length;
            TextureRegion[] sprites = new TextureRegion[size];
            for (int i = 0; i < size; i++) {
                if (allSpritesMap.get(names[i]) != null) {
                    sprites[i] = allSpritesMap.get(names[i]);
                } else {
                    Asserts.check(names[i]);
                }
            }
            return sprites;
        } else {
            Asserts.check();
            return null;
        }
    }

    /**
     * Collects numbered frames: name "enemy" with size 3 reads enemy_0, enemy_1 and enemy_2 from
     * allSpritesMap. A missing frame leaves a null slot; a null name or a size of zero or less
     * returns null.
     */
    public TextureRegion[] getSpriteArray(String name, int size) {
        if (name != null && size > 0) {
            TextureRegion[] sprites = new TextureRegion[size];
            for (int i = 0; i < size; i++) {
                // The suffix starts at 0 and has no padding, so the eleventh frame is name_10, not
                // name_010.
                TextureRegion sprite = allSpritesMap.get(name + "_" + i);
                if (sprite != null) {
                    sprites[i] = sprite;
                } else {
                    Asserts.check();
                }
            }
            return sprites;
        } else {
            Asserts.check();
            return null;
        }
    }

    // Runs the queued load tasks on a background thread.
    public void startAsyncLoading() {
        // Tasks finished by an earlier run drop out of loadedCallbacks here, and after that
        // runPendingReleases can no longer release them.
        loadedCallbacks.clear();
        loadingFinished = false;

        // The worker drains pendingCallbacks one task at a time until it finds the queue empty,
        // and that includes tasks enqueued while it is running.
        Runnable r = new Runnable() {
            @Override
            public void run() {
                while (true) {
                    CountedTask countedTask = null;
                    // The task is only read, not removed, so while its tick runs enqueueCallback
                    // still finds it in pendingCallbacks and will not queue it a second time.
                    synchronized (lock) {
                        if (pendingCallbacks.size() > 0) {
                            countedTask = pendingCallbacks.get(0);
                        } else {
                            break;
                        }
                    }

                    // tick runs outside the lock, so enqueueCallback and runPendingReleases are
                    // not blocked while textures load. If tick throws, the thread ends here and
                    // loadingFinished stays false.
                    countedTask.tick();

                    // remove(Object) drops this task's entry, and enqueueCallback allows only one
                    // entry per task; the task then counts as loaded for runPendingReleases.
                    synchronized (lock) {
                        pendingCallbacks.remove(countedTask);
                        loadedCallbacks.add(countedTask);
                    }
                }

                // Reached only after the loop has seen an empty queue.
                loadingFinished = true;
            }
        };

        // Starts a new unnamed thread on each call and nothing here joins it, so callers learn of
        // completion by polling loadingFinished.
        new Thread(r).start();
    }

    /**
     * Calls release on every task the loader finished, then empties loadedCallbacks, all under
     * lock so the loader thread cannot add a task in the middle of the pass. Tasks still in
     * pendingCallbacks are neither run nor released.
     */
    public void runPendingReleases() {
        synchronized (lock) {
            releaseFinished = false;
            CountedTask countedTask;
            // release runs while the lock is held, so the loader thread waits at its next
            // synchronized block until this pass ends.
            int count = loadedCallbacks.size();
            for (int i = 0; i < count; i++) {
                countedTask = loadedCallbacks.get(i);
                countedTask.release();
            }
            loadedCallbacks.clear();
            releaseFinished = true;
        }
    }

    /**
     * Builds one task object per asset set; the constructor calls it once. A second call replaces
     * the fields with new objects, which enqueueCallback's contains check treats as tasks
     * different from any already queued.
     */
    public void initCallbacks() {
        enemy1Callback = new CountedTask() {
            @Override
            public void tick() {
                loadEnemy1();
            }

            @Override
            public void release() {
                releaseEnemy1();
            }
        };

        enemy2Callback = new CountedTask() {
            @Override
            public void tick() {
                loadEnemy2();
            }

            @Override
            public void release() {
                releaseEnemy2();
            }
        };

        brickCallback = new CountedTask() {
            @Override
            public void tick() {
                loadBricks();
            }

            @Override
            public void release() {
                releaseBricks();
            }
        };

        grenadeCallback = new CountedTask() {
            @Override
            public void tick() {
                loadGrenades();
            }

            @Override
            public void release() {
                releaseGrenades();
            }
        };

        bloodCallback = new CountedTask() {
            @Override
            public void tick() {
                loadBlood();
            }

            @Override
            public void release() {
                releaseBlood();
            }
        };

        boss1Callback = new CountedTask() {
            @Override
            public void release() {
                releaseBoss1();
            }

            @Override
            public void tick() {
                loadBoss1();
            }
        };

        batCallback = new CountedTask() {
            @Override
            public void release() {
                releaseBat();
            }

            @Override
            public void tick() {
                loadBat();
            }
        };

        enemy3Callback = new CountedTask() {
            @Override
            public void release() {
                releaseEnemy3();
            }

            @Override
            public void tick() {
                loadEnemy3();
            }
        };

        enemy5Callback = new CountedTask() {
            @Override
            public void release() {
                releaseEnemy5();
            }

            @Override
            public void tick() {
                loadEnemy5();
            }
        };

        enemy6Callback = new CountedTask() {
            @Override
            public void tick() {
                loadEnemy6();
            }

            @Override
            public void release() {
                releaseEnemy6();
            }
        };

        enemy7Callback = new CountedTask() {
            @Override
            public void tick() {
                loadEnemy7();
            }

            @Override
            public void release() {
                releaseEnemy7();
            }
        };

        infactoryBgCallback = new CountedTask() {
            @Override
            public void release() {
                releaseInfactoryBg();
            }

            @Override
            public void tick() {
                loadInfactoryBg();
            }
        };

        outfactoryBgCallback = new CountedTask() {
            @Override
            public void release() {
                releaseOutfactoryBg();
            }

            @Override
            public void tick() {
                loadOutfactoryBg();
            }
        };

        outmineBgCallback = new CountedTask() {
            @Override
            public void release() {
                releaseOutmineBg();
            }

            @Override
            public void tick() {
                loadOutmineBg();
            }
        };

        roadBgCallback = new CountedTask() {
            @Override
            public void release() {
                releaseRoadBg();
            }

            @Override
            public void tick() {
                loadRoadBg();
            }
        };

        cloudCallback = new CountedTask() {
            @Override
            public void release() {
                releaseCloud();
            }

            @Override
            public void tick() {
                loadCloud();
            }
        };

        // hit effect
        grenadeHitNormalCallback = new CountedTask() {
            @Override
            public void release() {
                releaseGrenadeHitNormalEffect();
            }

            @Override
            public void tick() {
                loadGrenadeHitNormalEffect();
            }
        };

        grenadeHitAirCallback = new CountedTask() {
            @Override
            public void release() {
                releaseGrenadeHitAirEffect();
            }

            @Override
            public void tick() {
                loadGrenadeHitAirEffect();
            }
        };

        normalHitCallback = new CountedTask() {
            @Override
            public void release() {
                releaseNormalHitEffect();
            }

            @Override
            public void tick() {
                loadNormalHitEffect();
            }
        };

        // animation
        enemy1TransitionCallback = new CountedTask() {
            @Override
            public void release() {
                releaseGrenadeScreen();
            }

            @Override
            public void tick() {
                // Loads the grenade_screen0 group; the release above frees the same key.
                loadGrenadeScreen();
            }
        };

        // guns
        ak47Callback = new CountedTask() {
            @Override
            public void release() {
                releaseAk47Shoot();
            }

            @Override
            public void tick() {
                loadAk47Shoot();
            }
        };

        augCallback = new CountedTask() {
            @Override
            public void release() {
                releaseAugShoot();
            }

            @Override
            public void tick() {
                loadAugShoot();
            }
        };

        kam40Callback = new CountedTask() {
            @Override
            public void release() {
                releaseKam40Shoot();
            }

            @Override
            public void tick() {
                loadKam40Shoot();
            }
        };

        deCallback = new CountedTask() {
            @Override
            public void release() {
                releaseDeShoot();
            }

            @Override
            public void tick() {
                loadDeShoot();
            }
        };

        m4Callback = new CountedTask() {
            @Override
            public void release() {
                releaseM4Shoot();
            }

            @Override
            public void tick() {
                loadM4Shoot();
            }
        };

        m16Callback = new CountedTask() {
            @Override
            public void release() {
                releaseM16Shoot();
            }

            @Override
            public void tick() {
                loadM16Shoot();
            }
        };

        m32Callback = new CountedTask() {
            @Override
            public void release() {
                releaseM32Shoot();
            }

            @Override
            public void tick() {
                loadM32Shoot();
            }
        };

        m92fCallback = new CountedTask() {
            @Override
            public void release() {
                releaseM92fShoot();
            }

            @Override
            public void tick() {
                loadM92fShoot();
            }
        };

        m249Callback = new CountedTask() {
            @Override
            public void release() {
                releaseM249Shoot();
            }

            @Override
            public void tick() {
                loadM249Shoot();
            }
        };

        mp5Callback = new CountedTask() {
            @Override
            public void release() {
                releaseMp5Shoot();
            }

            @Override
            public void tick() {
                loadMp5Shoot();
            }
        };

        rifleCallback = new CountedTask() {
            @Override
            public void release() {
                releaseRifleShoot();
            }

            @Override
            public void tick() {
                loadRifleShoot();
            }
        };

        umpCallback = new CountedTask() {
            @Override
            public void release() {
                releaseUmpShoot();
            }

            @Override
            public void tick() {
                loadUmpShoot();
            }
        };

        // load also calls loadGunFire directly, so running this task loads the group again and
        // replaces the SHOOT_GUN_FIRE entry in loadedGroups.
        gunFireCallback = new CountedTask() {
            @Override
            public void release() {
                releaseGunFire();
            }

            @Override
            public void tick() {
                loadGunFire();
            }
        };

        // play sprites
        zombieAttackBloodCallback = new CountedTask() {
            @Override
            public void release() {
                releaseZombieAttackBlood();
            }

            @Override
            public void tick() {
                loadZombieAttackBlood();
            }
        };

        bossGrenadeBoomCallback = new CountedTask() {
            @Override
            public void release() {
                releaseBossGrenadeBoom();
            }

            @Override
            public void tick() {
                loadBossGrenadeBoom();
            }
        };

        successFailCallback = new CountedTask() {
            @Override
            public void release() {
                releaseSuccessFail();
            }

            @Override
            public void tick() {
                loadSuccessFail();
            }
        };

        // bot
        botAddCallback = new CountedTask() {
            @Override
            public void release() {
                releaseBotAdd();
            }

            @Override
            public void tick() {
                loadBotAdd();
            }
        };

        botFireCallback = new CountedTask() {

            @Override
            public void release() {
                releaseBotFire();
            }

            @Override
            public void tick() {
                loadBotFire();
            }
        };
    }

    /**
     * Adds a task to the worker queue under lock; the queue is consumed only once
     * startAsyncLoading runs.
     */
    public void enqueueCallback(CountedTask callback) {
        synchronized (lock) {
            // contains compares with equals, so queuing a task that is waiting or currently
            // running has no effect; loadedCallbacks is not checked, so a finished task can be
            // queued again.
            if (!pendingCallbacks.contains(callback)) {
                pendingCallbacks.add(callback);
            }
        }
    }

    /**
     * Region index for level, effect and in-game menu sprites. Every read and write in this class
     * synchronizes on the map itself, because the loader thread fills it through loadSpriteGroup.
     */
    public HashMap<String, TextureRegion> gameSprites;
    /**
     * Maps a group key to its Texture so release methods can find it by name; loading again under
     * the same key replaces the earlier entry.
     */
    public HashMap<String, Texture> loadedGroups;

    private SpriteManager() {
        loadingFinished = false;
        releaseFinished = false;
        lock = new Object();
        allSpritesMap = new HashMap<String, TextureRegion>();
        gameSprites = new HashMap<String, TextureRegion>();
        loadedGroups = new HashMap<String, Texture>();
        pendingCallbacks = new ArrayList<CountedTask>();
        loadedCallbacks = new ArrayList<CountedTask>();
        // Runs after the collections exist; the task objects keep a reference to this instance and
        // touch the maps only when they are run.
        initCallbacks();
    }

    /**
     * Synchronizes on the class around the null check and the creation, so concurrent first calls
     * still build a single instance.
     */
    public static SpriteManager getInstance() {
        synchronized (SpriteManager.class) {
            if (instance == null) {
                instance = new SpriteManager();
            }
        }

        return instance;
    }

    /**
     * Stores the context, then loads in order: sound effects, music, over menu, game menu, the
     * base UI groups, gun fire and strings, logging each step's time and the total. It runs on the
     * calling thread and must come before any queued task, because those tasks read context.
     */
    public void load(Context context) {
        long loadStart = System.currentTimeMillis();

        // Set before any loader runs, because every loader reads context or resources.
        this.context = context;
        resources = context.getResources();

        long start = System.currentTimeMillis();
        SoundEffects.init(context);
        SoundEffects.loadAllSounds();
        Log.info("load", "Sound : " + (System.currentTimeMillis() - start));

        start = System.currentTimeMillis();
        MusicPlayer.init(context);
        Log.info("load", "Music : " + (System.currentTimeMillis() - start));

        // Progress steps here are +5 before the over menu, +10 after it, +15 after the game menu
        // and +10 before the strings, with a further 55 added inside loadBaseGroupsAndUi.
        LoadingScreen.progress += 5;
        start = System.currentTimeMillis();
        loadOverMenu();
        Log.info("load", "OverMenu : " + (System.currentTimeMillis() - start));

        LoadingScreen.progress += 10;

        start = System.currentTimeMillis();
        loadGameMenu();
        Log.info("load", "GameMenu : " + (System.currentTimeMillis() - start));

        LoadingScreen.progress += 15;

        start = System.currentTimeMillis();
        loadBaseGroupsAndUi();
        Log.info("load", "UI : " + (System.currentTimeMillis() - start));

        start = System.currentTimeMillis();
        // Gun fire goes into gameSprites through loadSpriteGroup, unlike the UI groups loaded
        // before it.
        loadGunFire();
        Log.info("load", "GunFire : " + (System.currentTimeMillis() - start));

        LoadingScreen.progress += 10;
        start = System.currentTimeMillis();
        loadStrings();
        Log.info("load", "String : " + (System.currentTimeMillis() - start));
        Log.info("load", "Total : " + (System.currentTimeMillis() - loadStart));
    }

    /**
     * Resolves each text through Context.getString, which returns the string for the current
     * locale; results are cached in fields, so a locale change after this call shows only once it
     * runs again.
     */
    public void loadStrings() {
        remainTimeText = context.getString(R.string.remain_time);
        remainEnemyText = context.getString(R.string.remain_enemy);
        bossHpText = context.getString(R.string.boss_hp);
        bossHintText = context.getString(R.string.boss_hint);

        slowZombieHint = context.getString(R.string.slow_zombie_hint);
        slowZombieHint1 = context.getString(R.string.slow_zombie_hint1);

        fastZombieHint = context.getString(R.string.fast_zombie_hint);
        fastZombieHint1 = context.getString(R.string.fast_zombie_hint1);

        hurtAngryZombieHint = context.getString(R.string.hurt_angry_zombie_hint);
        hurtAngryZombieHint1 = context.getString(R.string.hurt_angry_zombie_hint1);

        explosionZombieHint = context.getString(R.string.explosion_zombie_hint);
        clickToContinueText = context.getString(R.string.click_to_continue);
        buyAmmoText = context.getString(R.string.buy_ammo_string);
        buyM92fText = context.getString(R.string.buy_m92f_String);
        hint1Text = context.getString(2131100001);
        hint2Text = context.getString(2131100002);

        clickBtnAcceptInMissionText = context.getString(R.string.click_btn_accept_in_mission);
        clickBtnBackInWeaponText = context.getString(R.string.click_btn_back_in_weapon);
        clickBtnEquipInReadyMenuText = context.getString(R.string.click_btn_equip_in_ready_menu);
        clickBtnEquipInWeaponText = context.getString(R.string.click_btn_equip_in_weapon);
        clickBtnText1 = context.getString(2131100007);

        clickBtnWeaponText = context.getString(R.string.click_btn_weapon);
        clickBuyBulletsText = context.getString(R.string.click_buy_bullets);
        clickBtnText2 = context.getString(2131100010);

        clickMainMenuRadarText = context.getString(R.string.click_main_menuradar);
        coolDownText = context.getString(R.string.cool_down);
        dragSensText = context.getString(R.string.drag_sens);
        levelUpgradeGotText = context.getString(R.string.level_upgrade_got);
        levelUpgradeRewardText = context.getString(R.string.level_upgrade_reward);
        mainMenuRadarText = context.getString(R.string.main_menu_radar);
        pressPauseText = context.getString(R.string.press_pause);
        pressSettingText = context.getString(R.string.press_setting);
        reloadText = context.getString(R.string.reload_string);

        dragAimText = context.getString(R.string.drag_aim);
        pressFireText = context.getString(R.string.press_fire);
        upgradeM92fText = context.getString(R.string.upgrade_m92f);
        useGrenadeText = context.getString(R.string.use_grenade);
        useMedicalText = context.getString(R.string.use_medical);

        chooseM92fText = context.getString(R.string.choose_m92f);
        backToPauseMenuText = context.getString(R.string.back_to_pause_menu);
        backToGameText = context.getString(R.string.back_to_game);
        remainDailyBonusText = context.getString(R.string.remain_daily_bonus);
    }

    /**
     * Both halves of this background request ARGB_8888, four bytes per pixel, twice the memory of
     * the ARGB_4444 that the enemy loaders request.
     */
    public void loadInfactoryBg() {
        Texture.Options options = new Texture.Options();
        options.bitmapConfig = Bitmap.Config.ARGB_8888;

        loadSpriteGroup(options, R.drawable.infacotrybg_1, "infacotrybg_1.json",
                "infacotrybg_1");
        loadSpriteGroup(options, R.drawable.infactorybg_2, "infactorybg_2.json",
                "infactorybg_2");
    }

    /**
     * Keys must match loadInfactoryBg exactly, including the spelling infacotrybg_1.
     */
    public void releaseInfactoryBg() {
        releaseSpriteGroup("infacotrybg_1");
        releaseSpriteGroup("infactorybg_2");
    }

    public void loadOutfactoryBg() {
        Texture.Options options = new Texture.Options();
        options.bitmapConfig = Bitmap.Config.ARGB_8888;

        loadSpriteGroup(options, R.drawable.outfactorybg_1, "outfactorybg_1.json",
                "outfactorybg_1");
        loadSpriteGroup(options, R.drawable.outfactorybg_2, "outfactorybg_2.json",
                "outfactorybg_2");
    }

    public void releaseOutfactoryBg() {
        releaseSpriteGroup("outfactorybg_1");

        releaseSpriteGroup("outfactorybg_2");
    }

    /**
     * The resource and JSON names use outminbg while the loadedGroups keys use outminebg;
     * releaseOutmineBg releases by the keys.
     */
    public void loadOutmineBg() {
        Texture.Options options = new Texture.Options();
        options.bitmapConfig = Bitmap.Config.ARGB_8888;

        loadSpriteGroup(options, R.drawable.outminbg_1, "outminbg_1.json",
                "outminebg_1");
        loadSpriteGroup(options, R.drawable.outminbg_2, "outminbg_2.json",
                "outminebg_2");
    }

    public void releaseOutmineBg() {
        releaseSpriteGroup("outminebg_1");
        releaseSpriteGroup("outminebg_2");
    }

    public void loadRoadBg() {
        Texture.Options options = new Texture.Options();
        options.bitmapConfig = Bitmap.Config.ARGB_8888;

        loadSpriteGroup(options, R.drawable.roadbg_1, "roadbg_1.json",
                "roadbg_1");
        loadSpriteGroup(options, R.drawable.roadbg_2, "roadbg_2.json",
                "roadbg_2");
    }

    public void releaseRoadBg() {
        releaseSpriteGroup("roadbg_1");
        releaseSpriteGroup("roadbg_2");
    }

    /**
     * A single group under the key cloud, using the same ARGB_8888 options as the level
     * backgrounds.
     */
    public void loadCloud() {
        Texture.Options options = new Texture.Options();
        options.bitmapConfig = Bitmap.Config.ARGB_8888;

        loadSpriteGroup(options, R.drawable.cloud, "cloud.json", "cloud");
    }

    public void releaseCloud() {
        releaseSpriteGroup("cloud");
    }

    /**
     * The release method uses the same key, ZOMBIE_ATTCK_BLOOD; both strings must change together.
     */
    public void loadZombieAttackBlood() {
        loadSpriteGroup(null, R.drawable.attack_blood, "attack_blood.json",
                "ZOMBIE_ATTCK_BLOOD");
    }

    public void releaseZombieAttackBlood() {
        releaseSpriteGroup("ZOMBIE_ATTCK_BLOOD");
    }

    public void loadBossGrenadeBoom() {
        loadSpriteGroup(null, R.drawable.boss_grenade_boom0, "boss_grenade_boom0.json",
                "BOSS_GRENADE_BOOM0");
    }

    public void releaseBossGrenadeBoom() {
        releaseSpriteGroup("BOSS_GRENADE_BOOM0");
    }

    /**
     * Each gun's shoot group is loaded with null options under a SHOOT_ACTION_ key; getGunCallback
     * picks which of these tasks a Gun needs.
     */
    public void loadAk47Shoot() {
        loadSpriteGroup(null, R.drawable.gun_ak, "gun_ak.json",
                "SHOOT_ACTION_AK");
    }

    public void releaseAk47Shoot() {
        releaseSpriteGroup("SHOOT_ACTION_AK");
    }

    public void loadAugShoot() {
        loadSpriteGroup(null, R.drawable.gun_aug, "gun_aug.json",
                "SHOOT_ACTION_AUG");
    }

    public void releaseAugShoot() {
        releaseSpriteGroup("SHOOT_ACTION_AUG");
    }

    public void loadKam40Shoot() {
        loadSpriteGroup(null, R.drawable.gun_kam40, "gun_kam40.json",
                "SHOOT_ACTION_KAM40");
    }

    public void releaseKam40Shoot() {
        releaseSpriteGroup("SHOOT_ACTION_KAM40");
    }

    public void loadDeShoot() {
        loadSpriteGroup(null, R.drawable.gun_de, "gun_de.json",
                "SHOOT_ACTION_DE");
    }

    public void releaseDeShoot() {
        releaseSpriteGroup("SHOOT_ACTION_DE");
    }

    public void loadM4Shoot() {
        loadSpriteGroup(null, R.drawable.gun_m4, "gun_m4.json",
                "SHOOT_ACTION_M4");
    }

    public void releaseM4Shoot() {
        releaseSpriteGroup("SHOOT_ACTION_M4");
    }

    public void loadM16Shoot() {
        loadSpriteGroup(null, R.drawable.gun_m16, "gun_m16.json",
                "SHOOT_ACTION_M16");
    }

    public void releaseM16Shoot() {
        releaseSpriteGroup("SHOOT_ACTION_M16");
    }

    public void loadM32Shoot() {
        loadSpriteGroup(null, R.drawable.gun_m32, "gun_m32.json",
                "SHOOT_ACTION_M32");
    }

    public void releaseM32Shoot() {
        releaseSpriteGroup("SHOOT_ACTION_M32");
    }

    public void loadM92fShoot() {
        loadSpriteGroup(null, R.drawable.gun_m92f, "gun_m92f.json",
                "SHOOT_ACTION_M92F");
    }

    public void releaseM92fShoot() {
        releaseSpriteGroup("SHOOT_ACTION_M92F");
    }

    public void loadM249Shoot() {
        loadSpriteGroup(null, R.drawable.gun_m249, "gun_m249.json",
                "SHOOT_ACTION_M249");
    }

    public void releaseM249Shoot() {
        releaseSpriteGroup("SHOOT_ACTION_M249");
    }

    public void loadMp5Shoot() {
        loadSpriteGroup(null, R.drawable.gun_mp5, "gun_mp5.json",
                "SHOOT_ACTION_MP5");
    }

    public void releaseMp5Shoot() {
        releaseSpriteGroup("SHOOT_ACTION_MP5");
    }

    public void loadRifleShoot() {
        loadSpriteGroup(null, R.drawable.gun_rifle, "gun_rifle.json",
                "SHOOT_ACTION_RIFLE");
    }

    public void releaseRifleShoot() {
        releaseSpriteGroup("SHOOT_ACTION_RIFLE");
    }

    public void loadUmpShoot() {
        loadSpriteGroup(null, R.drawable.gun_ump, "gun_ump.json",
                "SHOOT_ACTION_UMP");
    }

    public void releaseUmpShoot() {
        releaseSpriteGroup("SHOOT_ACTION_UMP");
    }

    /**
     * Called directly by load and also through gunFireCallback.
     */
    public void loadGunFire() {
        loadSpriteGroup(null, R.drawable.gun_fire, "gun_fire.json",
                "SHOOT_GUN_FIRE");
    }

    public void releaseGunFire() {
        releaseSpriteGroup("SHOOT_GUN_FIRE");
    }

    /**
     * Reads gameSprites under its lock; a miss is passed to Asserts.check, then null is returned.
     */
    public TextureRegion getGameSprite(String name) {
        TextureRegion sprite;
        synchronized (gameSprites) {
            sprite = gameSprites.get(name);
        }
        if (sprite == null) {
            Asserts.check(name);
        }
        return sprite;
    }

    /**
     * Takes the lock once per name rather than for the whole array, so the loader thread can add
     * regions between two lookups.
     */
    public TextureRegion[] getGameSprites(String... names) {
        if (names != null && names.length > 0) {
            int size = names.length;
            TextureRegion[] sprites = new TextureRegion[size];
            for (int i = 0; i < size; i++) {
                TextureRegion sprite;
                synchronized (gameSprites) {
                    sprite = gameSprites.get(names[i]);
                }
                if (sprite != null) {
                    sprites[i] = sprite;
                } else {
                    Asserts.check(names[i]);
                }
            }

            return sprites;
        } else {
            Asserts.check();
            return null;
        }
    }

    /**
     * Same frame naming as getSpriteArray, name_0 up to name_(size-1), but it reads gameSprites
     * and passes the full missing frame name to Asserts.check.
     */
    public TextureRegion[] getGameSpriteArray(String name, int size) {
        if (name != null && size > 0) {
            TextureRegion[] sprites = new TextureRegion[size];
            for (int i = 0; i < size; i++) {
                TextureRegion sprite;
                synchronized (gameSprites) {
                    sprite = gameSprites.get(name + "_" + i);
                }
                if (sprite != null) {
                    sprites[i] = sprite;
                } else {
                    Asserts.check(name + "_" + i);
                }
            }
            return sprites;
        } else {
            Asserts.check();
            return null;
        }
    }

    /**
     * Shared loader behind every CountedTask: builds the texture with the given options (callers
     * pass null or a bitmapConfig), reads the region JSON against it, publishes the regions to
     * gameSprites and records the texture in loadedGroups under name. It runs on whatever thread
     * calls it, which is the loader thread for queued tasks.
     */
    public void loadSpriteGroup(Texture.Options options, int resource, String json, String name) {
        // Reads resources from context rather than from the cached field; context must already
        // have been set by load.
        Resources res = context.getResources();
        Texture group = TextureManager.getInstance().loadTextureWithOptions(res, resource, options);
        HashMap<String, TextureRegion> sprites = TextureManager.getInstance().loadRegions(context, json, group);
        synchronized (gameSprites) {
            gameSprites.putAll(sprites);
        }
        // name becomes the release key; loading again under the same name replaces the stored
        // texture reference.
        loadedGroups.put(name, group);
    }

    /**
     * Frees only the texture; the regions in gameSprites and the loadedGroups entry stay. An
     * unknown name passes null to TextureManager.release.
     */
    public void releaseSpriteGroup(String name) {
        TextureManager.getInstance().release(loadedGroups.get(name));
    }

    /**
     * Enemy 1 spans three atlases, all requesting ARGB_4444 (two bytes per pixel), registered as
     * enemy1_0, enemy1_1 and enemy1_2.
     */
    public void loadEnemy1() {
        Texture.Options options = new Texture.Options();
        options.bitmapConfig = Bitmap.Config.ARGB_4444;
        loadSpriteGroup(options, R.drawable.enemy1_0, "enemy1_0.json",
                "enemy1_0");
        loadSpriteGroup(options, R.drawable.enemy1_1, "enemy1_1.json",
                "enemy1_1");
        loadSpriteGroup(options, R.drawable.enemy1_2, "enemy1_2.json",
                "enemy1_2");
    }

    public void releaseEnemy1() {
        releaseSpriteGroup("enemy1_0");
        releaseSpriteGroup("enemy1_1");
        releaseSpriteGroup("enemy1_2");
    }

    public void loadEnemy2() {
        Texture.Options options = new Texture.Options();
        options.bitmapConfig = Bitmap.Config.ARGB_4444;
        loadSpriteGroup(options, R.drawable.enemy2_0, "enemy2_0.json",
                "enemy2_0");
        loadSpriteGroup(options, R.drawable.enemy2_1, "enemy2_1.json",
                "enemy2_1");
    }

    public void releaseEnemy2() {
        releaseSpriteGroup("enemy2_0");
        releaseSpriteGroup("enemy2_1");
    }

    /**
     * Three-part boss atlas with the same ARGB_4444 options as the enemies; releaseBoss1 frees the
     * same three keys.
     */
    public void loadBoss1() {
        Texture.Options options = new Texture.Options();
        options.bitmapConfig = Bitmap.Config.ARGB_4444;
        loadSpriteGroup(options, R.drawable.boss1_0, "boss1_0.json",
                "boss1_0");
        loadSpriteGroup(options, R.drawable.boss1_1, "boss1_1.json",
                "boss1_1");
        loadSpriteGroup(options, R.drawable.boss1_2, "boss1_2.json",
                "boss1_2");
    }

    public void releaseBoss1() {
        releaseSpriteGroup("boss1_0");
        releaseSpriteGroup("boss1_1");
        releaseSpriteGroup("boss1_2");
    }

    public void loadBat() {
        Texture.Options options = new Texture.Options();
        options.bitmapConfig = Bitmap.Config.ARGB_4444;
        loadSpriteGroup(options, R.drawable.bat_0, "bat_0.json",
                "bat_0");
    }

    public void releaseBat() {
        releaseSpriteGroup("bat_0");
    }

    public void loadBricks() {
        Texture.Options options = new Texture.Options();
        options.bitmapConfig = Bitmap.Config.ARGB_4444;
        loadSpriteGroup(options, R.drawable.bricks, "bricks.json", "bricks");
    }

    public void releaseBricks() {
        releaseSpriteGroup("bricks");
    }

    /**
     * Loads the enemy_grenade atlas but registers it under grenades, the key releaseGrenades uses.
     */
    public void loadGrenades() {
        Texture.Options options = new Texture.Options();
        options.bitmapConfig = Bitmap.Config.ARGB_4444;
        loadSpriteGroup(options, R.drawable.enemy_grenade, "enemy_grenade.json",
                "grenades");
    }

    public void releaseGrenades() {
        releaseSpriteGroup("grenades");
    }

    /**
     * BOT_ADD and BOT_FIRE are separate groups, so botAddCallback and botFireCallback can be
     * queued and released independently.
     */
    public void loadBotAdd() {
        Texture.Options options = new Texture.Options();
        options.bitmapConfig = Bitmap.Config.ARGB_4444;
        loadSpriteGroup(options, R.drawable.bot, "bot.json", "BOT_ADD");
    }

    public void releaseBotAdd() {
        releaseSpriteGroup("BOT_ADD");
    }

    public void loadBotFire() {
        Texture.Options options = new Texture.Options();
        options.bitmapConfig = Bitmap.Config.ARGB_4444;
        loadSpriteGroup(options, R.drawable.bot_fire, "bot_fire.json", "BOT_FIRE");
    }

    public void releaseBotFire() {
        releaseSpriteGroup("BOT_FIRE");
    }

    /**
     * Three blood atlases share one options object; each gets its own key, so releaseBlood frees
     * all three.
     */
    public void loadBlood() {
        Texture.Options options = new Texture.Options();
        options.bitmapConfig = Bitmap.Config.ARGB_4444;
        loadSpriteGroup(options, R.drawable.blood, "blood.json", "blood");
        loadSpriteGroup(options, R.drawable.blood1, "blood1.json", "blood1");
        loadSpriteGroup(options, R.drawable.blood2, "blood2.json", "blood2");
    }

    public void releaseBlood() {
        releaseSpriteGroup("blood");
        releaseSpriteGroup("blood1");
        releaseSpriteGroup("blood2");
    }

    public void loadEnemy3() {
        Texture.Options options = new Texture.Options();
        options.bitmapConfig = Bitmap.Config.ARGB_4444;
        loadSpriteGroup(options, R.drawable.enemy3_0, "enemy3_0.json",
                "enemy3_0");
        loadSpriteGroup(options, R.drawable.enemy3_1, "enemy3_1.json",
                "enemy3_1");
    }

    public void releaseEnemy3() {
        releaseSpriteGroup("enemy3_0");
        releaseSpriteGroup("enemy3_1");
    }

    public void loadEnemy5() {
        Texture.Options options = new Texture.Options();
        options.bitmapConfig = Bitmap.Config.ARGB_4444;
        loadSpriteGroup(options, R.drawable.enemy5_0, "enemy5_0.json",
                "enemy5_0");
        loadSpriteGroup(options, R.drawable.enemy5_1, "enemy5_1.json",
                "enemy5_1");
    }

    public void releaseEnemy5() {
        releaseSpriteGroup("enemy5_0");
        releaseSpriteGroup("enemy5_1");
    }

    public void loadEnemy6() {
        Texture.Options options = new Texture.Options();
        options.bitmapConfig = Bitmap.Config.ARGB_4444;
        loadSpriteGroup(options, R.drawable.enemy6_0, "enemy6_0.json",
                "enemy6_0");
        loadSpriteGroup(options, R.drawable.enemy6_1, "enemy6_1.json",
                "enemy6_1");
    }

    public void releaseEnemy6() {
        releaseSpriteGroup("enemy6_0");
        releaseSpriteGroup("enemy6_1");
    }

    public void loadEnemy7() {
        Texture.Options options = new Texture.Options();
        options.bitmapConfig = Bitmap.Config.ARGB_4444;
        loadSpriteGroup(options, R.drawable.enemy7_0, "enemy7_0.json",
                "enemy7_0");
        loadSpriteGroup(options, R.drawable.enemy7_1, "enemy7_1.json",
                "enemy7_1");
    }

    public void releaseEnemy7() {
        releaseSpriteGroup("enemy7_0");
        releaseSpriteGroup("enemy7_1");
    }

    /**
     * Loaded and released through enemy1TransitionCallback, with null options like the other
     * effect groups.
     */
    public void loadGrenadeScreen() {
        loadSpriteGroup(null, R.drawable.grenade_screen0, "grenade_screen0.json",
                "grenade_screen0");
    }

    public void releaseGrenadeScreen() {
        releaseSpriteGroup("grenade_screen0");
    }

    public void loadSuccessFail() {
        loadSpriteGroup(null, R.drawable.success_fail, "success_fail.json",
                "SUCCESS_FAIL");
    }

    public void releaseSuccessFail() {
        releaseSpriteGroup("SUCCESS_FAIL");
    }

    /**
     * Queues an enemy asset task by index: 0 enemy1, 1 enemy2, 2 boss1, 3 bat, 4 enemy3, 6 enemy6,
     * 7 enemy7. Indexes without a case, including 5, queue nothing and report nothing. Queuing
     * only adds to pendingCallbacks; the loading itself waits for startAsyncLoading.
     */
    public void enqueueLoadByIndex(int i) {
        switch (i) {
            case 0:
                enqueueCallback(enemy1Callback);
                break;
            case 1:
                enqueueCallback(enemy2Callback);
                break;
            case 2:
                enqueueCallback(boss1Callback);
                break;
            case 3:
                enqueueCallback(batCallback);
                break;
            case 4:
                enqueueCallback(enemy3Callback);
                break;
            case 6:
                enqueueCallback(enemy6Callback);
                break;
            case 7:
                enqueueCallback(enemy7Callback);
                break;
        }
    }

    /**
     * Queues a level background task by index: 0 infactory, 1 outfactory, 2 outmine, 3 road; any
     * other index is ignored.
     */
    public void enqueueHitEffectByIndex(int i) {
        switch (i) {
            case 0:
                enqueueCallback(infactoryBgCallback);
                break;
            case 1:
                enqueueCallback(outfactoryBgCallback);
                break;
            case 2:
                enqueueCallback(outmineBgCallback);
                break;
            case 3:
                enqueueCallback(roadBgCallback);
                break;
        }
    }

    /**
     * Reads gun.gunType and queues the matching shoot-effect task; an unknown type ends up queuing
     * the AK47 task through getGunCallback's default branch.
     */
    public void enqueueGunEffect(Gun gun) {
        CountedTask callback = getGunCallback(gun.gunType);
        enqueueCallback(callback);
    }

    /**
     * Maps a gun type number to its shoot-effect task and logs the gun's label at debug level. For
     * example, type 6 logs RIFLE and returns rifleCallback; type 11 logs M32 and returns
     * m32Callback.
     */
    public CountedTask getGunCallback(int gunType) {
        CountedTask callback;
        switch (gunType) {
            case 0:
                Log.debug("M92F");
                callback = m92fCallback;
                break;
            case 1:
                Log.debug("MP5");
                callback = mp5Callback;
                break;
            case 2:
                Log.debug("DE");
                callback = deCallback;
                break;
            case 3:
                Log.debug("UMP");
                callback = umpCallback;
                break;
            case 4:
                Log.debug("M4");
                callback = m4Callback;
                break;
            case 5:
                Log.debug("M16");
                callback = m16Callback;
                break;
            case 6:
                Log.debug("RIFLE");
                callback = rifleCallback;
                break;
            case 7:
                Log.debug("M249");
                callback = m249Callback;
                break;
            case 8:
                Log.debug("AK47");
                callback = ak47Callback;
                break;
            case 9:
                Log.debug("AUG");
                callback = augCallback;
                break;
            case 10:
                Log.debug("KAM40");
                callback = kam40Callback;
                break;
            case 11:
                Log.debug("M32");
                callback = m32Callback;
                break;
            // A type outside 0 to 11 logs an empty label, calls Asserts.check and then returns
            // ak47Callback instead of null.
            default:
                Log.debug("");
                Asserts.check();
                callback = ak47Callback;
                break;
        }
        return callback;
    }
}
