package app.display.density;

import android.content.Context;

public class DpConverter {

	public static int dpToPx(Context context, int dp) {
		// Rounds to nearest pixel: 10dp at scale 2 gives 20px.
		return Math.round(dp * getDensityScale(context));
	}

	private static float getDensityScale(Context context) {
		// Physical horizontal dpi over 160; xdpi 320 gives scale 2.
		return context.getResources().getDisplayMetrics().xdpi / 160f;
	}

}
