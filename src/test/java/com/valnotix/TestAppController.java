package com.valnotix;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Robolectric's host application (it picks Test + the manifest's application class). An
 * installed app always has a signing certificate, which SplashScreen reads; Robolectric's
 * package has none, so this gives it one before the app starts. Each test is a new app start,
 * but static state outlives it in the shared JVM: ButterKnife's click debouncer is reset here, as a
 * new process would have it.
 */
public class TestAppController extends AppController {

    @Override
    public void onCreate() {
        PackageInfo info = shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName());
        info.signatures = new Signature[]{new Signature("3082010a0282010100c0ffee".getBytes())};
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
