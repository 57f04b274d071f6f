package com.daltetia.pettime.proto.apis;

import com.mdx.framework.server.api.ApiUpdate;

/**
 * Request for "MSetBd". No screen sends it; ApisFactory only hands out an instance.
 */
public class ApiMSetBd extends ApiUpdate {
}
