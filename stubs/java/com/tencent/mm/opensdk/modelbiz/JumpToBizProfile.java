// Stand-in for WeChat OpenSDK's JumpToBizProfile, which no served SDK version holds: the request to open an
// official account's profile.
package com.tencent.mm.opensdk.modelbiz;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;

public class JumpToBizProfile {
    public static final int JUMP_TO_NORMAL_PROFILE = 0;

    public static class Req extends BaseReq {
        public String toUserName, extMsg;
        public int profileType = JUMP_TO_NORMAL_PROFILE;

        @Override
        public int getType() { return ConstantsAPI.COMMAND_JUMP_TO_BIZ_PROFILE; }

        @Override
        public boolean checkArgs() { return toUserName != null && !toUserName.isEmpty(); }
    }
}
