/*
 * Sends real requests through NetFactory.SERVICE_API to the backend started before each test, and
 * records each answer in an Outcome through the app's SuccessObserver. await pumps the main looper
 * until that answer arrives. The first test checks that a known channel's config comes back as
 * data with no failure code, and that an unknown channel comes back as code 404 with the server's
 * message. The second test caches a token the backend does not know, with the login flag on, and
 * checks three things: the 990406 failure, cleared login state, and a started LoginActivity.
 */
package app.zalletix.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.zalletix.TestBackend;
import app.zalletix.common.Constants;
import app.zalletix.common.observable.SuccessObserver;
import app.zalletix.entity.resulte.ConfigVo;
import app.zalletix.entity.resulte.LoginResult;

import io.reactivex.Observable;

/**
 * The app's own network path (NetFactory's SERVICE_API: ParserRequestInterceptor, Retrofit, ServerApi) against the
 * backend stand-in: data reaches the caller unwrapped, an error envelope reaches it as a failure with the server's
 * code and message, and a bad token (990406) also logs the app out and opens the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerEnvelopeTest {

    /** What reached the app's SuccessObserver. */
    private static final class Outcome<T> {
        /**
         * Only onSuccess sets data and only onFail sets code and message; both set done, so
         * await's loop stops on either path and a test can tell which one ran from which fields
         * are non-null.
         */
        T data;
        String code;
        String message;
        boolean done;
    }

    @Before
    public void setUp() {
        // Each test talks to the backend started here; the requests below go through NetFactory's
        // shared SERVICE_API.
        TestBackend.start();
    }

    private static <T> Outcome<T> await(Observable<T> request) throws InterruptedException {
        Outcome<T> outcome = new Outcome<>();
        request.subscribe(new SuccessObserver<T>() {
            @Override
            public void onSuccess(T model) {
                outcome.data = model;
                outcome.done = true;
            }

            @Override
            protected boolean onFail(String code, String msg) {
                outcome.code = code;
                outcome.message = msg;
                outcome.done = true;
                return false;
            }
        });
        // the answer is delivered on the main thread
        for (int i = 0; i < 500 && !outcome.done; i++) {
            // Idling the main looper runs the observer callbacks posted there, and the 10 ms sleep
            // gives the request thread time in between. At up to 500 rounds, a silent backend
            // fails the assertion below after roughly five seconds plus idle time.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no answer", outcome.done);
        return outcome;
    }

    @Test
    public void dataIsUnwrappedAndErrorEnvelopeFails() throws Exception {
        Outcome<ConfigVo> ok = await(NetFactory.SERVICE_API.getGeneralConfig("10001"));
        assertNull(ok.code);
        assertNotNull(ok.data);
        // Only the prefix of the qualifications text is compared, so its remainder can change
        // without breaking this test.
        assertTrue(ok.data.getQualifications().startsWith("营业执照"));

        Outcome<ConfigVo> unknown = await(NetFactory.SERVICE_API.getGeneralConfig("99999"));
        assertNull(unknown.data);
        assertEquals("404", unknown.code);
        assertEquals("渠道不存在: 99999", unknown.message);
    }

    @Test
    public void badTokenFailsWith990406AndSendsTheUserToLogin() throws Exception {
        // The unknown token makes the server answer 990406, and the cached logged-in flag gives
        // that failure a login state to undo, which the assertions below check.
        Constants.cacheToken("no-such-token");
        Constants.cacheLoginStatus(true);

        Outcome<LoginResult> check = await(NetFactory.SERVICE_API.getLoginCheck());
        assertNull(check.data);
        assertEquals("990406", check.code);

        assertFalse(Constants.getLoginStatus());
        assertEquals("", Constants.getToken());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("app.zalletix.zpage.login.LoginActivity", next.getComponent().getClassName());
    }
}
