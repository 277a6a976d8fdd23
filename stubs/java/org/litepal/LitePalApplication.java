// Stand-in for LitePal 3.x (org.litepal:core): the Application base class that keeps the context LitePal uses.
package org.litepal;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the attached application as LitePal's context. Set in attachBaseContext (not in the
 * constructor), so an Application object made with "new" and never attached cannot replace it.
 */
public class LitePalApplication extends Application {

    static volatile Context sContext;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        sContext = this;
    }
}
