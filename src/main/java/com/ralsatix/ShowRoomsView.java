package com.ralsatix;

import adapter.AdapterShowRoomsView;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import beans.BeanShowRooms;

import com.loopj.android.http.RequestParams;

import common.CeramicConfig;
import common.CustomResponseHandler;
import common.JsonParser;

import java.util.ArrayList;

import me.zhanghai.android.materialprogressbar.IndeterminateProgressDrawable;

/**
 * Lists the showrooms of the company given by the extras "com_id" and "com_name".
 */
public class ShowRoomsView extends AppBaseActivity {
    private ListView listViewShowRooms;
    private ProgressBar pBarShowRooms;
    private TextView txtMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_rooms_view);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getIntent().getStringExtra("com_name"));
        listViewShowRooms = (ListView) findViewById(R.id.listViewShowRooms);
        pBarShowRooms = (ProgressBar) findViewById(R.id.pBarShowRooms);
        txtMessage = (TextView) findViewById(R.id.txtMessageShowRooms);
        pBarShowRooms.setIndeterminateDrawable(new IndeterminateProgressDrawable(this));
        txtMessage.setVisibility(View.GONE);

        RequestParams params = new RequestParams();
        params.put("com_id", getIntent().getStringExtra("com_id"));
        CeramicConfig.client.post("http://www.tilelisting.example/ceramic_web/select_show_rooms.php", params,
                new CustomResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        ArrayList<BeanShowRooms> list = new JsonParser().doParseShowRooms(response.trim());
                        if (list.isEmpty()) {
                            showMessage("No showroom found");
                        } else {
                            listViewShowRooms.setAdapter(new AdapterShowRoomsView(ShowRoomsView.this, list));
                        }
                    }

                    @Override
                    public void onFinish() {
                        pBarShowRooms.setVisibility(View.GONE);
                        super.onFinish();
                    }

                    @Override
                    public void onFailur(byte[] responseBody, Throwable error) {
                        showMessage("Something wrong please try again..!");
                    }
                });
    }

    private void showMessage(String message) {
        txtMessage.setText(message);
        txtMessage.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
