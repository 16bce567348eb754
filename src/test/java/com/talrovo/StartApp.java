/*
 * Runs the whole app once against a local CompanyServer and reports what its first screen shows.
 * The server is started first so that its port can go into all three BSJHttpApi base URLs before
 * MainActivity is created. The main looper is then run in short steps while real time passes.
 * Finally the laid-out window is drawn into a PNG, its visible texts are printed by a recursive
 * walk of the view tree, and the server is stopped.
 */
package com.talrovo;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrovo.activity.MainActivity;
import com.talrovo.http_api.BSJHttpApi;
import com.talrovo.standin.CompanyServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: runs the app in its host, Robolectric, as `mvn -q test -Dtest=StartApp`
 * (-Ddata=path/company.json for a data file). Starts the server stand-in on a free loopback port,
 * points BSJHttpApi at it, opens MainActivity, saves target/start.png and prints the texts on screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        String data = System.getProperty("data");
        // An unset or empty "data" property passes null instead of a file.
        CompanyServer server = new CompanyServer(data == null || data.isEmpty() ? null : new File(data));
        String base = "http://127.0.0.1:" + server.start(0) + "/";
        BSJHttpApi.bsjUrl = base;
        BSJHttpApi.bsjUrl2 = base;
        BSJHttpApi.bsjUrl3 = base;
        new File("/sdcard").mkdirs();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Fifty rounds of 40 ms, about two seconds in all: idleFor runs the main-looper tasks due
        // within the next 40 ms of Robolectric's clock, and sleep gives background threads real
        // time to get server answers posted back.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(40));
            Thread.sleep(40);
        }
        View root = activity.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so this relies on setup() above having laid
        // the decor view out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/start.png");
        FileOutputStream stream = new FileOutputStream(out);
        // PNG is lossless, so the quality argument of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        stream.close();
        System.out.println("Server stand-in at " + base);
        System.out.println("Screen saved to " + out.getAbsolutePath());
        System.out.println("Texts on screen:");
        printTexts(root);
        server.stop();
    }

    private static void printTexts(View view) {
        // A hidden view, or one with no visible rectangle on screen, is skipped together with all
        // its children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return;
        }
        // Buttons and edit texts extend TextView, so their texts are printed too, in depth-first
        // view order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
