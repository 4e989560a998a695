/*
 * Reads the layout files straight from disk, turns each file name into its generated R.layout
 * field by reflection, and inflates it into a new FrameLayout built on the themed context, failing
 * with the layout's name when inflation throws or attaches no child.
 */
package com.telvomex.garage.touch;

import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.telvomex.garage.nian.R;

import java.io.File;

import org.junit.Test;

/** Every layout of the app's res/ inflates with the app's theme. */
public class LayoutsTest extends AppTestBase {
    @Test
    public void everyLayoutInflatesWithTheAppTheme() throws Exception {
        ContextThemeWrapper themed = new ContextThemeWrapper(app(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(themed);
        File[] layouts = new File("src/main/res/layout").listFiles();
        assertTrue(layouts.length > 0);
        for (File layout : layouts) {
            String name = layout.getName().replace(".xml", "");
            // A name such as activity_main comes from activity_main.xml; a file with no matching
            // field makes getField throw, and that is not caught below.
            int id = R.layout.class.getField(name).getInt(null);
            FrameLayout parent = new FrameLayout(themed);
            try {
                inflater.inflate(id, parent, true);
                assertTrue(name, parent.getChildCount() > 0);
            } catch (RuntimeException e) {
                throw new AssertionError("layout " + name + " does not inflate", e);
            }
        }
    }
}
