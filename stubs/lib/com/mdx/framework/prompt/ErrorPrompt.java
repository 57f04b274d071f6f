/* Stand-in for the mdx framework's ErrorPrompt: a way to show a server error; written from the
 * app's implementations. */
package com.mdx.framework.prompt;

import com.mdx.framework.server.api.ErrorMsg;

public interface ErrorPrompt {
	void setMsg(ErrorMsg msg);

	void show();

	void dismiss();
}
