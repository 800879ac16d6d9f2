// Stand-in for XPopup (com.lxj.xpopup), which is not served: the builder that hands a custom popup
// over for showing.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

public class XPopup {

    public static class Builder {

        public Builder(Context context) {
        }

        /** Returns the popup itself; show() puts it over the activity's content. */
        public BasePopupView asCustom(BasePopupView popupView) {
            return popupView;
        }
    }
}
