// Stands in for the GDT ad SDK (com.qq.e.ads.cfg.DownAPPConfirmPolicy), which is not served: whether app downloads from ads ask first.
package com.qq.e.ads.cfg;

public enum DownAPPConfirmPolicy {
    Default, NOConfirm
}
