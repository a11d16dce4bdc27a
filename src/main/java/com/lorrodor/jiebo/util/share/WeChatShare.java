package com.lorrodor.jiebo.util.share;

import android.graphics.Bitmap;

import com.lorrodor.jiebo.application.SPSApp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

/**
 * Shares a web page through WeChat: to the moments (shareWebToCenter) or to a chat
 * (shareWebToFriend). The result comes back to WXEntryActivity.
 */
public class WeChatShare {

    public void shareWebToCenter(String url, String title, String desc, Bitmap thumb, String tag) {
        share(url, title, desc, thumb, tag, SendMessageToWX.Req.WXSceneTimeline);
    }

    public void shareWebToFriend(String url, String title, String desc, Bitmap thumb, String tag) {
        share(url, title, desc, thumb, tag, SendMessageToWX.Req.WXSceneSession);
    }

    private void share(String url, String title, String desc, Bitmap thumb, String tag, int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = desc;
        // WeChat takes a thumbnail of at most 32 KB.
        if (thumb != null) {
            msg.setThumbImage(Bitmap.createScaledBitmap(thumb, 120, 120, true));
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = tag + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        SPSApp.mWxApi.sendReq(req);
    }
}
