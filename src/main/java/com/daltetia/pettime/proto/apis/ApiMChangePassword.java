/*
 * Builds an MChangePassword request with oldPwd and newPwd strings. get sets sign, context and
 * parent and wraps both values, load sends the UpdateOne through ApiManager.Load, and set builds
 * it with null context, parent and sign and returns this.
 */
package com.daltetia.pettime.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMChangePassword extends ApiUpdate {
    public ApiMChangePassword() {
    }

    public UpdateOne get(Context	context ,Object 	object ,String	sign, java.lang.String oldPwd, java.lang.String newPwd) {
        setMethod(sign);
        setContext(context);
        setParent(object);
        // oldPwd is paired first and newPwd second, matching the argument order.
        UpdateOne _updateone=new UpdateOne("MChangePassword",new String[][]{{"oldPwd",oldPwd},{"newPwd",newPwd},});
        return initUpdateOne(_updateone);
    }

    public UpdateOne load(Context	context ,Object 	object ,String	sign, java.lang.String oldPwd, java.lang.String newPwd) {
        UpdateOne _updateone=get(context,object,sign,oldPwd,newPwd);
        ApiManager.Load(getContext(),getParent(),_updateone);
        return _updateone;
    }

    public ApiMChangePassword set(java.lang.String oldPwd, java.lang.String newPwd) {
        get(null,null,null,oldPwd,newPwd);
        return this;
    }
}
