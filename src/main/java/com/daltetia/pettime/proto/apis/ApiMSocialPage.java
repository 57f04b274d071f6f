/*
 * Sends the "MSocialPage" request, which takes no parameters. get records sign, context and object
 * on this instance and returns the prepared UpdateOne; load runs get first, then passes it to
 * ApiManager.Load.
 */
package com.daltetia.pettime.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiMSocialPage extends ApiUpdate {
    public ApiMSocialPage() {
    }

    public UpdateOne get(Context	context ,Object 	object ,String	sign) {
        setMethod(sign);
        setContext(context);
        setParent(object);
        UpdateOne _updateone=new UpdateOne("MSocialPage",new String[][]{});
        return initUpdateOne(_updateone);
    }

    public UpdateOne load(Context	context ,Object 	object ,String	sign) {
        UpdateOne _updateone=get(context,object,sign);
        // getContext and getParent return what get stored a line earlier.
        ApiManager.Load(getContext(),getParent(),_updateone);
        return _updateone;
    }
}
