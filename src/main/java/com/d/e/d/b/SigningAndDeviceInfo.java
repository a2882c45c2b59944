package com.d.e.d.b;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import java.math.BigInteger;
import java.util.HashSet;
import java.util.Set;

/**
 * The application's signing certificates and the device strings the integrity check matches.
 */
final class SigningAndDeviceInfo {
    /**
     * The signing certificate after which the property values are checked; its value is not part
     * of this copy of the SDK.
     */
    static BigInteger expectedCertificate;

    private SigningAndDeviceInfo() {
    }

    /**
     * The application's signing certificates, each as an unsigned number; empty when they cannot
     * be read.
     */
    static Set<BigInteger> signingCertificates(Context context,
            CommandRunner.ResultCodeMapper helper) {
        Set<BigInteger> digests = new HashSet<>();
        if (context == null) {
            return digests;
        }
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures != null) {
                for (Signature signature : info.signatures) {
                    digests.add(new BigInteger(1, signature.toByteArray()));
                }
            }
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return digests;
        }
        return digests;
    }

    /**
     * The device's brand.
     */
    static String brand(CommandRunner.ResultCodeMapper helper) {
        return Build.BRAND;
    }

    /**
     * The device's industrial design name.
     */
    static String device(CommandRunner.ResultCodeMapper helper) {
        return Build.DEVICE;
    }
}
