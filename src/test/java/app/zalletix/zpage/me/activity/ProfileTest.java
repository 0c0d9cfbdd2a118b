/*
 * Checks the personal-details pages against a stub backend with a signed-in customer. Each test
 * builds the profile page, which loads nickname, masked phone and birthday from the server. It
 * then follows one edit through its child page or dialog. Because Robolectric records started
 * activities and their results without delivering them, the tests start each child from the next
 * intent and hand results back with receiveResult. Saved values are read from the server's
 * customer record. The photo and phone changes are also checked on the shell's me tab, built fresh
 * each time by meTab.
 */
package app.zalletix.zpage.me.activity;

import static app.zalletix.Screens.clickable;
import static app.zalletix.Screens.dialog;
import static app.zalletix.Screens.find;
import static app.zalletix.Screens.nextIntent;
import static app.zalletix.Screens.slide;
import static app.zalletix.Screens.start;
import static app.zalletix.Screens.text;
import static app.zalletix.Screens.texts;
import static app.zalletix.Screens.waitFor;
import static app.zalletix.Screens.withText;
import static app.zalletix.TestBackend.customer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.zalletix.MainActivity;
import app.zalletix.R;
import app.zalletix.TestBackend;
import app.zalletix.common.LoginManager;
import stubserver.BackendServer;

/**
 * The profile shows the server's nickname and masked phone; a new nickname, birthday and photo are saved; the
 * phone changes in two steps (the old phone's SMS code, then the new phone's); the me tab shows the new photo and phone.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        TestBackend.signIn(server);
    }

    @Test
    public void changeTheNickname() {
        PersonInfoActivity profile = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        // The nickname arrives asynchronously from the server, so the test waits for it before
        // reading other fields.
        waitFor(() -> "小鸿".equals(text(profile, R.id.tv_personal_details_activity_nick_name)));
        // The middle four digits of the phone are masked.
        assertEquals("138****8000", text(profile, R.id.tv_personal_details_activity_phone));

        profile.findViewById(R.id.tv_personal_details_activity_nick_name).performClick();
        // The intent is kept because receiveResult below needs it to match the request.
        Intent nickIntent = nextIntent();
        NickNameActivity nick = (NickNameActivity) start(nickIntent);
        assertEquals("小鸿", ((EditText) nick.findViewById(R.id.et_nick_name)).getText().toString());
        ((EditText) nick.findViewById(R.id.et_nick_name)).setText("鸿小通");
        nick.findViewById(R.id.bt_nick_name_save).performClick();
        waitFor(nick::isFinishing);
        assertEquals("鸿小通", server.state.find("customers", "customerId", "10001").get("nickName").getAsString());
        // The saved nickname also reaches the cached user info, not just the server.
        assertEquals("鸿小通", LoginManager.getInstance().getUserInfo().getNickName());

        ShadowActivity shadowNick = shadowOf(nick);
        // The nickname page's result code and intent are passed back by hand, so the profile's
        // result handling runs and refreshes the shown nickname.
        shadowOf(profile).receiveResult(nickIntent, shadowNick.getResultCode(), shadowNick.getResultIntent());
        assertEquals("鸿小通", text(profile, R.id.tv_personal_details_activity_nick_name));
    }

    @Test
    public void birthdayAndPhoto() throws IOException {
        PersonInfoActivity profile = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        waitFor(() -> "小鸿".equals(text(profile, R.id.tv_personal_details_activity_nick_name)));

        profile.findViewById(R.id.tv_personal_details_activity_birthday).performClick();
        View picker = dialog().getWindow().getDecorView();
        NumberPicker year = find(picker, NumberPicker.class);
        // The first NumberPicker found in the dialog is taken as the year; only the year is set.
        year.setValue(1990);
        withText(picker, "确定").performClick();
        waitFor(() -> customer(server).has("birthday"));
        // Only the year is fixed by the test, so only the year prefix of the stored date is
        // asserted.
        assertTrue(customer(server).get("birthday").getAsString().startsWith("1990-"));
        // The page shows exactly the string the server stored.
        assertEquals(customer(server).get("birthday").getAsString(), text(profile, R.id.tv_personal_details_activity_birthday));

        // the photo dialog: take a picture / choose from the album / cancel (once the birthday's loading dialog is gone)
        waitFor(() -> dialog() == null);
        profile.findViewById(R.id.iv_personal_details_activity_photo).performClick();
        Dialog photo = dialog();
        assertTrue(texts(photo.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("拍照", "从相册选择", "取消")));
        // Both permissions are granted before the click, so the dialog's choice is not held up by
        // a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        photo.findViewById(R.id.tv_photo_dialog_pic).performClick();
        Intent pick = nextIntent();
        // This entry of the photo dialog asks for an image with ACTION_PICK.
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // a real 1x1 PNG: binary bytes in the signed multipart body
            out.write(java.util.Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="));
        }
        // The written file's URI comes back as a successful pick, which starts the upload.
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // the new photo (1 x 1) shows, loaded from where the server keeps it
        ImageView shown = profile.findViewById(R.id.iv_personal_details_activity_photo);
        // A bitmap of width 1 tells the newly uploaded image apart from whatever was shown before.
        waitFor(() -> shown.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth() == 1);

        // the me tab shows it too, in place of the default avatar
        ImageView avatar = meTab().findViewById(R.id.iv_me_avatar);
        waitFor(() -> avatar.getDrawable() instanceof BitmapDrawable);
    }

    /** The shell's me tab. */
    private static MainActivity meTab() {
        // The static field outlives a single activity, so it is reset before the shell is built,
        // and the click that follows switches from home to the me tab.
        MainActivity.lastTabCurrent = MainActivity.TAB_HOME;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_me).performClick();
        return main;
    }

    @Test
    public void changeThePhoneInTwoSteps() {
        PersonInfoActivity profile = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        // The label itself may not take clicks, so the clickable view holding it is clicked.
        clickable(withText(profile.getWindow().getDecorView(), "修改手机号")).performClick();
        AlterPhoneActivity alter = (AlterPhoneActivity) start(nextIntent());
        View step1 = alter.findViewById(R.id.step1);
        View step2 = alter.findViewById(R.id.step2);
        // Only step 1 shows at first; step 2 appears after the old phone's code is accepted.
        assertEquals(View.GONE, step2.getVisibility());
        assertEquals("13800138000", ((TextView) step1.findViewById(R.id.tvPhone)).getText().toString());

        // step 1: the code sent to the old phone
        step1.findViewById(R.id.tvSend).performClick();
        // Sending opens the slider check; sliding on the server completes it, after which the code
        // is stored in the server state.
        slide(server, 0);
        waitFor(() -> server.state.smsCode("13800138000") != null);
        ((EditText) step1.findViewById(R.id.et_login_activity_msgCode)).setText(server.state.smsCode("13800138000"));
        step1.findViewById(R.id.tvNext).performClick();
        waitFor(() -> step2.getVisibility() == View.VISIBLE);
        // Passing step 1 swaps the two panels rather than opening a new page.
        assertEquals(View.GONE, step1.getVisibility());

        // step 2: a registered phone is refused before any code goes out; a new one is bound with its code
        ((EditText) step2.findViewById(R.id.et_login_activity_phone)).setText("13800138000");
        step2.findViewById(R.id.tvSend).performClick();
        waitFor(() -> "该手机号已注册，请重新输入".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // No slider dialog is open, showing the registered phone was refused before any code was
        // requested.
        assertEquals(null, dialog());
        ((EditText) step2.findViewById(R.id.et_login_activity_phone)).setText("13900139000");
        step2.findViewById(R.id.tvSend).performClick();
        slide(server, 0);
        waitFor(() -> server.state.smsCode("13900139000") != null);
        ((EditText) step2.findViewById(R.id.et_login_activity_msgCode)).setText(server.state.smsCode("13900139000"));
        step2.findViewById(R.id.tvFinish).performClick();
        waitFor(() -> alter.findViewById(R.id.llFinish).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, alter.findViewById(R.id.llNormal).getVisibility());
        // The server's customer record now carries the new phone.
        assertEquals("13900139000", customer(server).get("phone").getAsString());

        // the me tab shows the new phone
        MainActivity main = meTab();
        // The new phone is masked the same way as on the profile.
        waitFor(() -> "139****9000".equals(text(main, R.id.tv_me_phone)));
    }
}
