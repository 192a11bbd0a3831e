/*
 * Reads the app's signing certificate from the PackageManager and hashes its first signature. One
 * method gives a lowercase MD5 hex string through md5Hex and bytesToHex, and the other gives an
 * uppercase colon-separated SHA-1 fingerprint.
 */
package util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class SignatureUtils {

    public static String getAppSignatureMd5(Context context) {
        try {
            // Looks up a fixed package name instead of context.getPackageName().
            PackageInfo pi = context.getPackageManager().getPackageInfo("com.trust.link.wifi", PackageManager.GET_SIGNATURES);
            Signature[] signatures = pi.signatures;

            // Only the first signature is hashed; with none present, an empty string is returned.
            if ((signatures != null) && (signatures.length > 0)) {
                return md5Hex(signatures[0].toByteArray());
            }

            return "";
        } catch (Exception e) {
            // Any failure in the lookup or hashing also yields an empty string.
            return "";

        }

    }


    /**
     * 获取签名的SHA1 指纹
     */
    public static String getSignatureSha1(Context context) {

        try {
            PackageManager pm = context.getPackageManager();
            String packageName = context.getPackageName();
            int flags = PackageManager.GET_SIGNATURES;
            PackageInfo packageInfo = pm.getPackageInfo(packageName, flags);

            Signature[] signatures = packageInfo.signatures;
            byte[] cert = signatures[0].toByteArray();

            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(cert);
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < publicKey.length; i++) {
                // Masking with 0xFF turns a negative byte into 0–255. A single hex digit gets a
                // leading zero, so bytes 0x0A,0xFF become "0A:FF:" before the trim.
                String appendString = Integer.toHexString(0xFF & publicKey[i])
                        .toUpperCase(Locale.US);
                if (appendString.length() == 1)
                    hexString.append("0");
                hexString.append(appendString);
                hexString.append(":");
            }
            String result = hexString.toString();
            // Drops the trailing colon. A 20-byte SHA-1 gives 59 characters.
            return result.substring(0, result.length() - 1);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only after a package or algorithm lookup failure, so callers get null rather
        // than an empty string.
        return null;
    }

    private static String md5Hex(byte[] bytes)
            throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest
                .getInstance("MD5");
        digest.update(bytes);
        return bytesToHex(digest.digest());
    }

    private static String bytesToHex(byte[] bytes) {
        if (bytes == null)
            return null;
        StringBuilder hex = new StringBuilder(
                bytes.length * 2);
        int i = 0;
        while (i < bytes.length) {
            // Base-16 of the masked byte, padded to two characters. For example, 0x0A gives "a",
            // which becomes "0a"; a 16-byte MD5 gives 32 characters.
            String str = Integer.toString(bytes[i] & 0xFF, 16);
            if (str.length() == 1)
                str = '0' + str;
            hex.append(str);
            i += 1;
        }
        return hex.toString();
    }

}
