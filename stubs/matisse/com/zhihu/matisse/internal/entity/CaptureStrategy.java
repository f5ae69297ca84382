// Stand-in for Matisse's CaptureStrategy: where a photo taken from the picker is stored (public or not, FileProvider
// authority). The picker stand-in offers no camera, so it keeps nothing.
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {
    public CaptureStrategy(boolean isPublic, String authority) {
    }
}
