/*
 * Replays a scripted walk through the app and prints each screen reached and each dialog's title
 * and message. Each whitespace-separated step acts on a view found by id name on the current
 * screen, then the looper is drained. New dialogs are printed and dismissed with their positive
 * button, and a started activity becomes the current screen.
 */
package com.weldedex.airconfree;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app in Robolectric from its launcher activity and uses it as a user would, from -Dsteps:
 * "id=value" types into a field or selects a spinner item, a bare "id" clicks that view.
 * Left out of the normal test run: mvn test -Dtest=Start -Dsteps="..."
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.weldedex.airconfree");
        Activity screen = open(launch);
        int dialogsSeen = 0;
        // With no property the split gives one empty string, which the check below skips.
        for (String step : System.getProperty("steps", "").trim().split("\\s+")) {
            if (step.isEmpty()) {
                continue;
            }
            // Splitting at the first equals sign only keeps any later ones inside the value.
            String[] part = step.split("=", 2);
            View view = screen.findViewById(screen.getResources().getIdentifier(part[0], "id", screen.getPackageName()));
            if (part.length == 2 && view instanceof Spinner) {
                Spinner spinner = (Spinner) view;
                for (int i = 0; i < spinner.getCount(); i++) {
                    // Items are matched by their text, not by position; text with no match leaves
                    // the selection unchanged, and if several items match, the last one wins.
                    if (spinner.getItemAtPosition(i).toString().equals(part[1])) {
                        spinner.setSelection(i);
                    }
                }
            } else if (part.length == 2) {
                ((EditText) view).setText(part[1]);
            } else {
                view.performClick();
            }
            shadowOf(Looper.getMainLooper()).idle();
            // Shown dialogs accumulate over the whole run, so the counter starts each pass at the
            // first dialog not yet printed.
            for (; dialogsSeen < ShadowDialog.getShownDialogs().size(); dialogsSeen++) {
                Dialog dialog = ShadowDialog.getShownDialogs().get(dialogsSeen);
                System.out.println(shadowOf(dialog).getTitle() + ": " + shadowOf((AlertDialog) dialog).getMessage());
                ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            }
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                // The previous activity is left running; later steps look up views only on the new
                // one.
                screen = open(next);
            }
        }
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(type, intent).setup().get();
        System.out.println("Screen: " + type.getSimpleName());
        return screen;
    }
}
