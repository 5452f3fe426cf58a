/*
 * Robolectric tests for the tile calculator screen. Each test fills length, width and height,
 * clicks calculate and reads the area, the tile count or a per-field error back from the
 * EditTexts.
 */
package com.ralsatix;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TilesCalcTest {

    /**
     * JUnit builds a new instance for each test, so each test gets a freshly set-up activity with
     * empty fields.
     */
    private TilesCalc calc = Robolectric.buildActivity(TilesCalc.class).setup().get();

    /**
     * All three sides are set on every call, so a side left invalid by an earlier call in the same
     * test is overwritten.
     */
    private void calculate(String length, String width, String height) {
        ((EditText) calc.findViewById(R.id.edtLength)).setText(length);
        ((EditText) calc.findViewById(R.id.edtWidth)).setText(width);
        ((EditText) calc.findViewById(R.id.edtHeight)).setText(height);
        calc.findViewById(R.id.btnCalculate).performClick();
    }

    private String text(int id) {
        EditText field = calc.findViewById(id);
        return field.getText().toString();
    }

    @Test
    public void roomOfTwelveByTenByEightNeeds182Tiles() {
        calculate("12", "10", "8");
        // These exact strings are what the screen must produce for sides 12, 10 and 8: the area as
        // a decimal and the tile count as a whole number.
        assertEquals("369.6", text(R.id.edtAreaOfTile));
        assertEquals("182", text(R.id.edtRequiredTiles));
    }

    private String error(int id) {
        // String.valueOf turns a missing error into the text "null", so a field with no error
        // fails the comparison instead of throwing.
        return String.valueOf(((EditText) calc.findViewById(id)).getError());
    }

    /**
     * Each invalid side is four digits or empty, while the other two sides stay valid, so each
     * assertion isolates one field's rule.
     */
    @Test
    public void eachSideIsRequiredAndAtMostThreeDigits() {
        calculate("", "10", "8");
        assertEquals("length required", error(R.id.edtLength));
        calculate("1000", "10", "8");
        assertEquals("to large length", error(R.id.edtLength));
        calculate("12", "", "8");
        assertEquals("width required", error(R.id.edtWidth));
        calculate("12", "1000", "8");
        assertEquals("to large width", error(R.id.edtWidth));
        calculate("12", "10", "");
        assertEquals("height required", error(R.id.edtHeight));
        calculate("12", "10", "1000");
        assertEquals("to large height", error(R.id.edtHeight));
        // Every call above had one bad side, so no area was ever written.
        assertEquals("", text(R.id.edtAreaOfTile));
    }

    @Test
    public void lowWallsSubtractTheSmallerAllowanceAndResetClearsAll() {
        calculate("10", "12", "5");
        assertEquals("231.0", text(R.id.edtAreaOfTile));
        assertEquals("115", text(R.id.edtRequiredTiles));
        // Reset must clear the inputs and the results alike.
        calc.findViewById(R.id.btnReset).performClick();
        assertEquals("", text(R.id.edtLength));
        assertEquals("", text(R.id.edtRequiredTiles));
    }
}
