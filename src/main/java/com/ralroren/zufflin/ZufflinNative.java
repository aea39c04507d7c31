/*
 * Declares the native entry point that receives one leaderboard row at a time.
 */
package com.ralroren.zufflin;

public class ZufflinNative
{
	public static native void leaderboardScoreReceived(String leaderboardId, int rank, String name, long score, int isUs);
}
