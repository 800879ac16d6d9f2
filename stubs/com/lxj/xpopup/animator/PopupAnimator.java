// Stand-in for XPopup (com.lxj.xpopup), which is not served: the type of a popup's show/dismiss
// animation. The stand-in shows and dismisses popups without animating them.
package com.lxj.xpopup.animator;

public abstract class PopupAnimator {
}
