/*
 * Estimates how many tiles cover the four walls of a room from its length, width and height. The
 * reset button clears every field and error. The calculate button checks the three inputs in
 * order, stops at the first problem, and only then calls calculate_area, which writes the wall
 * area and the tile count into the two result fields. The dimension spinner offers one fixed
 * entry, whose text is passed to calculate_area.
 */
package com.ralsatix;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.ArrayList;

public class TilesCalc extends AppBaseActivity {

  /**
   * Only entry the spinner offers; onCreate copies it into list for the adapter.
   */
  final private String[] spinnerData = {"600 x 600 mm"};
  private ArrayList<String> list = new ArrayList<>();
  private ArrayAdapter<String> adapterSpinner;
  private Spinner spinnerDimension;
  private EditText edtLength, edtWidth, edtHeight, edtAreaOfTile, edtRequiredTiles;
  private Button btnCalculate, btnReset;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.tiles_calc);


    // Widens the window to the full display width while keeping its height to the content.
    int width = getWindowManager().getDefaultDisplay().getWidth();
    getWindow().setLayout(width, LayoutParams.WRAP_CONTENT);
    btnCalculate = (Button) findViewById(R.id.btnCalculate);
    btnReset = (Button) findViewById(R.id.btnReset);
    edtLength = (EditText) findViewById(R.id.edtLength);
    edtWidth = (EditText) findViewById(R.id.edtWidth);
    edtHeight = (EditText) findViewById(R.id.edtHeight);
    edtAreaOfTile = (EditText) findViewById(R.id.edtAreaOfTile);
    edtRequiredTiles = (EditText) findViewById(R.id.edtRequiredTiles);
    spinnerDimension = (Spinner) findViewById(R.id.spinnerDimension);

    for (int i = 0; i < spinnerData.length; i++) {
      list.add(spinnerData[i]);
    }
    adapterSpinner = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list);
    spinnerDimension.setAdapter(adapterSpinner);


    btnReset.setOnClickListener(new OnClickListener() {

      @Override
      public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) TilesCalc.this
            .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard before clearing, so the reset form is fully visible.
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        edtLength.setText("");
        edtWidth.setText("");
        edtHeight.setText("");
        edtAreaOfTile.setText("");
        edtRequiredTiles.setText("");
        edtLength.setError(null);
        edtWidth.setError(null);
        edtHeight.setError(null);
        edtLength.requestFocus();
      }
    });
    btnCalculate.setOnClickListener(new OnClickListener() {

      @Override
      public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) TilesCalc.this
            .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

        String lengthStr, widthStr, heightStr, dimensionStr;
        int length = 0, width = 0, height = 0;

        lengthStr = edtLength.getText().toString();
        widthStr = edtWidth.getText().toString();
        heightStr = edtHeight.getText().toString();
        dimensionStr = spinnerDimension.getSelectedItem().toString();

        // Each field must be non-empty and at most three characters long, so typed digits stop at
        // 999. The first failing field gets the error and the focus, and nothing is calculated.
        if (lengthStr.equals("")) {
          edtLength.setError("length required");
          edtLength.requestFocus();
        } else if (lengthStr.length() > 3) {
          edtLength.setError("to large length");
          edtLength.requestFocus();
        } else if (widthStr.equals("")) {
          edtWidth.setError("width required");
          edtWidth.requestFocus();
        } else if (widthStr.length() > 3) {
          edtWidth.setError("to large width");
          edtWidth.requestFocus();
        } else if (heightStr.equals("")) {
          edtHeight.setError("height required");
          edtHeight.requestFocus();
        } else if (heightStr.length() > 3) {
          edtHeight.setError("to large height");
          edtHeight.requestFocus();
        } else {

          // parseInt runs only after all three checks pass.
          length = Integer.parseInt(lengthStr);
          width = Integer.parseInt(widthStr);
          height = Integer.parseInt(heightStr);

          calculate_area(length, width, height, dimensionStr);
        }
      }

      private void calculate_area(int length, int width, int height, String dimension) {

        int temp;
        if (length < width) {
          temp = length;
          length = width;
          width = temp;
        }

        float area = 0;
        int number = 0;
        final double per_value = 1.05;

        // The four walls, 2·(length+width)·height, plus 5%. Example with 12, 10 and 8: 2·22·8 =
        // 352, and 352·1.05 gives 369.6.
        area = (float) ((2 * (length + width) * height) * per_value);

        // Shown in the float's string form, for example "369.6".
        edtAreaOfTile.setText("" + area);

        double tiles = 0;

        tiles = (area / 10.76);

        double required_tiles = 0;

        // Heights of 5 or less subtract 0.75, and larger heights subtract 1.5. Continuing the
        // example: 369.6/10.76 ≈ 34.35, minus 1.5 gives 32.85, and dividing by 0.18 gives about
        // 182.5.
        if (height <= 5) {
          required_tiles = (tiles - .75);
        } else {
          required_tiles = (tiles - 1.5);
        }

        required_tiles = (required_tiles / .18);
        // The int cast drops the fraction toward zero, so 182.5 becomes 182, and very small walls
        // can give 0 or a negative count.
        number = (int) required_tiles;

        edtRequiredTiles.setText("" + number);
      }
    });
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.tiles_calc, menu);
    return true;
  }
}
