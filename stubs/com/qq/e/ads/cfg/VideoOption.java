// Stands in for the GDT ad SDK (com.qq.e.ads.cfg.VideoOption), which is not served: how video ads play. The stand-in reads none of it.
package com.qq.e.ads.cfg;

public class VideoOption {

    private VideoOption() {
    }

    public static final class Builder {
        public Builder setAutoPlayPolicy(int policy) {
            return this;
        }

        public Builder setAutoPlayMuted(boolean muted) {
            return this;
        }

        public VideoOption build() {
            return new VideoOption();
        }
    }
}
