// Stand-in for DoraemonKit's com.didichuxing.doraemonkit.DoraemonKit: install keeps the app's own
// tools and runs their onAppInit. The floating debug panel itself is not part of this stand-in.
package com.didichuxing.doraemonkit;

import android.app.Application;

import com.didichuxing.doraemonkit.kit.IKit;

import java.util.ArrayList;
import java.util.List;

public class DoraemonKit {

    private static final List<IKit> KITS = new ArrayList<>();

    public static void install(Application app, List<IKit> selfKits) {
        KITS.clear();
        if (selfKits != null) {
            KITS.addAll(selfKits);
        }
        for (IKit kit : KITS) {
            kit.onAppInit(app);
        }
    }
}
