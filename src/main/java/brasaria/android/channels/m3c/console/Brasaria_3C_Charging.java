/*
 * Payment channel that drives three operator billing SDKs from one Brasaria_Base_Charging
 * subclass. Init starts the SDK for the SIM's operator, which getSimType reports.
 * Analysis_ChargrInfo reads the server charge JSON, stores the pay codes in fields and picks a
 * route in mPayType. Pay later reads those fields and starts the matching SDK payment. Outcomes
 * reach the game through Brasaria_Statics.PaymentSuccess and PaymentFail codes from the SDK
 * callbacks and catch blocks, never through Pay's return value.
 */
package brasaria.android.channels.m3c.console;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;
import cn.egame.terminal.sdk.log.EgameAgent;

import com.unicom.dcLoader.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import brasaria.android.channels.Brasaria_Base_Charging;
import brasaria.android.pay.Brasaria_Entry_Model;
import brasaria.android.pay.Brasaria_GetResId;
import brasaria.android.pay.Brasaria_Statics;
import brasaria.android.view.Brasaria_Toast;
import brasaria.tools.android.logs.Logs;

/**
 * Channel for three SIM operators. Analysis_ChargrInfo picks the pay route and Pay runs it,
 * reporting results only through Brasaria_Statics callbacks.
 */
public class Brasaria_3C_Charging extends Brasaria_Base_Charging {
	// 移动
	private String mBillingIndex = "";
	/**
	 * Order parameter handed to GameInterface.doBilling; Analysis_ChargrInfo sets it together with
	 * mBillingIndex.
	 */
	private String mPayCpParam = "";
	// 联通
	private String mVacCustomCode = "";//cum
	/**
	 * Route chosen by the latest Analysis_ChargrInfo call. It is 0 until a route key is found and
	 * is not reset between calls.
	 */
	private int mPayType = 0;
	private static final int PayType_cum = 2;
	private static final int PayType_ctm = 3;
	private static final int PayType_Jscmcc = 4;


	@Override
	public void Init()
	{

		ApplicationInfo appInfo = null;
		try{
			appInfo = Brasaria_Entry_Model.mActivity.getPackageManager().getApplicationInfo(Brasaria_Entry_Model.mActivity.getPackageName(),  PackageManager.GET_META_DATA);
		}catch(PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}
	// Both branches end in Brasaria_InitSuccess. Which operator SDK is initialised depends only on
	// getSimType, and other SIMs initialise none.
	if(appInfo != null)
		{
		// getSimType queries TelephonyManager again on each call, so every comparison here reads
		// the operator afresh.
		if("CMCC".equals(getSimType())) {
			GameInterface.initializeApp(Brasaria_Entry_Model.mActivity);
			Brasaria_Statics.mCallBackListener.Brasaria_InitSuccess();
		}else if("CTM".equals(getSimType())) {
			EgamePay.init(Brasaria_Entry_Model.mActivity);
			Brasaria_Statics.mCallBackListener.Brasaria_InitSuccess();
		}else {
			Brasaria_Statics.mCallBackListener.Brasaria_InitSuccess();
		}
	} else {
		if("CMCC".equals(getSimType())) {
			GameInterface.initializeApp(Brasaria_Entry_Model.mActivity);
		}else if("CTM".equals(getSimType())) {
			EgamePay.init(Brasaria_Entry_Model.mActivity);
		}
		Brasaria_Statics.mCallBackListener.Brasaria_InitSuccess();
	}
}
	/**
	 * Starts the route stored in mPayType. The route comes from the charge data alone, and the SIM
	 * type is not checked here. Returns true even when the payment fails, because results arrive
	 * through Brasaria_Statics.
	 */
	@Override
	public boolean Pay()
	{

		try {
			switch (mPayType) {
				case PayType_cum:{
				try{
					// The last three characters of the custom code become the pay code, so
					// "ABC0012" gives "012". A code shorter than three characters throws and lands
					// in the PaymentFail(-4) catch.
					String code = mVacCustomCode.substring(mVacCustomCode.length()-3, mVacCustomCode.length());
					// The order id goes out with a "00" prefix, so order 12345 is sent as
					// "0012345".
					Utils.getInstances().payOnline(Brasaria_Entry_Model.mActivity, code,"1",
							("00"+Brasaria_Entry_Model.getInstance().mChargeInfo.getOrderId()),
							new Utils.UnipayPayResultListener() {
								@Override
								public void PayResult(String paycode, int flag1, int flag2, String desc) {
									Logs.i("info", "paycode == "+paycode+", flag1 == "+flag1+", flag2 == "+flag2+", desc == "+desc);
									// flag1 1 is success and 3 maps to code 103. Any other value
									// shows a toast with the SDK's description and maps to 102.
									switch (flag1) {
										case 1:
											Brasaria_Statics.PaymentSuccess();
											break;
										case 3:
											Brasaria_Statics.PaymentFail(103);
											break;
										default:
											Brasaria_Toast.makeText(Brasaria_Entry_Model.mActivity, Brasaria_GetResId.GetString(Brasaria_Entry_Model.mActivity, "brasaria_pay_fail")+"["+desc+"]", Toast.LENGTH_SHORT);
											Brasaria_Statics.PaymentFail(102);
											break;
									}
								}
							});


				}catch (Exception e){
					Brasaria_Statics.PaymentFail(-4);
				}
					break;
				}
				case PayType_ctm:{
					HashMap<String, String> payParams = new HashMap<String, String>();
					// CombinePrice is parsed as a float, truncated to int, then integer-divided by
					// 100: "650" gives 650 / 100 = 6, sent as "6". A non-numeric price throws
					// NumberFormatException into the outer catch.
					String Price = String.valueOf((int)(Float.parseFloat(Brasaria_Entry_Model.getInstance().mChargeInfo.getCombinePrice())) / 100);
					String payDescription = Brasaria_Entry_Model.getInstance().mChargeInfo.getPropDes();
					String paySerialNo = Brasaria_Entry_Model.getInstance().mChargeInfo.getOrderId();
					payParams.put("toolsPrice",Price);
					payParams.put("toolsDesc", payDescription);
					payParams.put("cpParams", paySerialNo);
					payParams.put("priority", "other");
					EgamePay.pay(Brasaria_Entry_Model.mActivity, payParams,
							new EgamePayListener() {
								@Override
								public void paySuccess(Map<String, String> params) {
									Brasaria_Statics.PaymentSuccess();
								}

								// Failure maps to 102 and cancel to 103, the same codes the other
								// two routes use.
								@Override
								public void payFailed(Map<String, String> params, int errorInt) {
									Logs.i("info","3C, Pay egame result, errorInt == "+errorInt);
									Brasaria_Statics.PaymentFail(102);
								}

								@Override
								public void payCancel(Map<String, String> params) {
									Brasaria_Statics.PaymentFail(103);
								}
							});
					break;
				}
				case PayType_Jscmcc:{
					Logs.i("info", "test billingIndex= "+mBillingIndex);
					// Guards the substring below: a missing code, or one shorter than three
					// characters, fails at once with -4 instead of throwing.
					if(mBillingIndex != null && mBillingIndex.length() >= 3){
						String subCode = mBillingIndex.substring(mBillingIndex.length()-3, mBillingIndex.length());
						Logs.i("info", "test doBilling subCode= "+subCode+" mPayCpParam ="+mPayCpParam);
						GameInterface.doBilling(Brasaria_Entry_Model.mActivity, true, true, subCode, mPayCpParam,
								new GameInterface.IPayCallback() {
									@Override
									public void onResult(int resultCode, String billingIndex, Object obj) {
										// resultCode 1 succeeds, 3 maps to 103, and 2 or any other
										// value maps to 102.
										switch (resultCode) {
											case 1:
												Brasaria_Statics.PaymentSuccess();
												break;
											case 2:
												Brasaria_Statics.PaymentFail(102);
												break;
											case 3:
												Brasaria_Statics.PaymentFail(103);
												break;
											default:
												Brasaria_Statics.PaymentFail(102);
												break;
										}
									}
								});
					}else{
						Logs.i("info", "test paycode= error");
						Brasaria_Statics.PaymentFail(-4);
					}
					break;
				}
				// Reached while mPayType is still 0: no SDK is called and no result callback
				// fires, yet true is returned.
				default:
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logs.e("info", "3C Pay is error, e == "+e);
			Brasaria_Statics.PaymentFail(102);
			Brasaria_Toast.makeText(Brasaria_Entry_Model.mActivity, Brasaria_GetResId.GetString(Brasaria_Entry_Model.mActivity,"brasaria_pay_fail"), Toast.LENGTH_SHORT);
		}
		return true;
	}

	@Override
	public boolean Login() {
		return false;
	}

	/**
	 * Only the CMCC SDK is shut down, matching Init, which initialises it only for CMCC SIMs.
	 */
	@Override
	public void Destroyed() {
		if("CMCC".equals(getSimType())){
			GameInterface.exitApp();
		}
	}

	@Override
	public void SwitchAccount() {

	}

	@Override
	public void Goto_UserCenter() {
	}

	/**
	 * The three blocks run in order, and each successful read overwrites mPayType. So cmcc keys
	 * beat vac_custom_code, which beats egame_prop_alias: JSON holding both egame_prop_alias and
	 * vac_custom_code ends with PayType_cum. isok is true if any block succeeded.
	 */
	@Override
	public boolean Analysis_ChargrInfo(JSONObject data) {
		boolean isok = false;
		Logs.i("info", "online analysis");
		try {
			// The alias is only logged; its presence alone selects the ctm route.
			String	mEgame_Prop_Alias = data.getString("egame_prop_alias").trim();
			Logs.i("info", "mEgame_Prop_Alias == " + mEgame_Prop_Alias);
			isok = true;
			mPayType = PayType_ctm;
		} catch (Exception e) {
			e.printStackTrace();
			Logs.e("info", "Analysis_ChargrInfo is error, ctm e = "+e);
		}
		try {
			mVacCustomCode = data.getString("vac_custom_code").trim();
			isok = true;
			mPayType = PayType_cum;
		} catch (Exception e) {
			e.printStackTrace();
			Logs.e("info", "Analysis_ChargrInfo is error, cum e = "+e);

		}
		try {
			mBillingIndex = data.getString("cmcc_pay_code").trim();
			// If cmcc_pay_code exists but cmcc_order_id is missing, mBillingIndex is already
			// overwritten while mPayType keeps the earlier block's choice.
			mPayCpParam = data.getString("cmcc_order_id").trim();
			isok = true;
			mPayType = PayType_Jscmcc;
		} catch (Exception e) {
			e.printStackTrace();
			Logs.e("info", "Analysis_ChargrInfo is error, cmcc e = "+e);
		}
		Logs.i("info", "3C, mPayType == "+mPayType);
		return isok;
	}

	@Override
	public void logout() {

	}

	@Override
	public void onStart() {

	}

	@Override
	public void onResume() {
		// Only the CTM and CUM SDKs get resume and pause calls; for CMCC or an unrecognised SIM
		// nothing is forwarded.
		if("CTM".equals(getSimType())){
			EgameAgent.onResume(Brasaria_Entry_Model.mActivity);
		}else if("CUM".equals(getSimType())){
			Utils.getInstances().onResume(Brasaria_Entry_Model.mActivity);
		}
	}

	@Override
	public void onPause() {
		if("CTM".equals(getSimType())){
			EgameAgent.onPause(Brasaria_Entry_Model.mActivity);
		}else if("CUM".equals(getSimType())){
			Utils.getInstances().onPause(Brasaria_Entry_Model.mActivity);
		}
	}

	@Override
	public void onStop() {
	}

	@Override
	public void onRestart() {

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {

	}

	@Override
	public String GetEnableInterface() {
		return Brasaria_Statics.GetEnableInterface(false, false, false);
	}

	@Override
	public void ShowFloatFrame() {
	}

	@Override
	public void CloseFloatFrame() {
	}

	/**
	 * Maps the getSimOperator code to "CMCC", "CUM" or "CTM". An unlisted code or any exception
	 * gives "", which matches none of the operator branches in the callers.
	 */
	private String getSimType() {
		String simtype = "";
		try {
			TelephonyManager mTelephonyManager = (TelephonyManager) Brasaria_Entry_Model.mActivity
					.getSystemService(Context.TELEPHONY_SERVICE);
			String SimOperator = mTelephonyManager.getSimOperator();

			if(SimOperator.equals("46000") || SimOperator.equals("46002") || SimOperator.equals("46007"))
				simtype = "CMCC";// china mobile communications corporation
			else if(SimOperator.equals("46001") || SimOperator.equals("46006"))
				simtype = "CUM";// china united mobile communications corporation
			else if(SimOperator.equals("46003") || SimOperator.equals("46005") || SimOperator.equals("46011"))
				simtype = "CTM";// china telecom mobile communications corporation
		} catch (Exception e) {
		}
		return simtype;
	}

}
