// Stands in for MagicIndicator (net.lucode.hackware.magicindicator.abs.IPagerNavigator), which is not
// served: what a MagicIndicator shows, told about the pager's scrolling.
package net.lucode.hackware.magicindicator.abs;

/**
 * Declares only onAttachToMagicIndicator for the frame's own calls. The library's interface also
 * has onDetachFromMagicIndicator and notifyDataSetChanged.
 */
public interface IPagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onAttachToMagicIndicator();
}
