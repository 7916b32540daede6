package cn.egame.terminal.sdk.log;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the CTM operator's statistics agent, part of its billing SDK. It logs each call.
 */
public class EgameAgent
{
	private static final String TAG = "EgameAgent";

	public static void onResume(Context context)
	{
		Log.i(TAG, "onResume " + context);
	}

	public static void onPause(Context context)
	{
		Log.i(TAG, "onPause " + context);
	}
}
