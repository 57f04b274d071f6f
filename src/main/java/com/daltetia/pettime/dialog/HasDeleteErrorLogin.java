/*
 * Error prompt that shows the stored server error text as a long toast and then calls F.toLogin
 * with the same context and error; setMsg must run before show, because show reads errorMsg.
 */
package com.daltetia.pettime.dialog;

import android.content.Context;
import android.widget.Toast;

import com.mdx.framework.prompt.ErrorPrompt;
import com.mdx.framework.server.api.ErrorMsg;
import com.daltetia.psocial.F;

public class HasDeleteErrorLogin implements ErrorPrompt {
	private ErrorMsg errorMsg;
	private Context context;

	public HasDeleteErrorLogin(Context context) {
		this.context = context;
	}

	@Override
	public void setMsg(ErrorMsg em) {
		this.errorMsg = em;
	}

	@Override
	public void show() {
		Toast.makeText(context, errorMsg.value, Toast.LENGTH_LONG).show();
		F.toLogin(context,errorMsg);
	}

	@Override
	public void dismiss() {

	}

}
