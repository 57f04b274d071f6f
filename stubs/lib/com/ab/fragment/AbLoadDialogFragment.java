/* Stand-in for the andbase library's AbLoadDialogFragment: a dialog with a spinner and a message
 * shown while something loads; written from the app's callers (which hold it as a field). */
package com.ab.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class AbLoadDialogFragment extends DialogFragment {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		ProgressDialog dialog = new ProgressDialog(getActivity());
		dialog.setMessage("正在加载...");
		return dialog;
	}
}
