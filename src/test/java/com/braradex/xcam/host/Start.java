/*
 * A command-line entry point: it runs a single Robolectric test through JUnitCore, prints each
 * failure's trace and exits with 0 when the test passed, 1 otherwise. The nested Run test starts
 * the servers and launches the app via Launcher. It lets about a second of frames pass, prints the
 * reached activity and its texts, then renders the decor view into a PNG.
 */
package com.braradex.xcam.host;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: mvn -q test-compile exec:exec@start. Runs the stand-ins, starts the app from the manifest's
 * launcher as a device would, prints the screen it reaches with its visible texts and saves a screenshot.
 */
public class Start {
  public static void main(String[] args) {
    // Run is passed as a class, so JUnit builds it with AppTestRunner taken from its annotation.
    Result r = new JUnitCore().run(Run.class);
    for (Failure f : r.getFailures()) System.out.println("START FAILED: " + f.getTrace());
    System.exit(r.wasSuccessful() ? 0 : 1);
  }

  @RunWith(AppTestRunner.class)
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  @Config(qualifiers = "w360dp-h640dp-xhdpi")
  public static class Run {
    @Test
    public void start() throws Exception {
      Launcher.standIns();
      Activity screen = Launcher.launch();
      // About one second of wall time in 20 ms steps, roughly fifty frames.
      for (long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end; Thread.sleep(20)) Screens.frame(); // its popups show
      System.out.println("START reached " + screen.getClass().getName());
      System.out.println("START texts " + Launcher.visibleTexts(screen));
      View root = screen.getWindow().getDecorView().getRootView();
      // The size comes from the layout pass; a zero width or height would make createBitmap throw.
      Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
      root.draw(new Canvas(bitmap));
      // A relative path, resolved against the working directory the command runs in.
      File png = new File("target/screenshots/start.png");
      png.getParentFile().mkdirs();
      try (FileOutputStream out = new FileOutputStream(png)) {
        // PNG is lossless, so the quality argument has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
      }
      System.out.println("START screenshot " + png.getAbsolutePath());
    }
  }
}
