// Test-side stand-in for a device that has the Google Play services app and the Play Store
// installed (neither exists under Robolectric). It puts both packages into Robolectric's package
// manager, signed with the Google certificate that play-services-basement 17.0.0 itself checks for
// (read from the library), at the library's own version, so that the real
// GoogleApiAvailability.isGooglePlayServicesAvailable(...) answers SUCCESS (0).
package com.google.playservices;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import com.google.android.gms.common.GooglePlayServicesUtilLight;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class PlayServicesDevice {

    private PlayServicesDevice() {
    }

    /** Installs the Play services app and the Play Store on the Robolectric device. */
    public static void install(Context context) {
        Signature google = new Signature(googleCertificate());
        for (String name : new String[] {GooglePlayServicesUtilLight.GOOGLE_PLAY_SERVICES_PACKAGE,
                GooglePlayServicesUtilLight.GOOGLE_PLAY_STORE_PACKAGE}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.versionCode = GooglePlayServicesUtilLight.GOOGLE_PLAY_SERVICES_VERSION_CODE;
            info.signatures = new Signature[] {google};
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = name;
            info.applicationInfo.enabled = true;
            shadowOf(context.getPackageManager()).installPackage(info);
        }
    }

    /** The first of the release certificates basement's GoogleSignatureVerifier accepts (zzh.zzx). */
    private static byte[] googleCertificate() {
        try {
            Class<?> certificates = Class.forName("com.google.android.gms.common.zzh");
            Field known = certificates.getDeclaredField("zzx");
            known.setAccessible(true);
            Object first = ((Object[]) known.get(null))[0];
            Method bytes = Class.forName("com.google.android.gms.common.zze").getDeclaredMethod("getBytes");
            bytes.setAccessible(true);
            return (byte[]) bytes.invoke(first);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("play-services-basement 17.0.0 expected", e);
        }
    }
}
