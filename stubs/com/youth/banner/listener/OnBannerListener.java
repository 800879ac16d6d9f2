// Stands in for youth Banner 1.x (com.youth.banner.listener.OnBannerListener), which is not served:
// called with the page index when a Banner page is tapped.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
