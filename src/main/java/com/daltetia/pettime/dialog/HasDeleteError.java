/*
 * Error prompt that shows the stored server error text as a long toast and then sends message code
 * 500 to the first handle registered under the "FraTieZiDetail" key, if there is one; setMsg must
 * run before show, because show reads errorMsg.
 */
package com.daltetia.pettime.dialog;

import android.content.Context;
import android.widget.Toast;

import com.mdx.framework.Frame;
import com.mdx.framework.prompt.ErrorPrompt;
import com.mdx.framework.server.api.ErrorMsg;

public class HasDeleteError implements ErrorPrompt {
	private ErrorMsg errorMsg;
	private Context context;

	public HasDeleteError(Context context) {
		this.context = context;
	}

	@Override
	public void setMsg(ErrorMsg em) {
		this.errorMsg = em;
	}

	@Override
	public void show() {
		Toast.makeText(context, errorMsg.value, Toast.LENGTH_LONG).show();
		if (Frame.HANDLES.get("FraTieZiDetail").size() > 0) {
			Frame.HANDLES.get("FraTieZiDetail").get(0).sent(500, null);
		}
		
	}

	@Override
	public void dismiss() {

	}

}
