package cn.cmgame.billing.api;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the CMCC operator's billing SDK, which no registry serves. It logs each call and
 * answers a payment at once, unpaid.
 */
public class GameInterface
{
	private static final String TAG = "GameInterface";

	/** The code that doBilling answers: 2, failed. Only a test sets 1 (paid) or 3 (cancelled). */
	public static int resultCode = 2;

	public interface IPayCallback
	{
		void onResult(int resultCode, String billingIndex, Object obj);
	}

	public static void initializeApp(Activity activity)
	{
		Log.i(TAG, "initializeApp " + activity);
	}

	public static void exitApp()
	{
		Log.i(TAG, "exitApp");
	}

	public static void doBilling(Activity activity, boolean useSms, boolean isRepeated, String billingIndex,
			String cpParam, IPayCallback callback)
	{
		Log.i(TAG, "doBilling " + useSms + " " + isRepeated + " " + billingIndex + " " + cpParam);
		callback.onResult(resultCode, billingIndex, null);
	}
}
