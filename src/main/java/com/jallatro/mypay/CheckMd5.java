/*
 * Hashes the first signing certificate with MD5 and returns it as lowercase hex.
 */
package com.jallatro.mypay;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

public class CheckMd5 {
	/** MD5 (hex) of the app's signing certificate, "" when it has none. */
	public String getSingInfo(String key, Context context) {
		try {
			Signature[] signs = context.getPackageManager().getPackageInfo(context.getPackageName(),
					PackageManager.GET_SIGNATURES).signatures;
			if (signs == null || signs.length == 0) {
				return "";
			}
			StringBuilder sb = new StringBuilder();
			// Only signs[0] is hashed; any other certificates are ignored.
			for (byte b : MessageDigest.getInstance("MD5").digest(signs[0].toByteArray())) {
				// %02x gives two lowercase digits per byte, and a negative byte such as -1 becomes
				// "ff", so the result is always 32 characters.
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (Exception e) {
			return "";
		}
	}
}
