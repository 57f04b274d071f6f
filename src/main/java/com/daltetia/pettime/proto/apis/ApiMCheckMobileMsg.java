/*
 * Builds an MCheckMobileMsg request from a phone string and a numeric code. get sets sign, context
 * and parent and puts both values into an UpdateOne, load sends it through ApiManager.Load, and
 * set builds it with nulls for the first three arguments and returns this.
 */
package com.daltetia.pettime.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;
import com.mdx.framework.utility.Util;

public class ApiMCheckMobileMsg extends ApiUpdate {
    public ApiMCheckMobileMsg() {
    }

    public UpdateOne get(Context	context ,Object 	object ,String	sign, java.lang.String phone, java.lang.Double code) {
        setMethod(sign);
        setContext(context);
        setParent(object);
        // code is a Double, so Util.number2String turns it into the string form the pair array
        // needs.
        UpdateOne _updateone=new UpdateOne("MCheckMobileMsg",new String[][]{{"phone",phone},{"code", Util.number2String(code)},});
        return initUpdateOne(_updateone);
    }

    public UpdateOne load(Context	context ,Object 	object ,String	sign, java.lang.String phone, java.lang.Double code) {
        UpdateOne _updateone=get(context,object,sign,phone,code);
        ApiManager.Load(getContext(),getParent(),_updateone);
        return _updateone;
    }

    public ApiMCheckMobileMsg set(java.lang.String phone, java.lang.Double code) {
        get(null,null,null,phone,code);
        return this;
    }
}
