// Stand-in for WeChat's message record: the fields of one chat message.
package com.tencent.mm.storage;

public class MsgInfo {
    public String field_content;
    public long field_createTime;
    public int field_isSend;
    public String field_talker;
    public int field_type;

    public MsgInfo(String talker, String content, int type, int isSend, long createTime) {
        field_talker = talker;
        field_content = content;
        field_type = type;
        field_isSend = isSend;
        field_createTime = createTime;
    }
}
