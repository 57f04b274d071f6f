package com.daltetia.common.proto.apis;

import com.mdx.framework.server.api.ApiUpdate;

/**
 * Request for "MAddSingleOrder". No screen sends it; ApisFactory only hands out an instance.
 */
public class ApiMAddSingleOrder extends ApiUpdate {
}
