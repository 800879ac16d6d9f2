/*
 * Pairs a long vodId with a long seekto; the only constructor needs both at creation, and each
 * setter can later change one on its own.
 */
package com.solnelia.lovenote.model.bean;

/**
 * 房间同步模式
 */
public class CurrentPlayInfoMsg {
    private long vodId;
    private long seekto;

    public CurrentPlayInfoMsg(long vodId, long seekto) {
        this.vodId = vodId;
        this.seekto = seekto;
    }

    public long getSeekto() {
        return seekto;
    }

    public long getVodId() {
        return vodId;
    }

    public void setSeekto(long seekto) {
        this.seekto = seekto;
    }

    public void setVodId(long vodId) {
        this.vodId = vodId;
    }
}
