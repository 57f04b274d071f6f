package com.daltetia.pettime.proto.apis;

import com.mdx.framework.server.api.ApiUpdate;

/**
 * Request for "MGETbd". No screen sends it; ApisFactory only hands out an instance.
 */
public class ApiMGETbd extends ApiUpdate {
}
