/*
 * Wraps the platform keyguard service so the lock screen can dismiss and restore the system
 * keyguard and check whether it is secure. Disable and reenable share one static lock, so a
 * reenable undoes the disable made earlier through this class.
 */
package com.belvaria.mxmusicplayer;

import android.app.KeyguardManager;
import android.app.KeyguardManager.KeyguardLock;
import android.content.Context;
import android.os.Build;

public class KeyguardHelper {
	private static KeyguardLock keyguardLock;

	// One lock for both calls: reenable only undoes a disable made through the same lock.
	private static KeyguardLock getKeyguardLock(Context context) {
        if (keyguardLock == null) {
            KeyguardManager km = (KeyguardManager) context.getApplicationContext().getSystemService(Context.KEYGUARD_SERVICE);
            keyguardLock = km.newKeyguardLock("listenit");
        }
        return keyguardLock;
    }
	/**
	 * Returns false below Jelly Bean, where isKeyguardSecure is not available, so older devices
	 * always report an insecure keyguard.
	 */
	public static boolean isSecure(Context context) {
		KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
		boolean result = false;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            result = km.isKeyguardSecure();
        }
		return result;
	}
	
	public static void reenableKeyguard(Context context) {
		// Any exception from the lock or the service is swallowed, so the caller gets no signal
		// that the keyguard state did not change.
		try {
			KeyguardLock kl = getKeyguardLock(context);
			kl.reenableKeyguard();
		} catch (Exception e) {
		}
	}
	@SuppressWarnings("deprecation")
	public static void disableKeyguard(Context context) {
		// As in reenableKeyguard, failures are dropped silently.
		try {
			KeyguardLock kl = getKeyguardLock(context);
			kl.disableKeyguard();
		} catch (Exception e) {
		}
	}
}
