/*
 * A single-method interface, so callers can implement it with a lambda.
 */
package com.solnelia.lovenote.dialog.callback;

/**
 * 列表或弹框把一个动作（eventSign）和所在位置交给宿主
 */
public interface TextInputListener {

    void onTextInput(String eventSign, int position);

}
