package com.selvedor.banfield;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.selvedor.banfield.activities.MainActivity;
import com.selvedor.banfield.activities.SplashScreenActivity;
import com.veldanor.service.main.UserLogin;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.bumptech.glide.manager.RequestManagerRetriever;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import backend.BackendServer;

/**
 * Runs the app as Android runs it (Robolectric, the manifest's application) against the backend
 * stand-in, which serves every host the app names through this JVM's proxy settings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public abstract class AppTestBase {

    // Static, so one server serves every test class in the JVM; it is started once and never
    // stopped.
    protected static BackendServer backend;
    private static final List<ActivityController<?>> launched = new ArrayList<>();
    // Servers made by other(); each is stopped when the test that made it ends.
    private static final List<BackendServer> others = new ArrayList<>();

    @BeforeClass
    public static void startBackend() throws Exception {
        // @BeforeClass runs for every subclass; the null check makes later classes reuse the
        // running server.
        if (backend == null) {
            backend = BackendServer.start();
            backend.useAsProxy();
        }
    }

    /** A second stand-in, this JVM's proxy until the test ends (then {@code backend} is again). */
    protected static BackendServer other(BackendServer server) {
        // From here on, the app's requests go to this server.
        server.useAsProxy();
        others.add(server);
        return server;
    }

    @After
    public void sharedBackendAgain() {
        // The proxy is switched back before the others stop, so later requests never go to a
        // stopped server.
        backend.useAsProxy();
        for (BackendServer other : others)
            other.stop();
        others.clear();
    }

    /** A second stand-in (see {@link #other}) on a copy of the sample data with values changed in one file (from, to, ...). */
    protected static BackendServer backendWith(String file, String... fromTo) throws Exception {
        // A new temporary directory on every call.
        Path data = Files.createTempDirectory("data");
        Path source = Paths.get("stubs/backend/data");
        try (Stream<Path> files = Files.walk(source)) {
            // Files.walk visits a directory before its contents, and copying a directory creates
            // it empty, so each folder exists before its files land. REPLACE_EXISTING is needed
            // because the root itself maps onto the already created data directory.
            for (Path each : (Iterable<Path>) files::iterator) {
                Files.copy(each, data.resolve(source.relativize(each).toString()), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        Path changed = data.resolve(file);
        String text = new String(Files.readAllBytes(changed), StandardCharsets.UTF_8);
        // Arguments come in (from, to) pairs; an odd count throws ArrayIndexOutOfBoundsException
        // at the last one.
        for (int i = 0; i < fromTo.length; i += 2) {
            // Each "from" must occur, so a changed sample file fails here instead of silently
            // leaving its value. replace swaps every occurrence.
            assertTrue(text.contains(fromTo[i]));
            text = text.replace(fromTo[i], fromTo[i + 1]);
        }
        Files.write(changed, text.getBytes(StandardCharsets.UTF_8));
        // Set only while start() runs and cleared in finally, so later starts use the default
        // data.
        System.setProperty("backend.data", data.toString());
        try {
            return other(BackendServer.start());
        } finally {
            System.clearProperty("backend.data");
        }
    }

    /** Glide and its application-wide request manager are JVM singletons tied to an earlier test's looper. */
    @Before
    public void freshGlide() throws Exception {
        // Reflection on Glide's private members: these names must exist in the Glide on the test
        // classpath, or every test fails here.
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
        Field manager = RequestManagerRetriever.class.getDeclaredField("applicationManager");
        manager.setAccessible(true);
        manager.set(RequestManagerRetriever.get(), null);
        Field diskCache = DiskLruCacheWrapper.class.getDeclaredField("wrapper");
        diskCache.setAccessible(true);
        // A static field, hence the null target.
        diskCache.set(null, null);
    }

    /** Ends the activities a test launched, as Android ends them, so their timers stop with the test. */
    @After
    public void closeActivities() {
        // Newest first, the way Android unwinds a back stack.
        for (int i = launched.size() - 1; i >= 0; i--) {
            try {
                launched.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished by the app
            }
        }
        launched.clear();
    }

    /** Lets the main looper and the app's background tasks run until the condition holds. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        // A 30 s wall-clock limit per wait.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            // Runs the tasks queued on the main looper; the 10 ms sleep lets background threads
            // progress.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // One more idle, so whatever the step that met the condition posted has run before the
        // test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the app started, waiting for it. */
    protected static Intent nextStartedActivity() {
        final Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent, so each start is returned once; the array
        // carries it out of the lambda.
        waitUntil("an activity start", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    protected static <T extends Activity> T launch(Class<T> activity, Intent intent) {
        // setup() takes the activity through create, start and resume until it is visible.
        ActivityController<T> controller = Robolectric.buildActivity(activity, intent).setup();
        launched.add(controller);
        return controller.get();
    }

    /** Starts the app from its launcher and returns the screen the start opened. */
    protected static Intent startApp() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        launch(SplashScreenActivity.class, launcher);
        return nextStartedActivity();
    }

    /** Logs in through the app's own login task against the stand-in. */
    protected static void logIn(String email, String pass) {
        // A reply starting with "OK" means success; any other reply becomes the failure message.
        String reply = new UserLogin().login(RuntimeEnvironment.getApplication(), "25", email, pass, "ES");
        assertTrue(reply, reply.startsWith("OK"));
    }

    /** The app started and the main screen opened on its home page. */
    protected static MainActivity openMain() {
        startApp();
        MainActivity main = launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The home page fragment is added asynchronously.
        waitUntil("the home page", () -> current(main) != null);
        return main;
    }

    /** A menu tap on the cell with this code, as the drawer adapters hand it to MainActivity. */
    protected static Fragment open(MainActivity main, String code) {
        Fragment before = current(main);
        main.openFragment(code, null, null, null);
        // Waits for a different fragment instance with its view, so opening a code whose fragment
        // is already current times out.
        waitUntil("the screen for menu code " + code, () -> current(main) != before && current(main).getView() != null);
        return current(main);
    }

    protected static Fragment current(MainActivity main) {
        // Null until a fragment is placed in the fragment_main container.
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_main);
    }
}
