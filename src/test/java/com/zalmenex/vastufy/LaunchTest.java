/*
 * Checks the launch flow through the real manifest and backend. The launcher is SplashActivity,
 * and a first run goes from splash to onboarding. Finishing or skipping onboarding stores
 * getStarted as "Y" and opens DashboardActivity. Push extras on the splash open a web or deep link
 * and finish it. afterSplash is the shared step that runs the splash and returns what it started.
 */
package com.zalmenex.vastufy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.zalmenex.vastufy.activities.DashboardActivity;
import com.zalmenex.vastufy.activities.GetStartActivity;
import com.zalmenex.vastufy.activities.SplashActivity;
import com.zalmenex.vastufy.utils.UtilsKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * setUp calls Backend.start, which resets prefs before each test, so every test starts as a first
 * run.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    /**
     * Three seconds of looper time let the splash's delayed jump fire. Returns null if the splash
     * started nothing.
     */
    private static Intent afterSplash(Intent start) {
        Activity splash = Robolectric.buildActivity(SplashActivity.class, start).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstRunShowsOnboardingAfterSplash() {
        android.app.Application app = ApplicationProvider.getApplicationContext();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Guards the assumption the other tests make, that the launch intent is the splash.
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        Intent next = afterSplash(launch);
        assertEquals(GetStartActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void onboardingPagesWithDotsNextToDoneOpensHome() {
        GetStartActivity start = Robolectric.buildActivity(GetStartActivity.class).setup().get();
        // One second of looper time lets the pager and dots indicator settle before they are
        // counted.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ViewPager pager = start.findViewById(R.id.viewPager);
        // The indicator keeps its dots in its first child, one per page, so 4 pages give 4 dots.
        ViewGroup dots = (ViewGroup) ((ViewGroup) start.findViewById(R.id.spring_dots_indicator)).getChildAt(0);
        TextView next = start.findViewById(R.id.txtNext);
        TextView title = start.findViewById(R.id.txtTitle);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(4, dots.getChildCount());
        assertEquals("Welcome to Vastufy", title.getText().toString());

        // Two taps reach page index 2, where the button still reads Next. The third reaches the
        // last page, index 3, where it reads Done and nothing has been started yet.
        next.performClick();
        next.performClick();
        assertEquals("Next", next.getText().toString());
        next.performClick();
        assertEquals(3, pager.getCurrentItem());
        assertEquals("Follow the remedies", title.getText().toString());
        assertEquals("Done", next.getText().toString());
        assertEquals(null, shadowOf(start).getNextStartedActivity());

        // Only the tap on Done stores the flag and starts home.
        next.performClick();
        assertEquals("Y", UtilsKt.getPrefs().getGetStarted());
        assertEquals(DashboardActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void skipMarksOnboardingSeenAndLaterLaunchesGoHome() {
        GetStartActivity start = Robolectric.buildActivity(GetStartActivity.class).setup().get();
        // Skip works from the first page without paging through.
        start.findViewById(R.id.txtSkip).performClick();
        assertEquals("Y", UtilsKt.getPrefs().getGetStarted());
        assertEquals(DashboardActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());

        android.app.Application app = ApplicationProvider.getApplicationContext();
        // A later launch through the splash reads the stored flag and goes straight to
        // DashboardActivity.
        Intent next = afterSplash(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void pushLinkThroughSplashOpensWebOrDeepLink() {
        android.app.Application app = ApplicationProvider.getApplicationContext();
        Intent web = new Intent(app, SplashActivity.class).putExtra("type", "web").putExtra("content", "http://127.0.0.1/pages/privacy");
        // Only create() runs. The splash must act on its extras during onCreate, before any delay.
        Activity splash = Robolectric.buildActivity(SplashActivity.class, web).create().get();
        Intent opened = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://127.0.0.1/pages/privacy", opened.getDataString());
        assertTrue(splash.isFinishing());

        Intent deep = new Intent(app, SplashActivity.class).putExtra("type", "deep_link").putExtra("content", "vastufy://myplaces");
        splash = Robolectric.buildActivity(SplashActivity.class, deep).create().get();
        opened = shadowOf(splash).getNextStartedActivity();
        assertEquals("vastufy://myplaces", opened.getDataString());
        assertEquals(DashboardActivity.class.getName(),
                app.getPackageManager().resolveActivity(opened, 0).activityInfo.name);
        assertTrue(splash.isFinishing());
    }
}
