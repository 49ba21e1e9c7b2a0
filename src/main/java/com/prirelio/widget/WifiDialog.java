/*
 * Shows a dialog listing network SSIDs and reports the tapped one to a caller's Handler. Each row
 * shows the SSID and a marker when it matches the "networkSSID" value saved in preferences.
 * Tapping a row passes the SSID in a message with what set to StateTag.WIFI_CONNETCT_CHOOSE and
 * closes the dialog.
 */
package com.prirelio.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.prirelio.util.Logger;
import com.prirelio.util.SharedPreferencesUtils;
import com.prirelio.util.StateTag;
import com.caltadex.npview.R;

import java.util.List;

public class WifiDialog extends Dialog {
	private Context mContext;
	private TextView cancel;
	private List<String> wifilist;
	private ListView lv_wifilist;
	private LinearLayout audioLayout;
	private LinearLayout txtLayout;
	private View audioSpitView;
	private String txtPath;
	private String audioPath;
	private Handler handler;

	public WifiDialog(Context context, List<String> list, Handler handler) {
		super(context);
        // A window feature must be requested before the content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
         setContentView(R.layout.dialog_wifilist);
		this.wifilist=list;
		this.mContext = context;
		this.handler=handler;

		WindowManager.LayoutParams params = getWindow().getAttributes();
		// Width is set to 88% of StateTag.weight.
		params.width = (int)((double)StateTag.weight*0.88);
		initView();
	}

	private void initView() {
		lv_wifilist = (ListView) findViewById(R.id.lv_wifilist);
		// mAdapter is a field initializer, so it already exists when the constructor calls
		// initView; it reads wifilist lazily, which is assigned before this call.
		lv_wifilist.setAdapter(mAdapter);
		lv_wifilist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				String SSID =wifilist.get(position);
				Logger.i("--<>--", "--onItemClick--" + SSID);
				Message msg = new Message();
				msg.what = StateTag.WIFI_CONNETCT_CHOOSE;
				msg.obj = SSID;
				// handleMessage is called directly, so the handler runs synchronously on this
				// thread instead of being queued.
				handler.handleMessage(msg);
				dismiss();
			}
		});

	}

	/**
	 * Wraps show with no other setup.
	 */
	public void showDialog() {

		show();
	}

	/**
	 * Serves wifilist rows by position, with the position as item id.
	 */
	ListAdapter mAdapter = new BaseAdapter() {
		@Override
		public int getCount() {
			return wifilist.size();
		}

		@Override
		public Object getItem(int position) {
			return wifilist.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null)
				convertView = LayoutInflater.from(mContext).inflate(R.layout.item_wifilist, null);

			TextView textView=(TextView) convertView.findViewById(R.id.tv_wifilist);
			ImageView iv_wifi_default=(ImageView) convertView.findViewById(R.id.iv_wifi_default);
			// The saved SSID is read from preferences for every row as it is bound, so a change
			// shows on the next redraw.
			String savedSSID=(String)SharedPreferencesUtils.getParam(mContext,"networkSSID","");
			Logger.i("--<>--", "-wifi" + position + "-"+wifilist.get(position));
				textView.setText(wifilist.get(position));
			// The marker is hidden when no network is saved. It is shown when the saved SSID
			// is this row's name, with or without surrounding quotes.
			if ("".equals(savedSSID)){
				iv_wifi_default.setVisibility(View.GONE);
			}else {
				if (savedSSID.equals(wifilist.get(position)) || savedSSID.equals("\"" + wifilist.get(position) + "\"")){
					iv_wifi_default.setVisibility(View.VISIBLE);
				} else { // a reused row may still show it
					iv_wifi_default.setVisibility(View.GONE);
				}
			}

			return convertView;
		}
	};


}
