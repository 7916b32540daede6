/*
 * Builds a toast and shows it at once, passing the duration through unchanged.
 */
package brasaria.android.view;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a text as an Android Toast.
 */
public class Brasaria_Toast
{
	public static void makeText(Context context, String text, int duration)
	{
		Toast.makeText(context, text, duration).show();
	}
}
