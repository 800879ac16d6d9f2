// Stands in for Umeng (com.umeng.socialize.bean.SHARE_MEDIA), which is not served: the share platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, WEIXIN, WEIXIN_CIRCLE, SINA
}
