/*
 * Walks through the game's side in the order it must keep. It sets a CTM SIM, the listener, and
 * the activity with an order before init and Pay. It then accepts charge info naming only an egame
 * alias, pays, passes lifecycle calls and destroys the manager, printing each result. Nothing is
 * asserted; the printed lines show what each call gave.
 */
package brasaria.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.telephony.TelephonyManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import brasaria.android.channels.Brasaria_Channels_Manage;
import brasaria.android.pay.Brasaria_CallBackListener;
import brasaria.android.pay.Brasaria_ChargeInfo;
import brasaria.android.pay.Brasaria_Entry_Model;
import brasaria.android.pay.Brasaria_Statics;

/**
 * The game's part, under Robolectric: run with mvn -B test -Dtest=GameExample
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample
{
	@Test
	public void play() throws Exception
	{
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		shadowOf(activity.getSystemService(TelephonyManager.class)).setSimOperator("46003");
		Brasaria_Statics.mCallBackListener = new Brasaria_CallBackListener() {
			public void Brasaria_InitSuccess() { System.out.println("game: init succeeded"); }
			public void Brasaria_InitFail(int code) { System.out.println("game: init failed, " + code); }
			public void Brasaria_PaymentSuccess() { System.out.println("game: payment succeeded"); }
			public void Brasaria_PaymentFail(int code) { System.out.println("game: payment failed, " + code); }
		};
		Brasaria_Entry_Model.mActivity = activity;
		// Price "600" reaches the CTM route as 6 yuan. With EgamePay's default failure answer, the
		// listener prints a payment failure with code 102 while Pay still prints true.
		Brasaria_Entry_Model.getInstance().mChargeInfo = new Brasaria_ChargeInfo("20261215001", "600", "60 coins");

		Brasaria_Channels_Manage manage = Brasaria_Channels_Manage.getInstance();
		manage.init();
		System.out.println("game: SDKVER = " + Brasaria_Statics.SDKVER);
		System.out.println("game: Analysis_ChargrInfo = "
				+ manage.Analysis_ChargrInfo(new JSONObject("{\"egame_prop_alias\":\"coins60\"}")));
		System.out.println("game: Pay = " + manage.Pay());
		manage.onResume();
		manage.onPause();
		System.out.println("game: GetEnableInterface = " + manage.GetEnableInterface());
		manage.Destroyed();
		System.out.println("game: destroyed");
	}
}
