// The start command's runner (stands in for a device launch): starts the backend stand-in, points the
// app at it, launches the manifest's MAIN/LAUNCHER activity under Robolectric, lets the splash run its
// course, prints which screen shows and writes a PNG of it under the build dir (target/app-start.png).
// Run it with: mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
package com.jalvivel.backend;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.jalvivel.testing.Backend;
import com.jalvivel.testing.Loop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        BackendServer server = Backend.start();
        Context context = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(main, 0);
        ActivityInfo launcher = found.get(0).activityInfo;
        System.out.println("Backend stand-in: " + server.baseUrl() + "  launcher: " + launcher.name);

        Activity screen = launch(launcher.name, main.setClassName(context, launcher.name));
        // The splash asks for the handshake on a background thread; wait for its answer to be stored.
        SharedPreferences fcm = context.getSharedPreferences("FCM_INDIAINC_GROUP", Context.MODE_PRIVATE);
        Loop.until(() -> fcm.contains("HANDSHAKE_RESPONSE"), 20000);
        // Then let the splash delay pass until it starts the next screen.
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Loop.idleFor(100);
            Thread.sleep(10);
            next = shadowOf(screen).getNextStartedActivity();
        }
        assertNotNull("the splash started no screen", next);
        screen = launch(next.getComponent().getClassName(), next);
        Loop.until(() -> false, 1500);

        System.out.println("Calls to the stand-in: " + server.calls());
        System.out.println("Screen showing: " + screen.getClass().getName());
        View decor = screen.getWindow().getDecorView();
        int w = 1080, h = 1920;
        decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("build.dir", "target"), "app-start.png");
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    @SuppressWarnings("unchecked")
    private static Activity launch(String className, Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(className);
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
