// Stand-in for the customer-service chat SDK's repackaged Glide (cn.xnglide.Glide): the same loader,
// so it hands the request to the served Glide 4.
package cn.xnglide;

import android.content.Context;

import com.bumptech.glide.RequestManager;

public final class Glide {

    private Glide() {
    }

    public static RequestManager with(Context context) {
        return com.bumptech.glide.Glide.with(context);
    }
}
