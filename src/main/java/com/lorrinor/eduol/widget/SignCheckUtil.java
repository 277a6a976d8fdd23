/*
 * Hashes the signing certificate of the running package with SHA1 and compares the hex text with
 * the expected value. Android P and later read the certificate from signingInfo, and older
 * versions read it from the package signatures. Only the first signer is hashed.
 * showCheckErrorTips is a separate call that shows a dialog the user cannot dismiss except by its
 * button.
 */
package com.lorrinor.eduol.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import java.security.MessageDigest;

/**
 * Checks that the installed APK is signed with the expected certificate: the SHA1 of its signing
 * certificate, written as colon-separated hex ("B6:84:..."), must equal the given one.
 */
public class SignCheckUtil {
    private final Context context;
    private final String expectedSha1;

    public SignCheckUtil(Context context, String expectedSha1) {
        this.context = context;
        this.expectedSha1 = expectedSha1;
    }

    /** true when the signing certificate's SHA1 matches (case is ignored). */
    public boolean check() {
        String actual = getCertificateSha1();
        // A null on either side gives false. The expected value is trimmed, and case does not
        // matter.
        return actual != null && expectedSha1 != null && actual.equalsIgnoreCase(expectedSha1.trim());
    }

    /** Tells the user the app was altered; the button closes the screen. */
    public void showCheckErrorTips() {
        new AlertDialog.Builder(context)
                .setTitle("警告")
                .setMessage("请前往官方渠道下载正版 app")
                .setCancelable(false)
                .setPositiveButton("退出", (dialog, which) -> {
                    // The screen is closed only when the context is an Activity. Otherwise the
                    // dialog just closes.
                    dialog.dismiss();
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                })
                .show();
    }

    @SuppressWarnings("deprecation")
    private String getCertificateSha1() {
        try {
            PackageManager pm = context.getPackageManager();
            Signature[] signatures;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                PackageInfo info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES);
                signatures = info.signingInfo == null ? null : info.signingInfo.getApkContentsSigners();
            } else {
                PackageInfo info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
                signatures = info.signatures;
            }
            // No signers means there is nothing to compare, so check returns false.
            if (signatures == null || signatures.length == 0) {
                return null;
            }
            byte[] digest = MessageDigest.getInstance("SHA1").digest(signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < digest.length; i++) {
                if (i > 0) {
                    sb.append(':');
                }
                // The & 0xFF keeps negative bytes from sign-extending, so -1 prints as "FF". Bytes
                // 0x0A and 0xFF become "0A:FF", and a 20-byte SHA1 gives 59 characters.
                sb.append(String.format("%02X", digest[i] & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as a missing package or algorithm, makes check return false.
            return null;
        }
    }
}
