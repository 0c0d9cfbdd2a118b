// Stand-in for RongCloud IMKit 2.x's io.rong.imkit.plugin.ImagePlugin: picks an image to send. The
// picked image can't be sent here (no IM connection), so the result is only logged.
package io.rong.imkit.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import io.rong.imkit.RongExtension;

public class ImagePlugin implements IPluginModule {

    private static final int REQUEST_PICK_IMAGE = 100;

    private String targetId;

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, android.R.drawable.ic_menu_gallery);
    }

    @Override
    public String obtainTitle(Context context) {
        return "图片";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        targetId = extension.getTargetId();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        // This opens the system content picker from the fragment, whereas the library's
        // ImagePlugin opens its own picture selector through the RongExtension.
        currentFragment.startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            Log.w("ImagePlugin", "image " + data.getData() + " for " + targetId + " not sent: IM not connected");
        }
    }
}
