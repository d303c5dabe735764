// Stand-in for the Umeng share SDK, which no registry serves: a picture to share. The phone's share
// sheet is handed the text and link only, so the picture is not kept.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, int resId) {
    }
}
