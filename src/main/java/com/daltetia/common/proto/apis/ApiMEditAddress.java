package com.daltetia.common.proto.apis;

import com.mdx.framework.server.api.ApiUpdate;

/**
 * Request for "MEditAddress". No screen sends it; ApisFactory only hands out an instance.
 */
public class ApiMEditAddress extends ApiUpdate {
}
