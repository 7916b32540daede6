/*
 * Passes tag and message unchanged to android.util.Log at info and error level.
 */
package brasaria.tools.android.logs;

import android.util.Log;

/**
 * The SDK's log, written to android.util.Log.
 */
public class Logs
{
	public static void i(String tag, String msg)
	{
		Log.i(tag, msg);
	}

	public static void e(String tag, String msg)
	{
		Log.e(tag, msg);
	}
}
