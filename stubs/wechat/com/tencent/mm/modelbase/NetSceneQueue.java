// Stand-in for WeChat's network scene queue: e() is the queue, g(scene, priority) sends a scene. Here "sending"
// prints the scene and keeps it in the queue's sent list.
package com.tencent.mm.modelbase;

import com.tencent.mm.modelmulti.NetSceneSendMsg;

import java.util.ArrayList;
import java.util.List;

public class NetSceneQueue {
    private static final NetSceneQueue queue = new NetSceneQueue();
    public final List<NetSceneSendMsg> sent = new ArrayList<>();

    public static NetSceneQueue e() {
        return queue;
    }

    public boolean g(NetSceneSendMsg scene, int priority) {
        System.out.println("[WeChat stand-in] NetSceneQueue.g sends " + scene);
        return sent.add(scene);
    }
}
