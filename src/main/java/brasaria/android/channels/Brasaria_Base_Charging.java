/*
 * Declares the calls every pay channel must implement: init, pay, login, account UI, lifecycle
 * hooks and reading an order's JSON. Optional calls get neutral defaults. Exit gives false and
 * both Channel_Spreads give null. The activity-result, new-intent, pause-action, role-info and
 * replace-order hooks do nothing. A subclass overrides only the optional hooks its SDK needs.
 */
package brasaria.android.channels;

import android.content.Intent;
import android.content.res.Configuration;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * A pay channel that Brasaria_Channels_Manage creates by reflection and forwards every call to.
 * The calls that a channel need not handle have neutral bodies here.
 */
public abstract class Brasaria_Base_Charging
{
	public abstract void Init();

	public abstract boolean Pay();

	public abstract boolean Login();

	public abstract void Destroyed();

	public abstract void SwitchAccount();

	public abstract void Goto_UserCenter();

	public abstract boolean Analysis_ChargrInfo(JSONObject data);

	public abstract void logout();

	public abstract void onStart();

	public abstract void onResume();

	public abstract void onPause();

	public abstract void onStop();

	public abstract void onRestart();

	public abstract void onConfigurationChanged(Configuration newConfig);

	/**
	 * A channel can build this text with Brasaria_Statics.GetEnableInterface, which writes its
	 * three account flags as JSON.
	 */
	public abstract String GetEnableInterface();

	public abstract void ShowFloatFrame();

	public abstract void CloseFloatFrame();

	public boolean Exit()
	{
		return false;
	}

	public void onActivityResultBrasariaPay(int requestCode, int resultCode, Intent data)
	{

	}

	public void onNewIntent(Intent intent)
	{

	}

	public void Action_Pause()
	{

	}

	public void sendRoleInfo(int type, String serverid, String rolename, String roleid)
	{

	}

	public String Channel_Spreads(String... arg)
	{
		return null;
	}

	public String Channel_Spreads(HashMap<String, Object> value, Object... data)
	{
		return null;
	}

	public void Channel_ReplaceOrder()
	{

	}
}
