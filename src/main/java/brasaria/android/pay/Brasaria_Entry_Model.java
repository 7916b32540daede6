/*
 * One lazily created instance carries the current order, while the activity is static. The game
 * sets both before init and Pay, as the tests and the example do.
 */
package brasaria.android.pay;

import android.app.Activity;

/**
 * Holds the game's activity, set by the game, and the order that Pay reads.
 */
public class Brasaria_Entry_Model
{
	public static Activity mActivity = null;
	private static Brasaria_Entry_Model mEntry_Model = null;
	public Brasaria_ChargeInfo mChargeInfo = null;

	private Brasaria_Entry_Model()
	{

	}

	public static Brasaria_Entry_Model getInstance()
	{
		if (mEntry_Model == null)
		{
			mEntry_Model = new Brasaria_Entry_Model();
		}
		return mEntry_Model;
	}
}
