package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * The start command: Robolectric as the app's host. Runs the backend stand-in, launches the
 * manifest's launcher activity (the framework creates the application first), starts each activity
 * the app asks for, and for every screen prints its visible texts and saves a screenshot under
 * target/screens/. It stops when the app starts no further screen by itself.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    @Test
    public void run() throws Exception {
        BackendServer backend = BackendServer.start();
        // This sets JVM-wide proxy and trust-store properties, so it must run before the app is
        // launched and makes its first request.
        backend.useAsProxy();
        // If the manifest has no launcher activity this is null and no screen is shown.
        Intent next = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The loop ends when settle returns null, meaning eight seconds passed without the app
        // starting another activity.
        for (int screen = 1; next != null; screen++) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            next = settle();
            show(screen, activity);
        }
        backend.stop();
    }

    /** Lets the app work until it starts another screen or stays idle for a few seconds. */
    private static Intent settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < end) {
            // Runs the queued main-looper tasks. Work posted from other threads is picked up on a
            // later pass, after the 20 ms sleep.
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null && started.getComponent() != null) {
                // Runs the tasks the new start left queued, so the current screen is captured
                // after them.
                shadowOf(Looper.getMainLooper()).idle();
                return started;
            }
            Thread.sleep(20);
        }
        return null;
    }

    private static void show(int screen, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        String name = activity.getClass().getSimpleName();
        System.out.println("== screen " + screen + ": " + name);
        for (String text : texts)
            System.out.println("   " + text);
        // Both sides are at least 1 because createBitmap throws on a zero size, which a view
        // without layout reports.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File png = new File(dir, screen + "-" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot: " + png.getPath());
    }

    private static void collectTexts(View view, List<String> texts) {
        // isShown is false if this view or any ancestor is not visible, so hidden subtrees are
        // skipped whole.
        if (!view.isShown())
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
    }
}
