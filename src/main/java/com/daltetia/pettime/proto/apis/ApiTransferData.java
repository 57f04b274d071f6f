/*
 * Builds the TransferData request from five strings: uId, day, petId, petkitData and isUpload,
 * each paired under its own parameter name. get records callback, context and caller first. load
 * calls get, then gives those stored values with the UpdateOne to ApiManager.Load.
 */
package com.daltetia.pettime.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiTransferData extends ApiUpdate {

    /**
     * isUpload and day are strings, not booleans or dates, so the caller chooses their text form.
     */
    public UpdateOne get(Context context, Object from, String callback, String uId, String day, String petId, String petkitData, String isUpload) {
        setMethod(callback);
        setContext(context);
        setParent(from);
        UpdateOne one = new UpdateOne("TransferData", new String[][]{{"uId", uId}, {"day", day}, {"petId", petId}, {"petkitData", petkitData}, {"isUpload", isUpload},});
        return initUpdateOne(one);
    }

    public UpdateOne load(Context context, Object from, String callback, String uId, String day, String petId, String petkitData, String isUpload) {
        UpdateOne one = get(context, from, callback, uId, day, petId, petkitData, isUpload);
        ApiManager.Load(getContext(), getParent(), one);
        return one;
    }

    public ApiTransferData set(String uId, String day, String petId, String petkitData, String isUpload) {
        get(null, null, null, uId, day, petId, petkitData, isUpload);
        return this;
    }
}
