package com.unicom.dcLoader;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Unicom operator's billing SDK, which no registry serves. It logs each call and
 * answers a payment at once, unpaid.
 */
public class Utils
{
	private static final String TAG = "Utils";
	private static Utils mUtils = null;

	/** The flag that payOnline answers: 2, failed. Only a test sets 1 (paid) or 3 (cancelled). */
	public static int flag = 2;

	public interface UnipayPayResultListener
	{
		void PayResult(String paycode, int flag1, int flag2, String desc);
	}

	public static Utils getInstances()
	{
		if (mUtils == null) {
			mUtils = new Utils();
		}
		return mUtils;
	}

	public void payOnline(Activity activity, String paycode, String type, String orderId,
			UnipayPayResultListener listener)
	{
		Log.i(TAG, "payOnline " + paycode + " " + type + " " + orderId);
		listener.PayResult(paycode, flag, 0, flag == 1 ? "paid" : "unpaid");
	}

	public void onResume(Context context)
	{
		Log.i(TAG, "onResume " + context);
	}

	public void onPause(Context context)
	{
		Log.i(TAG, "onPause " + context);
	}
}
