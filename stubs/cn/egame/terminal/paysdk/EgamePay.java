package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the CTM operator's billing SDK, which no registry serves. It logs each call and
 * answers a payment at once, unpaid.
 */
public class EgamePay
{
	private static final String TAG = "EgamePay";

	/** The listener method that pay answers with: "payFailed". Only a test sets "paySuccess" or "payCancel". */
	public static String answer = "payFailed";

	public static void init(Activity activity)
	{
		Log.i(TAG, "init " + activity);
	}

	public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener)
	{
		Log.i(TAG, "pay " + params);
		if ("paySuccess".equals(answer)) {
			listener.paySuccess(params);
		} else if ("payCancel".equals(answer)) {
			listener.payCancel(params);
		} else {
			listener.payFailed(params, -1);
		}
	}
}
