// Stands in for the Tencent IM SDK (com.tencent.imsdk.v2.V2TIMImageElem), which is not served: the image of an image message. The in-process replacement sends no images, so V2TIMMessage.getImageElem() is always null.
package com.tencent.imsdk.v2;

public class V2TIMImageElem {
    private V2TIMImageElem() {
    }
}
