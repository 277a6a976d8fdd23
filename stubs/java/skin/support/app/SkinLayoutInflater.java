// Stand-in for skin-support (skin.support:skin-support): creates skinnable views during inflation.
package skin.support.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public interface SkinLayoutInflater {
    /** Returns null to let normal inflation create the view. */
    View createView(Context context, String name, AttributeSet attrs);
}
