// A stand-in for the mobile ads SDK's MobileAds, which is not served here.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
	public static void initialize(Context context) {
	}
}
