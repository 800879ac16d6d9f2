// Stands in for youth Banner 1.x (com.youth.banner.loader.ImageLoaderInterface), which is not served:
// how a Banner makes and fills the view of each page.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

public interface ImageLoaderInterface<T extends View> extends Serializable {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
