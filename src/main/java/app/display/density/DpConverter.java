package app.display.density;

import android.content.Context;

public class DpConverter {

	public static int dpToPx(Context context, int dp) {
		// Rounds to nearest pixel: 10dp at scale 2 gives 20px.
		return Math.round(dp * getDensityScale(context));
	}

	private static float getDensityScale(Context context) {
		// Logical density: 2 on an xhdpi screen, whatever its physical dpi.
		return context.getResources().getDisplayMetrics().density;
	}

}
