package com.lorrinor.eduol.scratch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrinor.eduol.AppTestCase;
import com.lorrinor.eduol.R;
import com.lorrinor.eduol.feature.user.SelectCourseActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Scratch4Test extends AppTestCase {

    public static void dump(Activity screen, String name) throws Exception {
        View root = screen.getWindow().getDecorView();
        System.out.println("SCRATCH Screen: " + screen.getClass().getName());
        print(root, "");
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        String id = "";
        try { id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : ""; } catch (Exception e) { }
        String t = view instanceof TextView ? " '" + ((TextView) view).getText() + "'" : "";
        System.out.println("SCRATCH " + indent + view.getClass().getSimpleName() + " " + id + t + " " + view.getWidth() + "x" + view.getHeight());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent + " ");
        }
    }

    @Test
    public void main() throws Exception {
        SelectCourseActivity select = launch(SelectCourseActivity.class);
        dump(select, "s-select");
        RecyclerView majors = select.findViewById(R.id.content_recycler_view);
        majors.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> shadowOf(select).peekNextStartedActivity() != null);
        Activity main = next(select);
        settle();
        dump(main, "s-main");
    }
}
