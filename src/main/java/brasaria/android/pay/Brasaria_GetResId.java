/*
 * Resolves a string resource by its name in the context's own package.
 */
package brasaria.android.pay;

import android.content.Context;

/**
 * Finds the app's resources by name in the context's package.
 */
public class Brasaria_GetResId
{
	public static String GetString(Context context, String name)
	{
		int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
		// getIdentifier gives 0 for an unknown name, and getString then throws
		// Resources.NotFoundException.
		return context.getString(id);
	}
}
