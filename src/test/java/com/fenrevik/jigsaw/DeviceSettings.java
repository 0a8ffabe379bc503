package com.fenrevik.jigsaw;

import android.provider.Settings;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Gives the Robolectric device what every real device has before the Application starts: an Android ID,
 * and the VM name by which libraries such as Retrofit tell Android (and call back on its main thread).
 */
public class DeviceSettings implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        System.setProperty("java.vm.name", "Dalvik");
    }
}
