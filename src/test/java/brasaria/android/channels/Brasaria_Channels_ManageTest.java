/*
 * Drives the shared Brasaria_Channels_Manage under Robolectric. Each test sets the SIM operator,
 * calls init, then feeds order JSON or lifecycle calls. It checks which operator SDK logged and
 * what the game's listener recorded in calls. setUp gives every test a fresh activity, a fixed
 * order and a recording listener. It also resets the operator SDKs' static answers to failure,
 * since statics outlive a test.
 */
package brasaria.android.channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.telephony.TelephonyManager;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;

import com.sylazo.crazytaxi.plugin.R;
import com.unicom.dcLoader.Utils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import brasaria.android.pay.Brasaria_CallBackListener;
import brasaria.android.pay.Brasaria_ChargeInfo;
import brasaria.android.pay.Brasaria_Entry_Model;
import brasaria.android.pay.Brasaria_Statics;

@RunWith(RobolectricTestRunner.class)
public class Brasaria_Channels_ManageTest
{
	/**
	 * These are the log tags that reached searches. CTM's lifecycle calls land on EgameAgent,
	 * while its init and pay land on EgamePay.
	 */
	private static final String[] SDKS = {"GameInterface", "EgamePay", "EgameAgent", "Utils"};
	private final List<String> calls = new ArrayList<String>();
	/**
	 * The chosen channel is held statically, so each test runs init through initWithSim before
	 * use. The last test clears that channel by reflection.
	 */
	private final Brasaria_Channels_Manage manage = Brasaria_Channels_Manage.getInstance();
	private Activity activity;

	@Before
	public void setUp()
	{
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		Brasaria_Entry_Model.mActivity = activity;
		Brasaria_Entry_Model.getInstance().mChargeInfo = new Brasaria_ChargeInfo("7001", "1000", "100 coins");
		Brasaria_Statics.mCallBackListener = new Brasaria_CallBackListener() {
			public void Brasaria_InitSuccess() { calls.add("InitSuccess"); }
			public void Brasaria_InitFail(int code) { calls.add("InitFail " + code); }
			public void Brasaria_PaymentSuccess() { calls.add("PaymentSuccess"); }
			public void Brasaria_PaymentFail(int code) { calls.add("PaymentFail " + code); }
		};
		GameInterface.resultCode = 2;
		EgamePay.answer = "payFailed";
		Utils.flag = 2;
	}

	private void initWithSim(String operator)
	{
		// The operator code picks the channel at init: 46000 gives CMCC, 46001 Unicom and 46003
		// CTM.
		shadowOf(activity.getSystemService(TelephonyManager.class)).setSimOperator(operator);
		manage.init();
		// Cleared after init, so the assertions see only the calls that follow.
		calls.clear();
		ShadowLog.clear();
	}

	/** The stand-ins that logged a call containing the text. */
	private List<String> reached(String text)
	{
		List<String> sdks = new ArrayList<String>();
		for (String tag : SDKS) {
			for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
				// Because of contains, reached("") lists every tag that logged at all, which the
				// last test relies on. A tag is listed once however often it logged.
				if (item.msg.contains(text) && !sdks.contains(tag)) {
					sdks.add(tag);
				}
			}
		}
		return sdks;
	}

	private List<String> pay(String json) throws Exception
	{
		calls.clear();
		ShadowLog.clear();
		// Fails at once if the JSON is refused or Pay gives false. The returned list is live and
		// is cleared by the next pay.
		assertTrue(manage.Analysis_ChargrInfo(new JSONObject(json)));
		assertTrue(manage.Pay());
		return calls;
	}

	@Test
	public void eachSimReachesItsOperatorsSdk()
	{
		// Each row holds the SIM code, then the tags reached by init, by onResume and onPause, and
		// by Destroyed. The unknown operator 31026 still gets InitSuccess but reaches no SDK, and
		// only CMCC gets an exitApp.
		String[][] cases = {
				{"46000", "[GameInterface]", "[]", "[GameInterface]"},
				{"46001", "[]", "[Utils]", "[]"},
				{"46003", "[EgamePay]", "[EgameAgent]", "[]"},
				{"31026", "[]", "[]", "[]"}};
		for (String[] c : cases) {
			shadowOf(activity.getSystemService(TelephonyManager.class)).setSimOperator(c[0]);
			ShadowLog.clear();
			calls.clear();
			manage.init();
			assertEquals(c[0], "[InitSuccess]", calls.toString());
			assertEquals("3.1.2.10154.001", Brasaria_Statics.SDKVER);
			assertEquals(c[0], c[1], reached("init").toString());
			manage.onResume();
			manage.onPause();
			assertEquals(c[0], c[2], reached("onResume").toString());
			assertEquals(c[0], c[2], reached("onPause").toString());
			manage.Destroyed();
			assertEquals(c[0], c[3], reached("exitApp").toString());
		}
	}

	@Test
	public void chargeInfoPicksTheLastPresentRoute() throws Exception
	{
		initWithSim("46000");
		// JSON that names no route is refused.
		assertFalse(manage.Analysis_ChargrInfo(new JSONObject("{}")));
		// With every key present, CMCC wins. Only the last three digits of "30000801", 801, reach
		// doBilling, with the order id as cpParam.
		pay("{\"egame_prop_alias\":\"a\",\"vac_custom_code\":\"9001\",\"cmcc_pay_code\":\"30000801\",\"cmcc_order_id\":\"o1\"}");
		assertEquals("[GameInterface]", reached("doBilling true true 801 o1").toString());
		pay("{\"egame_prop_alias\":\"a\",\"vac_custom_code\":\"9001\"}");
		// Without CMCC keys, Unicom beats CTM: "9001" gives paycode 001, type 1, and order "7001"
		// arrives as 007001.
		assertEquals("[Utils]", reached("payOnline 001 1 007001").toString());
		// A CMCC pay code without cmcc_order_id does not select CMCC.
		pay("{\"vac_custom_code\":\"9002\",\"cmcc_pay_code\":\"30000801\"}");
		assertEquals("[Utils]", reached("payOnline 002").toString());
		pay("{\"egame_prop_alias\":\"a\"}");
		assertEquals("[EgamePay]", reached("pay").toString());
	}

	@Test
	public void payReportsTheUnpaidAnswerAsFailure() throws Exception
	{
		initWithSim("46000");
		// Each route's failure answer maps to 102. The route follows the JSON, not the 46000 SIM
		// used at init.
		assertEquals("[PaymentFail 102]", pay("{\"cmcc_pay_code\":\"30000801\",\"cmcc_order_id\":\"o1\"}").toString());
		assertEquals("[PaymentFail 102]", pay("{\"egame_prop_alias\":\"a\"}").toString());
		assertEquals("[PaymentFail 102]", pay("{\"vac_custom_code\":\"9001\"}").toString());
		// The latest toast, from the Unicom failure, is the fail string plus the SDK's description
		// in brackets.
		assertEquals(activity.getString(R.string.brasaria_pay_fail) + "[unpaid]", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void payMapsEachRoutesAnswers() throws Exception
	{
		initWithSim("46000");
		String cmcc = "{\"cmcc_pay_code\":\"30000801\",\"cmcc_order_id\":\"o1\"}";
		// On every route, a paid answer gives PaymentSuccess and a cancelled answer gives
		// PaymentFail 103.
		GameInterface.resultCode = 1;
		assertEquals("[PaymentSuccess]", pay(cmcc).toString());
		GameInterface.resultCode = 3;
		assertEquals("[PaymentFail 103]", pay(cmcc).toString());
		String ctm = "{\"egame_prop_alias\":\"a\"}";
		EgamePay.answer = "paySuccess";
		assertEquals("[PaymentSuccess]", pay(ctm).toString());
		EgamePay.answer = "payCancel";
		assertEquals("[PaymentFail 103]", pay(ctm).toString());
		String cum = "{\"vac_custom_code\":\"9001\"}";
		Utils.flag = 1;
		assertEquals("[PaymentSuccess]", pay(cum).toString());
		Utils.flag = 3;
		assertEquals("[PaymentFail 103]", pay(cum).toString());
		// Neither success nor cancel raises a toast.
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void payRejectsShortCodes() throws Exception
	{
		initWithSim("46000");
		// Codes shorter than three digits are reported as failure -4 rather than trimmed.
		assertEquals("[PaymentFail -4]", pay("{\"vac_custom_code\":\"12\"}").toString());
		assertEquals("[PaymentFail -4]", pay("{\"cmcc_pay_code\":\"12\",\"cmcc_order_id\":\"o1\"}").toString());
	}

	@Test
	public void ctmPayHandsThePriceInYuan() throws Exception
	{
		initWithSim("46003");
		pay("{\"egame_prop_alias\":\"a\"}");
		// Price "1000" arrives as toolsPrice=10, divided by 100. The regex rejects 100 or 10.5 but
		// allows any entry position.
		assertTrue(ShadowLog.getLogsForTag("EgamePay").get(0).msg.matches(".*toolsPrice=10[,}].*"));
	}

	@Test
	public void accountUiAndSpreadCallsReachTheChannel()
	{
		initWithSim("46000");
		assertFalse(manage.Login());
		assertFalse(manage.Exit());
		assertEquals("channel", manage.SwitchAccount());
		assertEquals("{\"usercenter\":false,\"switchaccount\":false,\"logout\":false}", manage.GetEnableInterface());
		assertNull(manage.Channel_Spreads("a"));
		assertNull(manage.Channel_Spreads(new HashMap<String, Object>(), "b"));
		manage.Goto_UserCenter();
		manage.logout();
		manage.ShowFloatFrame();
		manage.CloseFloatFrame();
		manage.SendRoleInfo(1, "s1", "role", "r1");
		manage.Channel_ReplaceOrder();
		manage.onStart();
		manage.onStop();
		manage.onRestart();
		manage.ConfigurationChanged(new Configuration());
		manage.onNewIntent(new Intent());
		manage.onActivityResultBrasariaPay(1, Activity.RESULT_OK, null);
		manage.Action_Pause();
		// None of these calls reaches the listener or logs under "info", the tag the no-channel
		// case logs to.
		assertEquals("[]", calls.toString());
		assertTrue(ShadowLog.getLogsForTag("info").isEmpty());
	}

	@Test
	public void withoutAChannelEveryCallGivesItsNeutralValue() throws Exception
	{
		Field channel = Brasaria_Channels_Manage.class.getDeclaredField("mCharging_Base");
		channel.setAccessible(true);
		// The target is null since the field is static, and clearing it leaves the manager without
		// a channel.
		channel.set(null, null);
		assertFalse(manage.Pay());
		assertFalse(manage.Login());
		assertFalse(manage.Exit());
		assertFalse(manage.Analysis_ChargrInfo(new JSONObject()));
		// With no channel, SwitchAccount gives "brasaria" and GetEnableInterface gives an empty
		// string.
		assertEquals("brasaria", manage.SwitchAccount());
		assertEquals("", manage.GetEnableInterface());
		assertNull(manage.Channel_Spreads("a"));
		assertNull(manage.Channel_Spreads(new HashMap<String, Object>()));
		manage.onResume();
		// There is one "info" entry per manager call above, nine in all, and no SDK tag logged
		// anything.
		assertEquals(9, ShadowLog.getLogsForTag("info").size());
		assertEquals("[]", reached("").toString());
	}
}
