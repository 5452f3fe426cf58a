package com.ralsatix;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TilesCalcTest {

    private TilesCalc calc = Robolectric.buildActivity(TilesCalc.class).setup().get();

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
        assertEquals("369.6", text(R.id.edtAreaOfTile));
        assertEquals("182", text(R.id.edtRequiredTiles));
    }

    @Test
    public void emptyLengthIsRequired() {
        calculate("", "10", "8");
        assertEquals("length required", ((EditText) calc.findViewById(R.id.edtLength)).getError().toString());
        assertEquals("", text(R.id.edtAreaOfTile));
    }
}
