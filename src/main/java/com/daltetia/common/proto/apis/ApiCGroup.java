/*
 * Builds and sends CGroup requests that carry group fields as name-value pairs. Each get overload
 * stores the method, context and parent on this object, wraps its arguments in an UpdateOne named
 * "CGroup" and passes it through initUpdateOne. Each load runs the matching get, then hands that
 * one request to ApiManager.Load using the context and parent get just stored, so get must run
 * first. Each set prepares the request with null method, context and parent, discards the returned
 * UpdateOne and returns this for chaining.
 */
package com.daltetia.common.proto.apis;

import android.content.Context;

import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.UpdateOne;

public class ApiCGroup extends ApiUpdate {

    public UpdateOne get(Context context, Object parent, String method, String gid, String gname, String desc, String headImg, String position) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        UpdateOne u = new UpdateOne("CGroup", new String[][]{
                {"gid", gid}, {"gname", gname}, {"desc", desc}, {"headImg", headImg}, {"position", position}, });
        return initUpdateOne(u);
    }

    public UpdateOne load(Context context, Object parent, String method, String gid, String gname, String desc, String headImg, String position) {
        UpdateOne u = get(context, parent, method, gid, gname, desc, headImg, position);
        ApiManager.Load(getContext(), getParent(), new UpdateOne[]{u});
        return u;
    }

    public ApiCGroup set(String gid, String gname, String desc, String headImg, String position) {
        get(null, null, null, gid, gname, desc, headImg, position);
        return this;
    }

    /**
     * Shorter form: only gid and gname go into the pairs, so desc, headImg and position are left
     * out entirely rather than sent empty.
     */
    public UpdateOne get(Context context, Object parent, String method, String gid, String gname) {
        setMethod(method);
        setContext(context);
        setParent(parent);
        UpdateOne u = new UpdateOne("CGroup", new String[][]{
                {"gid", gid}, {"gname", gname}, });
        return initUpdateOne(u);
    }

    public UpdateOne load(Context context, Object parent, String method, String gid, String gname) {
        UpdateOne u = get(context, parent, method, gid, gname);
        ApiManager.Load(getContext(), getParent(), new UpdateOne[]{u});
        return u;
    }

    /**
     * Also overwrites any context and parent stored earlier with null.
     */
    public ApiCGroup set(String gid, String gname) {
        get(null, null, null, gid, gname);
        return this;
    }

}
