/*
 * Stand-in for the map route-search screen (a map SDK's route planning and map rendering, not in this code).
 * It shows the destination it was given as plain text; opened with isShow "N" it lets the user type an address
 * and sends it back the way the screen does, as the "com.broadcast.test" broadcast with the extra "addressName".
 */
package com.evletix.sys.widgets.map;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RouteSearchActivity extends Activity {
	public static final String ACTION_ADDRESS = "com.broadcast.test";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		String destination = getIntent().getStringExtra("destination");
		TextView title = new TextView(this);
		title.setText("目的地: " + (destination == null ? "" : destination));
		root.addView(title);
		if ("N".equals(getIntent().getStringExtra("isShow"))) {
			final EditText address = new EditText(this);
			address.setText(destination == null ? "" : destination);
			root.addView(address);
			Button ok = new Button(this);
			ok.setText("确定");
			ok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(ACTION_ADDRESS);
					intent.putExtra("addressName", address.getText().toString());
					sendBroadcast(intent);
					finish();
				}
			});
			root.addView(ok);
		}
		setContentView(root);
	}
}
