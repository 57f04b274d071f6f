package com.daltetia.common.proto.apis;

import com.mdx.framework.server.api.ApiUpdate;

/**
 * Request for "MAddComment". No screen sends it; ApisFactory only hands out an instance.
 */
public class ApiMAddComment extends ApiUpdate {
}
