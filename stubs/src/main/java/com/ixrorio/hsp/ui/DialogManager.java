// Stand-in for the platform SDK's DialogManager (com.ixrorio.hsp.ui, not served here): the progress
// dialogs that the platform shows over the host activity while it works.
package com.ixrorio.hsp.ui;

import android.app.ProgressDialog;

import java.util.ArrayList;
import java.util.List;

public class DialogManager
{
	private static final List<ProgressDialog> progressDialogs = new ArrayList<ProgressDialog>();

	public static void showProgressDialog(boolean cancelable)
	{
		ProgressDialog dialog = new ProgressDialog(ResourceUtil.getActivity());
		dialog.setCancelable(cancelable);
		dialog.show();
		progressDialogs.add(dialog);
	}

	public static void closeAllProgressDialog()
	{
		for (ProgressDialog dialog : progressDialogs)
			dialog.dismiss();
		progressDialogs.clear();
	}
}
