package com.lorrinor.eduol.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lorrinor.eduol.R;
import com.lorrinor.eduol.feature.common.MainActivity;
import com.lorrinor.eduol.ui.bookshop.ShopTestCase;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 我的 → degree, practice, thesis: opens an entry, answers from edited data files, picks files and reads the uploads. */
public abstract class MyServiceTestCase extends ShopTestCase {

    /** The test student 林思远, to whom practice (实践管理) and thesis (论文中心) are open. */
    protected static final String PRAXIS_PHONE = "13800138002";

    /**
     * A fresh folder for each test holds the picked files, so the same file name can be reused in
     * other tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Runs before each test, so screens that read or write external storage find both permissions
     * already granted.
     */
    @Before
    public void storageAllowed() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
    }

    /** Answers the path with its data file, the first text replaced by the second. */
    protected void answer(String path, String from, String to) throws IOException {
        // The file stubs/data/<path>.json is read as UTF-8, and replace swaps every occurrence of
        // from, not only the first. If from is absent, the file is served unchanged.
        server.answer(path, new String(Files.readAllBytes(Paths.get("stubs/data", path + ".json")),
                StandardCharsets.UTF_8).replace(from, to));
    }

    /** Logs the student in and taps the 我的 tab's entry. */
    protected Activity open(String phone, String entry) {
        // Login comes before launch, so the main screen starts with this student's session.
        login(phone);
        Activity main = launch(MainActivity.class);
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tl_main)).getChildAt(0)).getChildAt(4).performClick();
        // Lets the tab switch finish before the entry is tapped.
        settle();
        tap(main, entry);
        // Returns the activity that the entry started, not the main screen.
        return next(main);
    }

    /**
     * Returns the root view of the fragment at index in the vp_message pager. requireView throws
     * if that fragment has not created its view yet.
     */
    protected static View tab(Activity activity, int index) {
        return ((FragmentPagerAdapter) ((ViewPager) activity.findViewById(R.id.vp_message)).getAdapter())
                .getItem(index).requireView();
    }

    protected static String text(View in, int id) {
        return ((TextView) in.findViewById(id)).getText().toString();
    }

    /** The latest toast's text, also of one with its own view (blankj's ToastUtils). */
    protected static String toast() {
        String text = ShadowToast.getTextOfLatestToast();
        // getTextOfLatestToast gives null for a toast built with its own view, so the text is then
        // read from that view's android.R.id.message TextView.
        return text != null ? text : text(ShadowToast.getLatestToast().getView(), android.R.id.message);
    }

    /** The upload's address names the picked file (numbered, "name_N.ext") and serves it whole. */
    protected void assertUploaded(String name, long size, String url) throws Exception {
        // The name is split at its last dot. For report.final.pdf the address must match
        // <base>uploads/report.final_<digits>.pdf. A name without a dot gives -1, and substring
        // throws.
        int dot = name.lastIndexOf('.');
        // Pattern.quote makes the dots and slashes of the base URL and the name match literally;
        // only the _\d+ part is a pattern.
        assertTrue(url, url.matches(Pattern.quote(server.baseUrl()) + "uploads/" + Pattern.quote(name.substring(0, dot))
                + "_\\d+" + Pattern.quote(name.substring(dot))));
        // The downloaded byte count must equal the size the picked file was created with.
        assertEquals(size, download(url).length);
    }

    /** Taps the view that opens the file picker and picks a file of this name and size there. */
    protected void pick(Activity activity, int button, String name, long size) throws IOException {
        pick(activity, button, Uri.fromFile(file(name, size)));
    }

    /** Picks it as a document picker hands it on: content://picked.documents/document/N, named only in DISPLAY_NAME. */
    protected void pickDocument(Activity activity, int button, String name, long size) throws IOException {
        File file = file(name, size);
        // The provider instance registered for picked.documents gets the file, so its query
        // returns the file's name.
        Robolectric.setupContentProvider(PickedDocuments.class, "picked.documents").file = file;
        // The Uri's last segment is the size, so it carries no part of the name. Two picks of the
        // same size share one Uri.
        Uri document = Uri.parse("content://picked.documents/document/" + size);
        // The content for the Uri comes from this supplier on the shadow resolver, not from the
        // provider. Each read opens a new stream on the file.
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(document, () -> {
            try {
                return new FileInputStream(file);
            } catch (FileNotFoundException e) {
                // Turns the checked exception into a test failure, because the supplier cannot
                // throw it.
                throw new AssertionError(e);
            }
        });
        pick(activity, button, document);
    }

    private File file(String name, long size) throws IOException {
        // An existing file of the same name in the folder is reused and resized.
        File file = new File(folder.getRoot(), name);
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            // Grows or shrinks the file to exactly size bytes without writing them; a size of 0
            // leaves it empty.
            out.setLength(size);
        }
        return file;
    }

    private void pick(Activity activity, int button, Uri picked) {
        click(activity, button);
        // If the click started no activity for a result, this is null and the test fails here.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Delivers RESULT_OK with the Uri as data, as a picker would. settle then lets the app
        // handle it.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
        settle();
    }

    /**
     * Answers every query, whatever the Uri or projection, with one row holding only DISPLAY_NAME,
     * the file's name. The other operations change nothing.
     */
    public static class PickedDocuments extends ContentProvider {
        /**
         * Set by pickDocument after setup. A query before it is set throws NullPointerException.
         */
        File file;

        @Override
        public boolean onCreate() {
            // Returning true reports a successful start, so the provider can be registered.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME});
            cursor.addRow(new Object[] {file.getName()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
