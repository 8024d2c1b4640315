/*
 * Robolectric tests that drive the two calculator screens through their views. MainActivity takes
 * room and window sizes and passes two BTU figures to CalcAir as the string extras ROOMBTU and
 * WINBTU; CalcAir adds its own fields and shows totals in a dialog. Each helper acts on a view,
 * then drains the main looper so that posted handlers and dialogs have run before any assertion.
 * Started activities are read from the shadow's queue and checked, and are only built where
 * calcAir is handed such an intent.
 */
package com.weldedex.airconfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AirConTest {

    private static MainActivity main() {
        // Uses the package's launcher intent, so the cast below also checks that the manifest
        // launches MainActivity; setup() takes it through create, start and resume.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.weldedex.airconfree");
        return (MainActivity) Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    private static CalcAir calcAir(Intent started) {
        return Robolectric.buildActivity(CalcAir.class, started).setup().get();
    }

    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    private static void select(Activity screen, int spinner, int item) {
        ((Spinner) screen.findViewById(spinner)).setSelection(item);
        // Spinner selection callbacks are posted rather than run at once, so the looper is drained
        // before the next step reads any state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity screen, int button) {
        screen.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the room, presses Next and gives the intent that it started, or null. */
    private static Intent room(MainActivity main, String length, String width, String window) {
        type(main, R.id.LengthText, length);
        type(main, R.id.WidthText, width);
        type(main, R.id.WinAreaText, window);
        click(main, R.id.button_next);
        // getNextStartedActivity removes the intent it returns, so repeated calls on one activity
        // each see only the start caused by their own Next.
        return shadowOf(main).getNextStartedActivity();
    }

    private static String dialog(String title) {
        // Only the most recent alert dialog is read, so this must run right after the click that
        // shows it.
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title, shadowOf(shown).getTitle().toString());
        return shadowOf(shown).getMessage().toString();
    }

    private static Intent southRoom() {
        MainActivity main = main();
        select(main, R.id.spinner_winNS, 1);
        return room(main, "4", "3", "2");
    }

    @Test
    public void roomStepStartsCalcAirWithRoomAndWindowBtu() {
        Intent started = southRoom();
        assertEquals(CalcAir.class.getName(), started.getComponent().getClassName());
        assertEquals("4044.0", started.getStringExtra("ROOMBTU"));
        assertEquals("1740.0", started.getStringExtra("WINBTU"));
    }

    @Test
    public void missingDimensionShowsErrorAndStays() {
        MainActivity main = main();
        assertNull(room(main, "", "3", "2"));
        assertEquals("Please Enter All Values for Room Dimensions..!", dialog("Error!"));
        // The failed Next has rewritten the blank length field to 0.
        assertEquals("0", ((EditText) main.findViewById(R.id.LengthText)).getText().toString());

        // A lone point is rejected just like a blank field.
        assertNull(room(main, "4", "3", "."));
        assertEquals("Please Enter All Values for Room Dimensions..!", dialog("Error!"));
    }

    @Test
    public void mainHelpShowsItsText() {
        MainActivity main = main();
        click(main, R.id.button_help);
        assertTrue(dialog("Help").contains("Enter Room Length and Width."));
    }

    @Test
    public void loadStepShowsTotalBtuAndKw() {
        CalcAir calc = calcAir(southRoom());
        type(calc, R.id.PeopleText, "2");
        type(calc, R.id.EquipmentText, "100");
        type(calc, R.id.LightText, "60");
        click(calc, R.id.button_calc);
        String message = dialog("RESULTS");
        // KW 2.11 matches 7189 divided by about 3412, the BTU per hour in one kilowatt, rounded to
        // two places.
        assertTrue(message, message.contains("BTU = 7189.0\nKW  = 2.11"));
    }

    @Test
    public void calcAirHelpShowsItsText() {
        CalcAir calc = calcAir(southRoom());
        click(calc, R.id.button_help);
        assertTrue(dialog("Help").contains("Enter number of People using room."));
    }

    @Test
    public void firstNextGoesThroughTheAdvertThenStraight() {
        MainActivity main = main();
        // The stub's show() clears the loaded flag and only loadAd sets it again, so a loaded
        // advert after this Next shows that another was requested once the first one closed.
        assertEquals(CalcAir.class.getName(), room(main, "4", "3", "2").getComponent().getClassName());
        assertEquals(1, main.ShowAd);
        assertTrue(main.mInterstitialAd.isLoaded());
        assertEquals(CalcAir.class.getName(), room(main, "4", "3", "2").getComponent().getClassName());
        assertEquals(1, main.ShowAd);
    }

    @Test
    public void imperialFeetAndNorthWindowFactor() {
        MainActivity main = main();
        select(main, R.id.spinner_metric, 1);
        Intent started = room(main, "10", "12", "20");
        assertEquals("3757.0", started.getStringExtra("ROOMBTU"));
        assertEquals("306.69", started.getStringExtra("WINBTU"));

        select(main, R.id.spinner_metric, 0);
        select(main, R.id.spinner_winNS, 1);
        // Passing through item 1 makes the selection listener fire for item 0, which reselecting
        // the current item would not do.
        select(main, R.id.spinner_winNS, 0);
        assertEquals("330.0", room(main, "4", "3", "2").getStringExtra("WINBTU"));
    }

    @Test
    public void blankCalcAirFieldCountsAsZeroAndTextThatIsNoNumberShowsError() {
        CalcAir calc = calcAir(southRoom());
        type(calc, R.id.PeopleText, "");
        click(calc, R.id.button_calc);
        // 5784 is the 4044 room and 1740 window figures added, so the cleared people field
        // contributed nothing.
        assertTrue(dialog("RESULTS").contains("BTU = 5784.0\n"));
        assertEquals("0", ((EditText) calc.findViewById(R.id.PeopleText)).getText().toString());

        type(calc, R.id.PeopleText, "-");
        click(calc, R.id.button_calc);
        assertTrue(dialog("Error!").contains("People, Equipment and Lighting"));
    }
}
