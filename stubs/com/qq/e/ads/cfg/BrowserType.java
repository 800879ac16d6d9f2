// Stands in for the GDT ad SDK (com.qq.e.ads.cfg.BrowserType), which is not served: where an ad's landing page opens.
package com.qq.e.ads.cfg;

public enum BrowserType {
    Default, Inner, Sys
}
