/*
 * Builds an RSA private key from a Base64 PKCS#8 string and signs the UTF-8 bytes of the content
 * with SHA1withRSA, returning the signature as Base64.
 */
package com.torsarex.app.paylib.ali;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

public class SignUtils {

	private static final String ALGORITHM = "RSA";
	private static final String SIGN_ALGORITHMS = "SHA1WithRSA";

	/** Signs the order text with the PKCS#8 private key (Base64); null if the key is unusable. */
	public static String sign(String content, String privateKey) {
		try {
			PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT));
			PrivateKey priKey = KeyFactory.getInstance(ALGORITHM).generatePrivate(priPKCS8);
			java.security.Signature signature = java.security.Signature.getInstance(SIGN_ALGORITHMS);
			signature.initSign(priKey);
			signature.update(content.getBytes("UTF-8"));
			// NO_WRAP keeps the Base64 output on one line without newlines.
			return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
		} catch (Exception e) {
			// Any failure ends here and in the null below, including bad Base64, a key that is not
			// RSA PKCS#8, or null content.
			e.printStackTrace();
		}
		return null;
	}
}
