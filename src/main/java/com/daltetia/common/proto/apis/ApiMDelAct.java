package com.daltetia.common.proto.apis;

import com.mdx.framework.server.api.ApiUpdate;

/**
 * Request for "MDelAct". No screen sends it; ApisFactory only hands out an instance.
 */
public class ApiMDelAct extends ApiUpdate {
}
