package com.daltetia.common.proto.apis;

import com.mdx.framework.server.api.ApiUpdate;

/**
 * Request for "SNearbyGroup". No screen sends it; ApisFactory only hands out an instance.
 */
public class ApiSNearbyGroup extends ApiUpdate {
}
