/*
 * On a background thread, fetches a reply for the given address through explorer_define.getInput
 * and reads the text between <Status> and </Status>. It then posts message 133 to the handler with
 * a Boolean that is true only when that text is exactly "0". The task's returned string is always
 * empty.
 */
package com.prirelio.network;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.prirelio.obsolete.explorer_define;
import com.prirelio.util.Logger;

public class AddBleAddressTask extends AsyncTask<Void, Void, String> {
	private Handler mHandler;
	private String address;




	public  AddBleAddressTask(Handler mHandler, String address) {
		Logger.i("--<>--", " AddBleAddressTask 执行delete");
		this.mHandler = mHandler;
		this.address = address;
	}

	@Override 
	protected void onPreExecute() {
		super.onPreExecute();
	}
	@Override
	protected String doInBackground(Void... paramVarArgs) {
		Logger.i("--<>--", " doInBackground 执行delete");
		boolean result = false;
		explorer_define define1 = new explorer_define();

		String temp = define1.getInput(address);
		Logger.i("--<>--", " --temp--" + temp.toString());

		int indextemp0 = 0;
		int indextemp1 = 0;
		indextemp0 = temp.indexOf("<Status>") + 8;
		indextemp1 = temp.indexOf("</Status>");
		if (indextemp0 >= 0 && indextemp1 >= 0) {
			temp = temp.substring(indextemp0, indextemp1);
			Logger.e("MaKyo", "" + temp);
			if ("0".equals(temp)) {
				result = true;
			}
		}

		// The Boolean travels as the message's obj and is sent straight from the worker thread.
		mHandler.sendMessage(Message.obtain(mHandler, 133, result));

		      return "";
	}



	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);

	}
}
