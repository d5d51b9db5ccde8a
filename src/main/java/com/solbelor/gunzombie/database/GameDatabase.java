/*
 * Persists the game's save state in a local SQLite database, storing most numbers as text passed
 * through encodeInt and read back through decodeInt. initialize opens the shared static handle,
 * seeds default rows into empty tables, and then copies the player row and the weapon rows into
 * the static fields of GameData and WeaponRegistry. Each save method builds ContentValues from
 * those same static fields and updates the row whose _id was remembered at load time, so a load
 * must come before the matching save. Stage records live in their own table, keyed by a uuid
 * string, and move in and out as StageData objects.
 */
package com.solbelor.gunzombie.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.solbelor.gunzombie.balance.GameBalance;
import com.solbelor.gunzombie.data.GameData;
import com.solbelor.gunzombie.stage2.StageData;
import com.solbelor.gunzombie.weapon.WeaponRegistry;
import com.solbelor.util.TextCodec;
import com.solbelor.util.codec.IntCodec;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class GameDatabase {
	/**
	 * Shared handle used by every method here; it stays null until open runs, and any query before
	 * that throws a NullPointerException.
	 */
	public static SQLiteDatabase database = null;

	/**
	 * Synchronized so that concurrent first calls create only one helper and one writable
	 * database; later calls return at once.
	 */
	public static synchronized void open(Context con) {
		if (null == database) {
			SQLiteOpenHelper opener = new DbHelper(con);
			database = opener.getWritableDatabase();
		}
	}

	/**
	 * The order matters: the database must be open before seeding, and seeding must come before
	 * loading so that the player and weapon queries find rows.
	 */
	public static void initialize(Context con) {
		open(con);
		seedDefaults();
		loadPlayer();
		loadGunData();
	}

	/**
	 * Returns true when the table holds at least one row; any exception, such as a missing table,
	 * is printed and gives false.
	 */
	public static final boolean hasRows(String table) {
		Cursor c = null;
		try {
			c = database.query(table, null, null, null, null, null, null);
			if (null != c && 0 != c.getCount())
				return true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null)
				c.close();
		}
		return false;
	}

	// Inserts the default rows into every table that is still empty.
	public static final void seedDefaults() {
		// Mirrors GameBalance.enabled, so when it is set the transaction below always runs and
		// each table is checked one by one.
		boolean isencode = false;
		if (GameBalance.enabled) {
			isencode = true;
		} else {
			isencode = false;
		}
		// When GameBalance.enabled is off, seeding happens only while the player table is empty.
		if (isencode || !hasRows("tp01")) {
			database.beginTransaction();
			try {
				if (!hasRows("tp01")) {
					ContentValues values = playerValues();
					database.insert("tp01", null, values);
				}
				if (!hasRows("tp02")) {
					ContentValues values = settingsValues();
					database.insert("tp02", null, values);
				}
				if (!hasRows("tp03")) {
					// One weapon row is inserted per WeaponRegistry.saves entry, in array order,
					// so the autoincrement _id values follow that order and loadGunData reads them
					// back by position.
					for (int i = 0; i < WeaponRegistry.saves.length; i++) {
						ContentValues values = gunValues(WeaponRegistry.saves[i]);
						database.insert("tp03", null, values);
					}
				}
				hasRows("stage");
				database.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				database.endTransaction();
			}
		}
	}

	public static final boolean updateStages(List<StageData> list) {
		boolean result;
		final int size = list.size();

		boolean isOk = true;
		database.beginTransaction();
		try {
			for (int i = 0; i < size; i++) {
				// Because && short-circuits, once one update fails to match exactly one row, no
				// later stage in the list is updated at all, while the earlier updates are still
				// committed.
				isOk = (isOk && (1 == database.update("stage",
						toStageValues(list.get(i)), "db13=?",
						new String[] { list.get(i).uuid })));
			}
			// The transaction is marked successful even when isOk is false; only the return value
			// reports a miss.
			database.setTransactionSuccessful();
			result = isOk;
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		} finally {
			database.endTransaction();
		}
		return result;
	}

	public static final boolean updateStage(StageData sta) {
		boolean result;

		try {
			// Gives true only when exactly one row has this uuid; an unknown uuid matches zero
			// rows and gives false.
			result = (1 == database.update("stage", toStageValues(sta),
					"db13=?", new String[] { sta.uuid }));
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}

	public static final List<StageData> loadStages() {
		final List<StageData> staList = new ArrayList<StageData>();
		Cursor cursor = null;
		try {
			cursor = database.query("stage", null, null, null, null, null, null);
			if (null != cursor) {
				// On an empty table moveToFirst fails and count is 0, so the loop is skipped and
				// an empty list is returned; an exception part way leaves the stages read so far
				// in the list.
				cursor.moveToFirst();
				final int count = cursor.getCount();
				for (int i = 0; i < count; i++) {
					final StageData sta = stageFromCursor(cursor);
					staList.add(sta);
					cursor.moveToNext();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return staList;
	}

	public static final boolean insertStage(StageData sta) {
		boolean result;
		final ContentValues values = toStageValues(sta);
		// SQLiteDatabase.insert returns -1 on failure, for example a duplicate uuid, since db13 is
		// the primary key of the stage table.
		result = (-1 != database.insert("stage", null, values));
		return result;
	}

	public static final ContentValues toStageValues(StageData sta) {
		final ContentValues values = new ContentValues();
		values.put("db1", encodeInt(sta.mode));
		values.put("db2", encodeInt(sta.difficulty));
		values.put("db3", encodeInt(sta.mapType));
		values.put("db4", encodeInt(sta.stageIndex));
		values.put("db5", encodeInt(sta.positionIndex));
		values.put("db6", encodeInt(sta.cash));
		values.put("db7", encodeInt(sta.gold));
		values.put("db8", encodeInt(sta.xp));
		values.put("db9", encodeInt(sta.enemyNum));
		values.put("db10", encodeInt(sta.waveLimit));
		values.put("db11", encodeInt(sta.stageBonus));
		values.put("db12", encodeInt(sta.heroLevel));
		values.put("db14", encodeInt(sta.maxCash));
		// The uuid is stored without encoding so that the plain "db13=?" lookups in update and
		// delete can match it.
		values.put("db13", sta.uuid);
		// autoPlay is stored as "1" or "0" text rather than being encoded.
		values.put("db15", boolToText(sta.autoPlay));
		return values;
	}

	public static final StageData stageFromCursor(Cursor cursor) {
		// Reads the cursor's current row only; the column names must match those written by
		// toStageValues.
		final StageData sta = new StageData();
		sta.mode = decodeInt(cursor.getString(cursor.getColumnIndex("db1")));
		sta.difficulty = decodeInt(cursor
				.getString(cursor.getColumnIndex("db2")));
		sta.mapType = decodeInt(cursor.getString(cursor.getColumnIndex("db3")));
		sta.stageIndex = decodeInt(cursor.getString(cursor.getColumnIndex("db4")));
		sta.positionIndex = decodeInt(cursor.getString(cursor
				.getColumnIndex("db5")));
		sta.cash = decodeInt(cursor.getString(cursor.getColumnIndex("db6")));
		sta.gold = decodeInt(cursor.getString(cursor.getColumnIndex("db7")));
		sta.xp = decodeInt(cursor.getString(cursor.getColumnIndex("db8")));
		sta.enemyNum = decodeInt(cursor.getString(cursor.getColumnIndex("db9")));
		sta.waveLimit = decodeInt(cursor.getString(cursor
				.getColumnIndex("db10")));
		sta.stageBonus = decodeInt(cursor.getString(cursor
				.getColumnIndex("db11")));
		sta.heroLevel = decodeInt(cursor.getString(cursor.getColumnIndex("db12")));
		sta.maxCash = decodeInt(cursor.getString(cursor.getColumnIndex("db14")));
		sta.uuid = cursor.getString(cursor.getColumnIndex("db13"));
		sta.autoPlay = textToBool(cursor.getString(cursor.getColumnIndex("db15")));
		return sta;
	}

	public static final boolean deleteStage(StageData sta) {
		// Gives true only if exactly one row was removed; exceptions are not caught here.
		return 1 == database.delete("stage", "db13=?",
				new String[] { sta.uuid });
	}

	public static final void saveSettings() {
		final ContentValues values = settingsValues();
		try {
			// The row is chosen by matching _id against GameData.killCount, which readSettings
			// copies from that row's _id, so loadSettings must have run for this update to find
			// the row.
			database.update("tp02", values, "_id=?",
					new String[] { GameData.killCount + "" });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void loadSettings() {
		Cursor cursor = null;
		try {
			cursor = database.query("tp02", null, null, null, null, null, null);
			if (null != cursor) {
				// Only the first row is read; if the table is empty, reading from the cursor
				// throws, and the exception is caught below, leaving GameData unchanged or only
				// partly read.
				cursor.moveToFirst();
				readSettings(cursor);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
	}

	private static final ContentValues settingsValues() {
		final ContentValues values = new ContentValues();
		// Writes 29 achievement flags and then 3 mode flags; each boolean becomes 1 or 0 before
		// encoding, so TableSchema's name arrays need at least that many entries.
		for (int i = 0; i < 29; i++) {
			values.put(TableSchema.columnNames[i], encodeInt(boolToInt(GameData.achievementDone[i])));
		}
		for (int i = 0; i < 3; i++) {
			values.put(TableSchema.extraColumnNames[i], encodeInt(boolToInt(GameData.modeUnlocked[i])));
		}
		return values;
	}

	private static void readSettings(Cursor cursor) {
		// The row's _id is kept in GameData.killCount so that saveSettings can address the same
		// row later.
		GameData.killCount = cursor.getInt(cursor.getColumnIndex("_id"));
		for (int i = 0; i < 29; i++) {
			GameData.achievementDone[i] = intToBool(decodeInt(cursor.getString(cursor.getColumnIndex(TableSchema.columnNames[i]))));
		}
		for (int i = 0; i < 3; i++) {
			GameData.modeUnlocked[i] = intToBool(decodeInt(cursor.getString(cursor.getColumnIndex(TableSchema.extraColumnNames[i]))));
		}
	}

	public static final void savePlayer() {
		final ContentValues values = playerValues();
		try {
			// Addresses the player row by the _id that readPlayer stored in
			// GameData.headshotCount.
			database.update("tp01", values, "_id=?",
					new String[] { GameData.headshotCount + "" });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void loadPlayer() {
		Cursor cursor = null;
		try {
			cursor = database.query("tp01", null, null, null, null, null, null);
			if (null != cursor) {
				cursor.moveToFirst();
				readPlayer(cursor);
				// The checksum updates run after readPlayer so that they see the gold and cash
				// values just loaded, not the previous ones.
				GameData.updateCashChecksum();
				GameData.updateGoldChecksum();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
	}

	private static final ContentValues playerValues() {
		final ContentValues values = new ContentValues();
		values.put("db41", encodeInt(GameData.gold));
		values.put("db42", encodeInt(GameData.cashLimit));
		values.put("db22", encodeInt(GameData.bonusCoins) + "");
		values.put("db23", encodeInt(GameData.bonusGold) + "");
		values.put("db24", encodeInt(GameData.rescuedCount) + "");
		values.put("db25", encodeInt(GameData.comboCount) + "");
		values.put("db26", encodeInt(GameData.bestCombo) + "");
		values.put("db1", encodeInt(GameData.deathCount) + "");
		values.put("db2", encodeInt(GameData.playerLevel) + "");
		values.put("db3", encodeInt(GameData.Shield.shieldMax) + "");
		values.put("db4", encodeInt(GameData.Shield.shieldPoints) + "");
		values.put("db5", encodeInt(GameData.difficulty) + "");
		// Seven weapon slots are saved in two parallel column groups: the locked flag as 1 or 0,
		// and the capacity as an encoded int.
		for (int i = 0; i < 7; i++) {
			values.put(ColumnGroups.firstGroup[i], encodeInt(boolToInt(GameData.lockedWeapons[i])));
			values.put(ColumnGroups.secondGroup[i], encodeInt(GameData.weaponCapacities[i]));
		}
		values.put("db32", encodeInt(GameData.reviveCount) + "");
		values.put("db33", encodeInt(GameData.chapter) + "");
		values.put("db20", encodeInt(GameData.maxLives) + "");
		values.put("db21", encodeInt(GameData.maxShields) + "");
		values.put("db27", encodeInt(GameData.shotsFired) + "");
		values.put("db28", encodeInt(GameData.bossKills) + "");
		values.put("db29", encodeInt(GameData.zombieKills) + "");
		values.put("db30", encodeInt(GameData.weaponType) + "");
		values.put("db31", encodeInt(GameData.lastWeapon) + "");
		// damageMultiplier is stored as a plain float; readPlayer reads it as a string and parses
		// it with Double.parseDouble.
		values.put("db34", Float.valueOf(GameData.damageMultiplier));
		values.put("db35", boolToText(GameData.soundEnabled));
		values.put("db37", boolToText(GameData.sfxOn));
		values.put("db36", boolToText(GameData.musicOn));
		values.put("db38", boolToText(GameData.firstLaunch));
		values.put("db39", boolToText(GameData.vibrationEnabled));
		values.put("db40", boolToText(GameData.paused));
		return values;
	}

	private static void readPlayer(Cursor cursor) {
		GameData.headshotCount = cursor.getInt(cursor.getColumnIndex("_id"));
		GameData.gold = decodeInt(cursor.getString(cursor.getColumnIndex("db41")));
		GameData.cashLimit = decodeInt(cursor.getString(cursor
				.getColumnIndex("db42")));
		// A null db34 value makes parseDouble throw, which aborts the remaining reads; loadPlayer
		// catches it and skips the checksum updates.
		GameData.damageMultiplier = (float) Double.parseDouble(cursor
				.getString(cursor.getColumnIndex("db34")));
		GameData.soundEnabled = textToBool(cursor.getString(cursor
				.getColumnIndex("db35")));

		GameData.musicOn = textToBool(cursor.getString(cursor
				.getColumnIndex("db36")));
		GameData.sfxOn = textToBool(cursor.getString(cursor.getColumnIndex("db37")));
		GameData.firstLaunch = textToBool(cursor.getString(cursor
				.getColumnIndex("db38")));
		GameData.vibrationEnabled = textToBool(cursor.getString(cursor
				.getColumnIndex("db39")));
		GameData.paused = textToBool(cursor.getString(cursor.getColumnIndex("db40")));
		GameData.bonusCoins = decodeInt(cursor.getString(cursor
				.getColumnIndex("db22")));
		GameData.bonusGold = decodeInt(cursor.getString(cursor
				.getColumnIndex("db23")));
		GameData.rescuedCount = decodeInt(cursor.getString(cursor
				.getColumnIndex("db24")));
		GameData.comboCount = decodeInt(cursor.getString(cursor
				.getColumnIndex("db25")));
		GameData.bestCombo = decodeInt(cursor.getString(cursor
				.getColumnIndex("db26")));
		GameData.deathCount = decodeInt(cursor.getString(cursor
				.getColumnIndex("db1")));
		GameData.playerLevel = decodeInt(cursor.getString(cursor
				.getColumnIndex("db2")));
		GameData.Shield.shieldMax = decodeInt(cursor.getString(cursor
				.getColumnIndex("db3")));
		GameData.Shield.shieldPoints = decodeInt(cursor.getString(cursor
				.getColumnIndex("db4")));
		GameData.difficulty = decodeInt(cursor.getString(cursor
				.getColumnIndex("db5")));
		GameData.reviveCount = decodeInt(cursor.getString(cursor
				.getColumnIndex("db32")));
		GameData.chapter = decodeInt(cursor.getString(cursor
				.getColumnIndex("db33")));
		GameData.maxLives = decodeInt(cursor.getString(cursor
				.getColumnIndex("db20")));
		GameData.maxShields = decodeInt(cursor.getString(cursor
				.getColumnIndex("db21")));
		for (int i = 0; i < 7; i++) {
			GameData.lockedWeapons[i] = intToBool(decodeInt(cursor.getString(cursor.getColumnIndex(ColumnGroups.firstGroup[i]))));
			GameData.weaponCapacities[i] = decodeInt(cursor.getString(cursor.getColumnIndex(ColumnGroups.secondGroup[i])));
		}
		GameData.shotsFired = decodeInt(cursor.getString(cursor
				.getColumnIndex("db27")));
		GameData.bossKills = decodeInt(cursor.getString(cursor
				.getColumnIndex("db28")));
		GameData.zombieKills = decodeInt(cursor.getString(cursor
				.getColumnIndex("db29")));
		GameData.weaponType = decodeInt(cursor.getString(cursor
				.getColumnIndex("db30")));
		GameData.lastWeapon = decodeInt(cursor.getString(cursor
				.getColumnIndex("db31")));
	}

	public static void loadGunData() {
		Cursor cursor = null;
		try {
			cursor = database.query("tp03", null, null, null, null, null, null);
			if (null != cursor) {
				// The weapon table must hold exactly 12 rows; any other count throws, is caught
				// below, and leaves every WeaponRegistry entry unchanged.
				if (12 != cursor.getCount()) {
					throw new IndexOutOfBoundsException("Gun Data DB count = "
							+ cursor.getCount());
				}

				cursor.moveToFirst();
				for (int i = 0; i < 12; i++) {
					// Rows are assigned to saves[0] through saves[11] by query order, and readGun
					// also stores each row's _id so that updateGun can address it later.
					readGun(cursor, WeaponRegistry.saves[i]);
					WeaponRegistry.saves[i].dump();
					cursor.moveToNext();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
	}

	public static final void saveGunData() {
		// syncAllStats runs first so that the values written below are current.
		WeaponRegistry.syncAllStats();
		database.beginTransaction();
		try {
			for (int i = 0; i < 12; i++) {
				// updateGun catches its own exceptions, so a failed row does not stop the loop,
				// and the transaction still commits the other rows.
				updateGun(WeaponRegistry.saves[i]);
			}
			database.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			database.endTransaction();
		}
	}

	public static final void updateGun(GunRecord gun) {
		final ContentValues values = gunValues(gun);
		try {
			database.update("tp03", values, "_id=?",
					new String[] { gun.id + "" });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static final ContentValues gunValues(GunRecord gun) {
		final ContentValues values = new ContentValues();
		values.put("db1", encodeInt(gun.currentLevel));
		values.put("db2", encodeInt(gun.currentBullets));
		values.put("db3", encodeInt(boolToInt(gun.isUnlocked)));
		values.put("db4", encodeInt(boolToInt(gun.isEquipped)));
		values.put("db5", encodeInt(gun.overheat));
		values.put("db6", encodeInt(gun.shoots));
		// startTime is stored as plain decimal text and not encoded; readGun parses it back with
		// Long.parseLong.
		values.put("db7", gun.startTime + "");
		return values;
	}

	private static void readGun(Cursor cursor, GunRecord gun) {
		gun.id = cursor.getInt(cursor.getColumnIndex("_id"));
		gun.currentLevel = decodeInt(cursor.getString(cursor
				.getColumnIndex("db1")));
		gun.currentBullets = decodeInt(cursor.getString(cursor
				.getColumnIndex("db2")));
		gun.isUnlocked = intToBool(decodeInt(cursor.getString(cursor
				.getColumnIndex("db3"))));
		gun.isEquipped = intToBool(decodeInt(cursor.getString(cursor
				.getColumnIndex("db4"))));
		gun.overheat = decodeInt(cursor.getString(cursor.getColumnIndex("db5")));
		gun.shoots = decodeInt(cursor.getString(cursor.getColumnIndex("db6")));
		gun.startTime = Long.parseLong(cursor.getString(cursor
				.getColumnIndex("db7")));
	}

	// Stores an int as encoded text.
	protected static final String encodeInt(final int src) {
		// Goes through IntCodec first and then TextCodec; decodeInt reverses the two steps in the
		// opposite order.
		return TextCodec.encode(IntCodec.encode(src));
	}

	// Reverses encodeInt; yields 0 if the text cannot be decoded.
	protected static final int decodeInt(final String src) {
		int result = 0;
		try {
			// Only UnsupportedEncodingException is caught here; any unchecked exception from the
			// codecs reaches the caller.
			result = IntCodec.decode(TextCodec.decode(src));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return result;
	}

	private static String boolToText(boolean val) {
		if (val) {
			return "1";
		} else {
			return "0";
		}
	}

	private static boolean textToBool(String val) {
		// A null value throws a NullPointerException, and any text other than exactly "1", such as
		// "true", gives false.
		if (val.equals("1")) {
			return true;
		} else {
			return false;
		}
	}

	private static int boolToInt(boolean val) {
		if (val) {
			return 1;
		} else {
			return 0;
		}
	}

	private static boolean intToBool(int val) {
		// Only exactly 1 counts as true; for example, a decoded 2 gives false.
		if (val == 1) {
			return true;
		} else {
			return false;
		}
	}

	private static class DbHelper extends SQLiteOpenHelper {

		public DbHelper(Context con) {
			// Opens the file "ft.db" at version 1; onCreate runs only when getWritableDatabase
			// first creates that file.
			super(con, "ft.db", null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			String sq;
			// The tables are created only when GameBalance.enabled is set; otherwise the file is
			// created with no tables, and later queries fail inside their catch blocks.
			if (GameBalance.enabled) {
				sq = "create table tp03 (_id INTEGER PRIMARY KEY AUTOINCREMENT,db1 TEXT ,db2 TEXT ,db3 TEXT ,db4 TEXT ,db5 TEXT ,db6 TEXT ,db7 TEXT)";
				db.execSQL(sq);
				sq = "create table tp01 (_id INTEGER PRIMARY KEY AUTOINCREMENT,db41 TEXT ,db42 TEXT ,db22 TEXT ,db23 TEXT ,db24 TEXT ,db25 TEXT ,db26 TEXT ,db1 TEXT ,db2 TEXT ,db3 TEXT ,db4 TEXT ,db5 TEXT ,db6 TEXT ,db7 TEXT ,db8 TEXT ,db9 TEXT ,db10 TEXT ,db11 TEXT ,db12 TEXT ,db13 TEXT ,db14 TEXT ,db15 TEXT ,db16 TEXT ,db17 TEXT ,db18 TEXT ,db19 TEXT ,db20 TEXT ,db21 TEXT ,db34 TEXT ,db35 TEXT ,db36 TEXT ,db37 TEXT ,db38 TEXT ,db39 TEXT ,db40 TEXT ,db27 TEXT ,db28 TEXT ,db29 TEXT ,db32 TEXT ,db30 TEXT ,db33 TEXT ,db31)";
				db.execSQL(sq);
				db.execSQL(TableSchema.createTableSql);
				// The stage table's primary key is the text uuid column db13, so stage rows have
				// no _id column.
				sq = "create table stage ( db13 TEXT   PRIMARY KEY,db1 TEXT,db2 TEXT,db3 TEXT,db4  TEXT,db5 TEXT,db6 TEXT,db7 TEXT,db8 TEXT,db9 TEXT,db10 TEXT,db11 TEXT,db12 TEXT,db14 TEXT,db15 TEXT)";
				db.execSQL(sq);
			}
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	};
}
