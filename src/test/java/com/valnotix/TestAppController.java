package com.valnotix;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;

/**
 * Robolectric's host application (it picks Test + the manifest's application class). An
 * installed app always has a signing certificate, which SplashScreen reads; Robolectric's
 * package has none, so this gives it one before the app starts.
 */
public class TestAppController extends AppController {

    @Override
    public void onCreate() {
        PackageInfo info = shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName());
        info.signatures = new Signature[]{new Signature("3082010a0282010100c0ffee".getBytes())};
        super.onCreate();
    }
}
