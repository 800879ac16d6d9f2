/*
 * Robolectric tests for two dialog helpers. The first checks that DebouncedClickListener passes
 * the first click and turns quick repeats into rapid-click calls. The others check how
 * FileSizeUtils sums a file or folder and prints it in 1024-based units, and what it does with a
 * missing path. Files are written into a JUnit temporary folder, so every run starts from a known
 * size.
 */
package com.solnelia.lovenote.dialog.helper;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ClickAndSizeRulesTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void debouncedClickPassesFirstAndBlocksRapidRepeats() {
        final int[] counts = new int[2];
        DebouncedClickListener listener = new DebouncedClickListener() {
            @Override
            public void onRapidClick() {
                counts[1]++;
            }

            @Override
            public void onDebouncedClick(View v) {
                counts[0]++;
            }
        };
        View view = new View(RuntimeEnvironment.getApplication());
        // The three clicks come with no pause, so the first goes to onDebouncedClick and the next
        // two go to onRapidClick.
        listener.onClick(view);
        listener.onClick(view);
        listener.onClick(view);
        assertEquals(1, counts[0]);
        assertEquals(2, counts[1]);
    }

    @Test
    public void fileSizesAreFormattedIn1024Units() throws Exception {
        File dir = tmp.newFolder("d");
        write(new File(dir, "a"), 1024);
        write(new File(dir, "b"), 512);
        // A folder's size is the sum of its files: 1024 + 512 = 1536 bytes, and 1536 / 1024 gives
        // 1.50KB.
        assertEquals("1.50KB", FileSizeUtils.getFileSizeText(dir.getPath()));
        // 512 is under 1024, so it stays in bytes, still with two decimals.
        assertEquals("512.00B", FileSizeUtils.getFileSizeText(new File(dir, "b").getPath()));
        assertEquals(1.5, FileSizeUtils.getFileSizeInUnit(dir.getPath(), FileSizeUtils.UNIT_KB), 0.0001);
        // Unit 9 is not one of the known units, so the result is 0.
        assertEquals(0.0, FileSizeUtils.getFileSizeInUnit(dir.getPath(), 9), 0.0);
    }

    @Test
    public void missingFileReadsAsZeroAndIsCreated() {
        File missing = new File(tmp.getRoot(), "none");
        // A missing path reads as 0B with no decimals, and the lookup creates the file as well.
        assertEquals("0B", FileSizeUtils.getFileSizeText(missing.getPath()));
        assertEquals(true, missing.exists());
    }

    /**
     * Fills the file with the given number of zero bytes, so its length is exactly that count.
     */
    private static void write(File file, int bytes) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
    }
}
