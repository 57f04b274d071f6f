package com.daltetia.common.proto.apis;

import com.mdx.framework.server.api.ApiUpdate;

/**
 * Request for "MAddOrder". No screen sends it; ApisFactory only hands out an instance.
 */
public class ApiMAddOrder extends ApiUpdate {
}
