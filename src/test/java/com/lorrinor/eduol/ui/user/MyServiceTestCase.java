package com.lorrinor.eduol.ui.user;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lorrinor.eduol.R;
import com.lorrinor.eduol.feature.common.MainActivity;
import com.lorrinor.eduol.ui.bookshop.ShopTestCase;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 我的 → the student's affairs (degree, practice, thesis): opens an entry, answers, picks files. */
public abstract class MyServiceTestCase extends ShopTestCase {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void uploadsGoToTheStandIn() {
        System.setProperty("eduol.upload.base", server.baseUrl().replaceAll("/$", ""));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Answers the path with its data file, each pair of texts replaced. */
    protected void answer(String path, String... pairs) throws IOException {
        String json = new String(Files.readAllBytes(Paths.get("stubs/data", path + ".json")), UTF_8);
        for (int i = 0; i < pairs.length; i += 2) {
            json = json.replace(pairs[i], pairs[i + 1]);
        }
        server.answer(path, json);
    }

    /** Logs the ZK student in, with practice and thesis open to them, and taps the 我的 tab's entry. */
    protected Activity open(String entry) throws IOException {
        answer("gxplatform/app/user/appCheckCodeNoLogin",
                "\"isPraxisApplyFor\": 0", "\"isPraxisApplyFor\": 1", "\"isThesisApplyFor\": 0", "\"isThesisApplyFor\": 1");
        login();
        Activity main = launch(MainActivity.class);
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tl_main)).getChildAt(0)).getChildAt(4).performClick();
        settle();
        tap(main, entry);
        return next(main);
    }

    /** The view of the tab's page (tabs in vp_message). */
    protected static View tab(Activity activity, int index) {
        return ((FragmentPagerAdapter) ((ViewPager) activity.findViewById(R.id.vp_message)).getAdapter())
                .getItem(index).requireView();
    }

    protected static String text(View in, int id) {
        return ((TextView) in.findViewById(id)).getText().toString();
    }

    /** The latest toast's text, also of one with its own view (as blankj's ToastUtils shows). */
    protected static String toast() {
        String text = ShadowToast.getTextOfLatestToast();
        return text != null ? text : texts(ShadowToast.getLatestToast().getView()).replaceAll("\\|$", "");
    }

    /** A file of this size, as the picker hands it on. */
    protected Uri file(String name, long size) throws IOException {
        File file = new File(folder.getRoot(), name);
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(size);
        }
        return Uri.fromFile(file);
    }

    /** Taps the view that opens the file picker and picks the file there. */
    protected void pick(Activity activity, int button, Uri file) {
        click(activity, button);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(file));
        settle();
    }
}
