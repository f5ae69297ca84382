// Stand-in for Umeng share's UMWeb: a link to share, with title, description and thumbnail. With no share service
// here nothing reads them back, so it keeps none.
package com.umeng.socialize.media;

public class UMWeb {
    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
    }
}
