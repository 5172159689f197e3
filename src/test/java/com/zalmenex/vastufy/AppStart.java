/*
 * Drives the app screen by screen. start() builds the activity the current intent names and pumps
 * the main looper while answers arrive. It renders the decor view, plus any dialog still showing,
 * through show, and takes the intent that activity started as the next screen. The walk stops when
 * nothing is started, when an intent has no component, or after MAX_SCREENS screens. show,
 * skipLayoutAnimations and printTexts each walk the view tree recursively.
 */
package com.zalmenex.vastufy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.zalmenex.vastufy.activities.GetStartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The start command of the README (not a test of the suite): starts the backend replacement of
 * stubs/, runs the app under Robolectric from the launcher activity its manifest names, lets
 * each screen's delays pass, follows every screen the app opens (tapping Next through the
 * onboarding pages), writes a PNG of each under target/start/ and prints the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-mdpi")
public class AppStart {

    /**
     * Caps the walk, so a cycle of screens that open one another cannot run forever.
     */
    private static final int MAX_SCREENS = 8;

    @Test
    public void start() throws Exception {
        Backend.start();
        android.app.Application app = ApplicationProvider.getApplicationContext();
        // The first screen is whichever activity the merged manifest marks as launcher.
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        File dir = new File("target/start");
        dir.mkdirs();
        for (int screen = 1; next != null && screen <= MAX_SCREENS; screen++) {
            // Intents without a component are cut off at the end of each round, so every intent
            // reaching this point names a class.
            Class<? extends Activity> type =
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() runs create, start, resume and visible, so the decor view is attached and
            // measured before it is drawn.
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            for (int i = 0; i < 75; i++) { // answers of the backend arrive on other threads
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            // After the 75 x 20 ms = 1.5 s of real time above, 3 s of looper time let posted
            // delays, such as a splash timer, fire.
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            // Screen 3 showing SplashActivity is saved as 03-SplashActivity. The number keeps the
            // files in visiting order.
            String name = String.format("%02d-%s", screen, type.getSimpleName());
            System.out.println("== screen " + name);
            show(activity.getWindow().getDecorView(), new File(dir, name + ".png"));
            // Only a dialog that is still showing is captured as a sheet.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("== sheet over " + name);
                show(dialog.getWindow().getDecorView(), new File(dir, name + "-sheet.png"));
            }
            // On the onboarding pages the user taps Next through to Done, which goes on to home.
            for (int page = 0; activity instanceof GetStartActivity && page < 4
                    && shadowOf(activity).peekNextStartedActivity() == null; page++) {
                activity.findViewById(R.id.txtNext).performClick();
            }
            // Takes and consumes the intent this screen started. The peek in the loop above left
            // it in place.
            next = shadowOf(activity).getNextStartedActivity();
            // An implicit intent has no component. It is treated as leaving the app and ends the
            // walk.
            if (next != null && next.getComponent() == null) {
                System.out.println("== leaves the app: " + next);
                next = null;
            }
        }
    }

    private static void show(View root, File png) throws Exception {
        // A root that was never laid out has zero size and cannot back a bitmap. In that case only
        // its texts are printed.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            skipLayoutAnimations(root);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   png: " + png);
        }
        printTexts(root);
    }

    /** A draw by hand never moves a layout animation past its first frame: lists are drawn as they end. */
    private static void skipLayoutAnimations(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            group.setLayoutAnimation(null);
            for (int i = 0; i < group.getChildCount(); i++) skipLayoutAnimations(group.getChildAt(i));
        }
    }

    private static void printTexts(View view) {
        // isShown is false when the view or any ancestor is hidden. The walk therefore prunes
        // whole hidden subtrees and prints only visible text.
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) System.out.println("   text: " + text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
