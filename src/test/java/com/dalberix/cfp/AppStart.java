/*
 * Test that follows the app from its launcher screen through up to six screens, using
 * AppTestBase's launch, nextIntent and click to play the host's part. For each screen it waits two
 * seconds of looper time, prints the class and the texts of the shown TextViews, and renders the
 * decor view to a PNG. The walk ends when a screen starts nothing and has no skip view to click.
 */
package com.dalberix.cfp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app the way a device would: the manifest's launcher intent, then each screen the app
 * starts, printing each screen's class and visible texts and writing target/screens/N-Name.png.
 * The host clicks only what the app needs to reach its main screen (the guide's skip).
 * Run: mvn test -Dtest=AppStart
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {

    @Test
    public void run() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = launch(intent);
        // At most six screens are visited, so screens that keep starting one another still let the
        // test end.
        for (int n = 1; screen != null && n <= 6; n++) {
            idle(2000);
            show(n, screen);
            Intent next = nextIntent();
            // The skip view is clicked only when the screen has started nothing by itself, and the
            // started intent is then read again.
            if (next == null && screen.findViewById(id("ll_skip")) != null) {
                click(screen, id("ll_skip"));
                next = nextIntent();
            }
            screen = next == null ? null : launch(next);
        }
    }

    private void show(int n, Activity screen) throws Exception {
        View root = screen.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("[screen " + n + "] " + screen.getClass().getName() + ":" + texts);
        // Width and height are at least 1 because createBitmap rejects zero sizes, as for a window
        // that has not been laid out.
        int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // The file name joins the step number and the screen's simple class name, so the files
        // sort in visiting order.
        try (FileOutputStream out = new FileOutputStream(new File(dir, n + "-" + screen.getClass().getSimpleName() + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private void collect(View v, StringBuilder texts) {
        // isShown also checks ancestors, so a hidden view and everything under it are skipped.
        if (!v.isShown()) {
            return;
        }
        // Texts are appended in tree order, each preceded by " | ".
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            texts.append(" | ").append(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), texts);
            }
        }
    }
}
