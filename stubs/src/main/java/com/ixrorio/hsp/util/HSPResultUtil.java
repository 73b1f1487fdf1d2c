// Stand-in for the platform SDK's HSPResultUtil (com.ixrorio.hsp.util, not served here): shows a
// result as an alert over the host activity.
package com.ixrorio.hsp.util;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.ui.ResourceUtil;

public class HSPResultUtil
{
	/** An alert with the result's detail, domain and code; its OK button calls the listener. */
	public static void showErrorAlertDialog(HSPResult result, DialogInterface.OnClickListener listener)
	{
		new AlertDialog.Builder(ResourceUtil.getActivity())
				.setMessage(result.getDetail() + " (" + result.getDomain() + " " + result.getCode() + ")")
				.setPositiveButton(android.R.string.ok, listener)
				.setCancelable(false)
				.show();
	}
}
