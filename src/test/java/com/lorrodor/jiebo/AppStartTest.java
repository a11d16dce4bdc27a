/*
 * Checks under Robolectric that the application object built from the manifest is an SPSApp. It
 * then stores a Token with id 0 and string abc through the DatabaseManager singleton and sets the
 * current user id to that same 0. After that the database must report a login and hand back abc as
 * the token.
 */
package com.lorrodor.jiebo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.lorrodor.baselibrary.app.UserManagner;
import com.lorrodor.jiebo.application.SPSApp;
import com.lorrodor.jiebo.database.DatabaseManager;
import com.lorrodor.jiebo.database.Token;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The application starts from the manifest, and its database keeps a login token. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationStartsAndStoresToken() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof SPSApp);
        Token token = new Token();
        token.setId(0L);
        token.setToken("abc");
        DatabaseManager.getInstance().insertOrReplaceToken(token);
        UserManagner.setUseriD(0L);
        assertTrue(DatabaseManager.getInstance().isLogin());
        assertEquals("abc", DatabaseManager.getInstance().getToken());
    }
}
