/*
 * Holds the reply to a push-message list request. The constructors set the inherited request id
 * and the getPushMsgListV2 command, and the getters return the optional message list and total.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.PushMsg;

import java.util.List;

public class GetPushMsgListV2Result extends PlatformResult {
    private List<PushMsg> list;
    private int total;

    /**
     * Leaves list null and total 0.
     */
    public GetPushMsgListV2Result(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.getPushMsgListV2;
    }

    /**
     * Chains to the id-only constructor so the command is set first; the given list reference is
     * stored without copying.
     */
    public GetPushMsgListV2Result(int requestId, List<PushMsg> list, int total) {
        this(requestId);
        this.list = list;
        this.total = total;
    }

    public List<PushMsg> getPushMsgList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
