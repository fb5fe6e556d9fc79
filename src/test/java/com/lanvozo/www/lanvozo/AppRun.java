package com.lanvozo.www.lanvozo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The host's part of a run on this machine (tools/run-app.sh, not part of `mvn test`): starts the
 * manifest's launcher activity, lets it run against the back end at lanvozo.api.url, then writes
 * target/screen.png and prints the texts on the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {

    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // 300 rounds of 10 ms, about three seconds of real time. Idling the main looper lets
        // back-end answers posted to it be handled.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // every window on the screen (the activity's, then any dialog over it), drawn where it stands
        View decor = activity.getWindow().getDecorView();
        // The picture has the activity's size, so any part of a window outside it is cut off.
        Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screen);
        decor.draw(canvas);
        printTexts(decor);
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        // Every root view, including dialogs and popups, is drawn in the order the window manager
        // lists them.
        for (String name : windows.getViewRootNames()) {
            View root = windows.getRootView(name);
            // The activity's own window is already drawn.
            if (root == decor)
                continue;
            int[] at = new int[2];
            // Each window is drawn at its position on the screen, not at the top-left corner.
            root.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
            printTexts(root);
        }
        // The path is relative to the working directory, and target/ must already exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void printTexts(View view) {
        // A view that is invisible or gone is skipped with all its children.
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                printTexts(((ViewGroup) view).getChildAt(i));
    }
}
