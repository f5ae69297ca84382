// Stand-in for the page listener that goes with GravitySnapHelper's page tracking: told the page that settled,
// and that page as "index of count" for an indicator.
package com.github.rubensousa.gravitysnaphelper;

public interface OnSnapPageListener {
    void onPageSelected(int position);

    void onPageChanged(int position, int index, int count);
}
