/*
 * Loads one payment channel at runtime and routes every SDK and activity-lifecycle call to it.
 * init first reflects on the Info class to read the channel package, class name and version, and
 * sets Brasaria_Statics.SDKVER. It then takes one of three paths: it reports success straight
 * away, or it instantiates the named Brasaria_Base_Charging subclass and calls its Init, or it
 * reports failure through Brasaria_Statics.mCallBackListener. The loaded channel sits in a static
 * field shared by all callers, so init must run before the forwarders do anything; until then, or
 * after a failed load, each forwarder only logs.
 */
package brasaria.android.channels;

import android.content.Intent;
import android.content.res.Configuration;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.json.JSONObject;

import brasaria.android.pay.Brasaria_Statics;
import brasaria.tools.android.logs.Logs;

/**
 * Singleton that loads the channel class named by Brasaria_Channels_Info through reflection and
 * forwards every SDK and lifecycle call to it. Each forwarder below only logs when no channel is
 * loaded, then returns a neutral value: false, "", null or "brasaria".
 */
public class Brasaria_Channels_Manage
{
	private static final String TAG = "Brasaria_Channels_Manage";
	private static Brasaria_Channels_Manage mInstance = null;
	/**
	 * Progress marker read by init's ClassNotFoundException handler: 1 means the Info class itself
	 * was not found, 2 means Info was found and the later forName for the channel class failed.
	 */
	private int step = 0;
	/**
	 * Static, so the channel loaded by init is the one every forwarder uses; null until init loads
	 * one.
	 */
	private static Brasaria_Base_Charging mCharging_Base = null;
	private Brasaria_Channels_Manage()
	{

	}

	/**
	 * Created lazily on the first call and reused afterwards.
	 */
	public static Brasaria_Channels_Manage getInstance()
	{
		if (mInstance == null)
		{
			mInstance = new Brasaria_Channels_Manage();
		}
		return mInstance;
	}
	/**
	 * Clears any channel from an earlier call before loading, so calling init again reloads from
	 * scratch and a failed load leaves mCharging_Base null.
	 */
	public void init() {
		mCharging_Base = null;
		step = 0;
		try {
			Logs.i("info", "init_BaseClass  init+++++++++++++++++++++++++++++");
			// Returns 1 only for the GW package; 0 covers both a loaded channel and missing names,
			// which the branches below tell apart by mCharging_Base.
			int id = init_BaseClass();
			// The GW package needs no channel object: init succeeds without any channel Init, and
			// every forwarder keeps its null-channel behaviour.
			if(id == 1){
				Brasaria_Statics.mCallBackListener.Brasaria_InitSuccess();
			}else if(mCharging_Base != null){
				mCharging_Base.Init();
			}else {
				Brasaria_Statics.mCallBackListener.Brasaria_InitFail(-1);
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			Logs.i("info", "init_BaseClass  ClassNotFoundException, e = "
					+ e);
			// step tells which forName failed: at 1 the Info class is absent, which still counts
			// as success, while at 2 the channel class named by Info could not be found.
			if(step == 1){
				// No channel info class is packaged: fall back to the default SDK version
				Brasaria_Statics.SDKVER = "3.1.2.10050.002";
				Brasaria_Statics.mCallBackListener.Brasaria_InitSuccess();
			}else {
				Brasaria_Statics.mCallBackListener.Brasaria_InitFail(-1);
			}
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			Logs.i("info", "init_BaseClass  IllegalAccessException, e = "
					+ e);
			Brasaria_Statics.mCallBackListener.Brasaria_InitFail(-1);
		} catch (InstantiationException e) {
			e.printStackTrace();
			Logs.i("info", "init_BaseClass  InstantiationException, e = "
					+ e);
			Brasaria_Statics.mCallBackListener.Brasaria_InitFail(-1);
		} 
	}
	/**
	 * Works in three stages: find the Info class, read its three getters, then instantiate
	 * packageName.className. Reflection errors from the getters are only logged, which leaves the
	 * names null so the IsNull check returns 0 with no channel loaded.
	 */
	private int init_BaseClass() throws IllegalAccessException, 
			InstantiationException, ClassNotFoundException {
		String packageName = null;
		String className = null;
		step = 1;
		Class<?> infoClass = Class
				.forName("brasaria.android.channels.Info.Brasaria_Channels_Info");
		step = 2;

		try {
			Method method_package = infoClass.getDeclaredMethod("getPackageName");
			Method method_class = infoClass.getDeclaredMethod("getClassName");
			Method method_ver = infoClass.getDeclaredMethod("getChannelsVer");
			// Each getter is invoked on its own fresh Info instance, so Info needs an accessible
			// no-arg constructor.
			packageName = (String)method_package.invoke(infoClass.newInstance());
			className = (String)method_class.invoke(infoClass.newInstance());
			String ver = (String)method_ver.invoke(infoClass.newInstance());
			// With the Info class shown, getChannelsVer gives "10154.001", so SDKVER becomes
			// "3.1.2.10154.001".
			Brasaria_Statics.SDKVER = "3.1.2." + ver;
			Logs.i("info", "init_BaseClass  channels packageName = " + packageName
					+ " ,className = " + className + " , Brasaria_Statics.SDKVER = "
					+Brasaria_Statics.SDKVER);
			// Returning here skips the IsNull check and the channel instantiation, so for GW
			// mCharging_Base stays null.
			if (packageName != null && "brasaria.android.channels.GW".equals(packageName)) {
				return 1;
			}
		} catch (SecurityException e) {
			e.printStackTrace();
			Logs.i("info", "init_BaseClass  SecurityException e = " + e);
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
			Logs.i("info", "init_BaseClass  NoSuchMethodException e = " + e);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			Logs.i("info", "init_BaseClass  IllegalArgumentException e = " + e);
		} catch (InvocationTargetException e) {
			e.printStackTrace();
			Logs.i("info", "init_BaseClass  InvocationTargetException e = " + e);
		}
		// If Brasaria_Statics.IsNull rejects either name, for example after a
		// NoSuchMethodException above, the method ends with 0 and no channel, which init turns
		// into Brasaria_InitFail(-1).
		if(Brasaria_Statics.IsNull(packageName) || Brasaria_Statics.IsNull(className)){
			return 0;
		}
		// The named class must extend Brasaria_Base_Charging and have an accessible no-arg
		// constructor, or this throws.
		mCharging_Base = (Brasaria_Base_Charging) Class.forName(
				packageName + "." + className).newInstance();
			// Reached only after the channel object was created without an exception.
			step = 3;
		return 0;
	
	}

	/**
	 * Returns the channel's own result; false is also returned when no channel is loaded.
	 */
	public boolean Pay()
	{
		if (mCharging_Base == null) {
			Logs.i("info", "Brasaria_Channels_Manage--->Pay() mCharging_Base is NULL!!!");
			return false;
		}else {
			return mCharging_Base.Pay();
		}
	}

	public boolean Login()
	{
		if (mCharging_Base == null) {
			Logs.i("info", "Brasaria_Channels_Manage--->Login() mCharging_Base is NULL!!!");
			return false;
		}else {
			return mCharging_Base.Login();
		}
	}

	public void Destroyed()
	{
		if (mCharging_Base == null) {
			Logs.i("info", "Brasaria_Channels_Manage--->Destroyed() mCharging_Base is NULL!!!");
		}else {
			mCharging_Base.Destroyed();
		}
	}

	public void ConfigurationChanged(Configuration newConfig)
	{
		if (mCharging_Base == null) {
			Logs.i("info", "Brasaria_Channels_Manage--->ConfigurationChanged(Configuration newConfig) mCharging_Base is NULL!!!");
		}else {
			mCharging_Base.onConfigurationChanged(newConfig);
		}
	}

	public boolean Exit()
	{
		if (mCharging_Base == null) {
			Logs.i("info", "Brasaria_Channels_Manage--->Exit() mCharging_Base is NULL!!!");
			return false;
		}else {
			return mCharging_Base.Exit();
		}
	}

	/**
	 * The result tells the caller who handles the switch. It is "brasaria" when no channel is
	 * loaded and "channel" after delegating.
	 */
	public String SwitchAccount()
	{
		if (mCharging_Base == null) {
			Logs.i("info", "Brasaria_Channels_Manage--->SwitchAccount() mCharging_Base is NULL!!!");
			return "brasaria";
		}else {
			mCharging_Base.SwitchAccount();
			return "channel";
		}
	}

	public void Goto_UserCenter()
	{
		if (mCharging_Base == null) {
			Logs.i("info", "Brasaria_Channels_Manage--->Goto_UserCenter() mCharging_Base is NULL!!!");
		}else {
			mCharging_Base.Goto_UserCenter();
		}
	}

	/**
	 * For the 3C channel, Pay uses the route this call stores, so it has to run before Pay.
	 */
	public boolean Analysis_ChargrInfo(JSONObject data)
	{
		if (mCharging_Base == null) {
			Logs.i("info", "Brasaria_Channels_Manage--->Analysis_ChargrInfo() mCharging_Base is NULL!!!");
			return false;
		}else {
			return mCharging_Base.Analysis_ChargrInfo(data);
		}
	}

	public void logout()
	{
		if (mCharging_Base == null) {
			Logs.i("info", "Brasaria_Channels_Manage--->logout() mCharging_Base is NULL!!!");
		}else {
			mCharging_Base.logout();
		}
	}

	public void onStart()
	{
		if (mCharging_Base == null) {
			Logs.i("info", "Brasaria_Channels_Manage--->onStart() mCharging_Base is NULL!!!");
		}else {
			mCharging_Base.onStart();
		}
	}

	public void onResume()
	{
		if (mCharging_Base == null) {
			Logs.i("info", "Brasaria_Channels_Manage--->onResume() mCharging_Base is NULL!!!");
		}else {
			mCharging_Base.onResume();
		}
	}

	public void onPause()
	{
		if (mCharging_Base == null) {
			Logs.i("info", "Brasaria_Channels_Manage--->onPause() mCharging_Base is NULL!!!");
		}else {
			mCharging_Base.onPause();
		}
	}

	public void onStop()
	{
		if (mCharging_Base == null) {
			Logs.i("info", "Brasaria_Channels_Manage--->onStop() mCharging_Base is NULL!!!");
		}else {
			mCharging_Base.onStop();
		}
	}

	public void onRestart()
	{
		if (mCharging_Base == null) {
			Logs.i("info", "Brasaria_Channels_Manage--->onRestart() mCharging_Base is NULL!!!");
		}else {
			mCharging_Base.onRestart();
		}
	}

	public void onActivityResultBrasariaPay(int requestCode, int resultCode, Intent data)
	{
		if (mCharging_Base == null) {
			Logs.i("info", "Brasaria_Channels_Manage--->onActivityResultBrasariaPay() mCharging_Base is NULL!!!");
		}else {
			mCharging_Base.onActivityResultBrasariaPay(requestCode, resultCode, data);
		}
	}

	public void onNewIntent(Intent intent)
	{
		if (mCharging_Base == null) {
			Logs.i("info", "Brasaria_Channels_Manage--->onNewIntent() mCharging_Base is NULL!!!");
		}else {
			mCharging_Base.onNewIntent(intent);
		}
	}


	/**
	 * Returns an empty string, not null, when no channel is loaded; Channel_Spreads returns null
	 * in the same case.
	 */
	public String GetEnableInterface()
	{
		if (mCharging_Base == null) {
			Logs.i("info", "Brasaria_Channels_Manage--->GetEnableInterface() mCharging_Base is NULL!!!");
			return "";
		}else {
			return mCharging_Base.GetEnableInterface();
		}
	}
	
	public void Action_Pause()
	{	
		if (mCharging_Base == null) {
			Logs.i("info", "Brasaria_Channels_Manage--->Action_Pause() mCharging_Base is NULL!!!");
		}else {
			mCharging_Base.Action_Pause();
		}
	}
	public void ShowFloatFrame()
	{
		if (mCharging_Base == null) {
			Logs.i("info","Brasaria_Channels_Manage--->ShowFloatFrame() mCharging_Base is NULL!!!");
		}else {
			mCharging_Base.ShowFloatFrame();
		}
	}
	
	public void CloseFloatFrame()
	{
		if (mCharging_Base == null) {
			Logs.i("info","Brasaria_Channels_Manage--->CloseFloatFrame() mCharging_Base is NULL!!!");
		}else {
			mCharging_Base.CloseFloatFrame();
		}
	}
	/**
	 * Arguments pass to the channel's sendRoleInfo in the same order.
	 */
	public void SendRoleInfo(int type,String serverid,String rolename,String roleid)
	{
		
		if (mCharging_Base == null) {
			Logs.i("info", "Brasaria_Channels_Manage--->SendRoleInfo() mCharging_Base is NULL!!!");
		}else {
			mCharging_Base.sendRoleInfo(type, serverid, rolename, roleid);
		}
	}
	/**
	 * Varargs overload: a call whose first argument is a HashMap<String, Object> binds to the
	 * other overload instead.
	 */
	public String Channel_Spreads(String... arg)
	{
		if (mCharging_Base == null) {
			Logs.i("info", "Brasaria_Channels_Manage--->Channel_Spreads() mCharging_Base is NULL!!!");
			return null;
		}
		else {
			return mCharging_Base.Channel_Spreads(arg);
		}
	}
	
	/**
	 * The varargs array is handed on as is, so the channel receives the same Object[] the caller
	 * built.
	 */
	public String Channel_Spreads(HashMap<String, Object> value,Object... data)
	{
		if (mCharging_Base == null) {
			Logs.i("info", "Brasaria_Channels_Manage--->Channel_Spreads() mCharging_Base is NULL!!!");
			return null;
		}
		else {
			return mCharging_Base.Channel_Spreads(value,data);
		}
	}
	
	public void Channel_ReplaceOrder()
	{
		if (mCharging_Base == null) {
			Logs.i("info", "Brasaria_Channels_Manage--->Channel_ReplaceOrder() mCharging_Base is NULL!!!");
		}
		else {
			mCharging_Base.Channel_ReplaceOrder();
		}
	}
		
}
