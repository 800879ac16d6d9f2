// Stands in for the GDT ad SDK (com.qq.e.ads.nativ.ADSize), which is not served: the size asked for a native express ad.
package com.qq.e.ads.nativ;

public class ADSize {
    private final int width;
    private final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
