/*
 * Builds an "MUploadFile" request whose content is an MFileList message rather than string
 * parameters, and load also sends it through ApiManager.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.daltetia.common.proto.MFileList;
import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMUploadFile extends ApiUpdate {

    public UpdateOne get(Context context, Object parent, String method, MFileList file) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        // The pair array is empty; the file list goes to UpdateOne as a separate third argument.
        UpdateOne u = new UpdateOne("MUploadFile", new String[][]{}, file);
        return initUpdateOne(u);
    }

    public UpdateOne load(Context context, Object parent, String method, MFileList file) {
        UpdateOne u = get(context, parent, method, file);
        ApiManager.Load(getContext(), getParent(), new UpdateOne[]{u});
        return u;
    }
}
