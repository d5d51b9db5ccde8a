/*
 * Two static checks over GameData report whether anything is ready to claim: hasClaimableMilestone
 * covers locked entries of modeUnlocked, and hasUnlockableItem covers the 29 achievements. Each
 * returns true at the first match and false if none is found.
 */
package com.solbelor.gunzombie.menu;

import com.solbelor.gunzombie.balance.GameBalance;
import com.solbelor.gunzombie.data.GameData;
import com.solbelor.gunzombie.weapon.WeaponRegistry;

public class AchieveUnlockChecker
{
	public static boolean hasClaimableMilestone()
	{
		boolean rst = true;

		// Only i 0 and 1 have cases, so i 2 never matches; both thresholds rise from chapter 6 on.
		for (int i = 0; i < 3; i++)
		{
			if (!GameData.modeUnlocked[i])
				switch (i)
				{
				case 0:
					if (GameData.chapter < 6)
					{
						if (GameData.reviveCount >= 100)
							return rst;
					}
					else if (GameData.reviveCount >= 500)
						return rst;
					break;
				case 1:
					if (GameData.chapter < 6)
					{
						if (GameData.reviveCount >= 500)
							return rst;
					}
					else if (GameData.reviveCount >= 1000)
						return rst;
				}

		}

		return false;
	}

	public static boolean hasUnlockableItem()
	{
		boolean rst = true;

		for (int i = 0; i < 29; i++)
			if (!GameData.achievementDone[i])
			{
				// The groups match AchieveBadgeList: 0-5 compare bonusCoins, 6-9 bonusGold, 10-16
				// a weapon lock flag, and 17-28 a weapon's upgrade progress of at least 100.
				if (i < 6)
				{
					if (GameData.bonusCoins >= GameBalance.bonusAmounts[i])
						return rst;
				}
				else if (i < 10)
				{
					if (GameData.bonusGold >= GameBalance.multiplierTable[(i - 6)])
						return rst;
				}
				else if (i < 17)
				{
					if (!GameData.lockedWeapons[GameBalance.weightTable[(i - 10)]])
						return rst;
				}
				else if (WeaponRegistry.weapons[(i - 17)].getUpgradeProgress() >= 100)
					return rst;
			}

		return false;
	}
}
