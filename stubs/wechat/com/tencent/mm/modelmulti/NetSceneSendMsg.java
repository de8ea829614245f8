// Stand-in for WeChat's send-message scene: one message to send (receiver, content, type).
package com.tencent.mm.modelmulti;

public class NetSceneSendMsg {
    public final String toUser, content;
    public final int type;

    public NetSceneSendMsg(String toUser, String content, int type, int flag, Object extra) {
        this.toUser = toUser;
        this.content = content;
        this.type = type;
    }

    @Override
    public String toString() {
        return "to " + toUser + " (type " + type + "): " + content;
    }
}
