package app.monitor;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public class SignatureHasher {
    static String digestAlgorithm;

    static{
        reload(false);
    }

    public static void reload(boolean extra) {
        if (extra) {
            reload(false);
        }
        digestAlgorithm = TextStats.decodeString("");
    }

    private static String toHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            int value = b & 0xff;
            String hex = Integer.toHexString(value);
            if (hex.length() == 1) {
                builder.append('0');
            }
            builder.append(hex);
        }
        return builder.toString();
    }

    public static List<String> getSigningHashes(Context context, String pkg) {
        List<String> result = new ArrayList<>();
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageInfo(pkg, PackageManager.GET_SIGNING_CERTIFICATES);
            SigningInfo si = info.signingInfo;
            Signature[] signatures;
            if (si.hasMultipleSigners()) {
                signatures = si.getApkContentsSigners();
                for (Signature sig : signatures) {
                    String hash = hashSignature(sig);
                    result.add(hash);
                }
            } else {
                signatures = si.getSigningCertificateHistory();
                for (Signature sig : signatures) {
                    String hash = hashSignature(sig);
                    result.add(hash);
                }
            }
            return result;
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException ignored) {
            return new ArrayList<>();
        }
    }

    public static String hashSignature(Signature sig) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance(digestAlgorithm);
        digest.update(sig.toByteArray());
        byte[] out = digest.digest();
        return toHex(out);
    }
}
