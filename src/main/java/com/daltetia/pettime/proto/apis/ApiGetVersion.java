/*
 * Sends a GetVersion request carrying one version string. get records sign, context and parent and
 * builds the UpdateOne, load passes it to ApiManager.Load, and set builds it without context,
 * parent or sign and returns this for chaining.
 */
package com.daltetia.pettime.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiGetVersion extends ApiUpdate {
    public ApiGetVersion() {
    }

    public UpdateOne get(Context	context ,Object 	object ,String	sign, java.lang.String version) {
        setMethod(sign);
        setContext(context);
        setParent(object);
        // A null version is still placed in the array as the value paired with version.
        UpdateOne _updateone=new UpdateOne("GetVersion",new String[][]{{"version",version},});
        return initUpdateOne(_updateone);
    }

    public UpdateOne load(Context	context ,Object 	object ,String	sign, java.lang.String version) {
        UpdateOne _updateone=get(context,object,sign,version);
        ApiManager.Load(getContext(),getParent(),_updateone);
        return _updateone;
    }

    public ApiGetVersion set(java.lang.String version) {
        get(null,null,null,version);
        return this;
    }
}
