package app.zalletix;

import static app.zalletix.Screens.dialog;
import static app.zalletix.Screens.next;
import static app.zalletix.Screens.texts;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.zalletix.zpage.login.OauthActivity;

/**
 * The start command (`mvn -q test -Dtest=FirstRun`): runs the manifest's launcher activity under Robolectric with
 * the stand-in server and prints, screen by screen, what a first run shows, following the activities the app itself
 * starts: privacy consent (accepted), the guide, one-tap login where it leads there, the login page (the seed customer logs in with its password), main.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstRun {

    private static void show(String what, View root) {
        System.out.println("== " + what);
        for (String text : texts(root)) {
            System.out.println("   " + text.replace("\n", " / "));
        }
    }

    private static void show(Activity screen) {
        show(screen.getClass().getSimpleName(), screen.getWindow().getDecorView());
    }

    @Test
    public void firstRun() {
        TestBackend.start();
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityInfo info = launcher.resolveActivityInfo(app.getPackageManager(), 0);
        launcher.setClassName(app, info.name);

        Activity screen = Screens.start(launcher);
        show(screen);
        show("dialog: privacy", dialog().getWindow().getDecorView());
        System.out.println("-> agree");
        dialog().findViewById(R.id.btn_sure).performClick();

        screen = next();
        show(screen);
        ViewPager pager = screen.findViewById(R.id.banner_welcome_title);
        System.out.println("   (" + pager.getAdapter().getCount() + " guide pages)");
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        System.out.println("-> tap the last guide page");
        Screens.waitFor(() -> Screens.clickFirstClickable(pager));

        screen = next();
        if (screen instanceof OauthActivity) {
            // one-tap login, which hands on to the login page where the carrier can't verify the number
            show(screen);
            screen = next();
        }
        show(screen);
        System.out.println("-> password login as 13800138000 / abc12345");
        screen.findViewById(R.id.tv_login_switch).performClick();
        ((EditText) screen.findViewById(R.id.et_login_phone)).setText("13800138000");
        ((EditText) screen.findViewById(R.id.et_login_password)).setText("abc12345");
        screen.findViewById(R.id.ck_login_activity_check).performClick();
        show(screen);
        screen.findViewById(R.id.bt_login).performClick();

        screen = next();
        Screens.settle();
        show(screen);
    }
}
