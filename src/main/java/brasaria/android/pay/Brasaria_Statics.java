/*
 * Static state the SDK shares: the version text that init sets, and the game's listener.
 * PaymentSuccess and PaymentFail call that listener directly, so it must be set before any pay
 * result arrives.
 */
package brasaria.android.pay;

/**
 * State shared by the SDK: its version, the game's listener, and the calls that hand a pay
 * result to that listener.
 */
public class Brasaria_Statics
{
	public static String SDKVER = "";
	public static Brasaria_CallBackListener mCallBackListener = null;

	public static boolean IsNull(String value)
	{
		// Whitespace-only text counts as present.
		return value == null || value.length() == 0;
	}

	public static void PaymentSuccess()
	{
		mCallBackListener.Brasaria_PaymentSuccess();
	}

	public static void PaymentFail(int code)
	{
		mCallBackListener.Brasaria_PaymentFail(code);
	}

	/**
	 * The JSON text that tells the game which account interfaces the channel offers.
	 */
	public static String GetEnableInterface(boolean usercenter, boolean switchaccount, boolean logout)
	{
		// Booleans concatenate as true or false, so all false gives
		// {"usercenter":false,"switchaccount":false,"logout":false}.
		return "{\"usercenter\":" + usercenter + ",\"switchaccount\":" + switchaccount
				+ ",\"logout\":" + logout + "}";
	}
}
