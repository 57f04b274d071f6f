package com.daltetia.common.proto.apis;

import com.mdx.framework.server.api.ApiUpdate;

/**
 * Request for "MEditShopCart". No screen sends it; ApisFactory only hands out an instance.
 */
public class ApiMEditShopCart extends ApiUpdate {
}
