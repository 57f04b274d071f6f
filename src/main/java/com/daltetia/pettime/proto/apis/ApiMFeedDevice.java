/*
 * Builds MFeedDevice requests either with a code string or with no parameters. Each get sets sign,
 * context and parent and wraps the values in an UpdateOne, each load sends it through
 * ApiManager.Load, and each set builds it with null context, parent and sign and returns this.
 */
package com.daltetia.pettime.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMFeedDevice extends ApiUpdate {
    public ApiMFeedDevice() {
    }

    public UpdateOne get(Context	context ,Object 	object ,String	sign, java.lang.String code) {
        setMethod(sign);
        setContext(context);
        setParent(object);
        // This sends a single code pair; the overload below sends the same request name with no
        // pairs.
        UpdateOne _updateone=new UpdateOne("MFeedDevice",new String[][]{{"code",code},});
        return initUpdateOne(_updateone);
    }

    public UpdateOne load(Context	context ,Object 	object ,String	sign, java.lang.String code) {
        UpdateOne _updateone=get(context,object,sign,code);
        ApiManager.Load(getContext(),getParent(),_updateone);
        return _updateone;
    }

    public ApiMFeedDevice set(java.lang.String code) {
        get(null,null,null,code);
        return this;
    }

    public UpdateOne get(Context	context ,Object 	object ,String	sign) {
        setMethod(sign);
        setContext(context);
        setParent(object);
        UpdateOne _updateone=new UpdateOne("MFeedDevice",new String[][]{});
        return initUpdateOne(_updateone);
    }

    public UpdateOne load(Context	context ,Object 	object ,String	sign) {
        // This resolves to the three-argument get, so the request carries no code.
        UpdateOne _updateone=get(context,object,sign);
        ApiManager.Load(getContext(),getParent(),_updateone);
        return _updateone;
    }

    public ApiMFeedDevice set() {
        get(null,null,null);
        return this;
    }
}
