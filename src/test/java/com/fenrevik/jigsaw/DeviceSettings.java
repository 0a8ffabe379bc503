package com.fenrevik.jigsaw;

import android.provider.Settings;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Gives the Robolectric device what every real device has before the Application starts: an Android ID,
 * the VM name by which libraries such as Retrofit tell Android (and call back on its main thread), and a
 * default handler of uncaught exceptions, as Android's runtime installs one: here it prints them (Crashlytics ends
 * the process itself where it finds none). Robolectric hands a bound service no binder, which Firebase Sessions'
 * background client trips on.
 */
public class DeviceSettings implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        System.setProperty("java.vm.name", "Dalvik");
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> error.printStackTrace());
    }
}
