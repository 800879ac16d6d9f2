// Stands in for the GDT ad SDK (com.qq.e.comm.pi.AdData), which is not served: what a loaded ad shows. The stand-in never loads one.
package com.qq.e.comm.pi;

public interface AdData {
    String getTitle();

    String getDesc();

    int getAdPatternType();

    <T> T getProperty(Class<T> type);

    interface VideoPlayer {
        int getVideoState();

        int getDuration();

        int getCurrentPosition();
    }
}
