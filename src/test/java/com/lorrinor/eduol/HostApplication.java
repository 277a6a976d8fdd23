package com.lorrinor.eduol;

import com.lorrinor.eduol.base.BaseApplication;

/**
 * The app under Robolectric. Robolectric ends every test with Application.onTerminate(), which a
 * device never calls; BaseApplication's ends the process (System.exit), so the JVM running the
 * tests would end with it.
 */
public class HostApplication extends BaseApplication {

    @Override
    public void onTerminate() {
    }
}
