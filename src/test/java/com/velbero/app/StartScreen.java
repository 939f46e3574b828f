/*
 * Resolves the launcher intent and loads its activity class by name. It then builds that activity
 * through setup and idles the main looper. The decor view is printed depth-first as indented
 * lines, and if it has a size it is drawn into a bitmap and saved as a PNG. Native graphics mode
 * makes the drawing produce real pixels.
 */
package com.velbero.app;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's start command: boots the Application from the manifest, launches the launcher
 * activity with the launcher intent, prints its view tree and writes target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {
  @Test
  public void start() throws Exception {
    android.app.Application app = RuntimeEnvironment.getApplication();
    System.out.println("Application: " + app.getClass().getName());
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    // Null when the manifest declares no launcher activity; the test then ends early and still
    // passes.
    if (launch == null) {
      System.out.println("The launcher activity is not in the build yet.");
      return;
    }
    // asSubclass throws ClassCastException if the launcher component is not an Activity.
    Class<? extends Activity> type =
        Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
    ActivityController<? extends Activity> controller =
        Robolectric.buildActivity(type, launch).setup();
    // Runs work posted during setup so the printed tree and drawing show the first screen.
    ShadowLooper.idleMainLooper();
    Activity activity = controller.get();
    View root = activity.getWindow().getDecorView();
    assertNotNull(root);
    System.out.println("Activity: " + type.getName());
    print(root, "");
    // A zero width or height means the view was never laid out, and Bitmap.createBitmap rejects
    // zero sizes.
    if (root.getWidth() > 0 && root.getHeight() > 0) {
      Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
      root.draw(new Canvas(bitmap));
      // The relative path resolves against the working directory, and FileOutputStream fails if
      // the target directory does not exist.
      File out = new File("target/start-screen.png");
      try (FileOutputStream stream = new FileOutputStream(out)) {
        // PNG is lossless, so the quality argument of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
      }
      System.out.println("Screenshot: " + out.getAbsolutePath());
    }
  }

  private static void print(View view, String indent) {
    // Each line shows the class's simple name, the ID's resource name, quoted text for TextViews,
    // and "(hidden)" for INVISIBLE or GONE views.
    String id = view.getId() == View.NO_ID ? "" : " #" + safeName(view);
    String text = view instanceof android.widget.TextView
        ? " \"" + ((android.widget.TextView) view).getText() + "\"" : "";
    String shown = view.getVisibility() == View.VISIBLE ? "" : " (hidden)";
    System.out.println(indent + view.getClass().getSimpleName() + id + text + shown);
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        // Children are printed right after their parent, indented two more spaces per level.
        print(group.getChildAt(i), indent + "  ");
      }
    }
  }

  /**
   * IDs without a resource entry, such as generated ones, make getResourceEntryName throw
   * Resources.NotFoundException, so the raw number is printed instead.
   */
  private static String safeName(View view) {
    try {
      return view.getResources().getResourceEntryName(view.getId());
    } catch (RuntimeException e) {
      return Integer.toString(view.getId());
    }
  }
}
