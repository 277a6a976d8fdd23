// Stand-in for skin-support (skin.support:skin-support): no skins are loaded here; the app keeps its own look.
package skin.support;

import android.app.Application;

import skin.support.app.SkinLayoutInflater;

import java.util.ArrayList;
import java.util.List;

public class SkinCompatManager {

    private static volatile SkinCompatManager instance;

    private final Application application;
    private final List<SkinLayoutInflater> inflaters = new ArrayList<>();
    private boolean skinStatusBarColorEnable;

    private SkinCompatManager(Application application) {
        this.application = application;
    }

    /** The manager for this application (one per process). */
    public static SkinCompatManager withoutActivity(Application application) {
        if (instance == null) {
            synchronized (SkinCompatManager.class) {
                if (instance == null) {
                    instance = new SkinCompatManager(application);
                }
            }
        }
        return instance;
    }

    public SkinCompatManager addInflater(SkinLayoutInflater inflater) {
        inflaters.add(inflater);
        return this;
    }

    public SkinCompatManager setSkinStatusBarColorEnable(boolean enable) {
        skinStatusBarColorEnable = enable;
        return this;
    }

    /** Loads the last chosen skin; there is none besides the default, so nothing changes. */
    public void loadSkin() {
    }
}
