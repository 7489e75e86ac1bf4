/*
 * Tests of where Activity_Prepare sends the user at startup, judged by the intent it starts next.
 * With no saved login it opens Activity_Login, and a saved login the server refuses does the same.
 * A saved login whose user has a company opens Activity_Main with that company and user set on
 * Application_Mine. One whose user has no company opens Activity_AddHouse with init set to 1.
 */
package com.brinezo;

import android.content.Intent;

import com.brinezo.activity.Activity_Login;
import com.brinezo.activity.Activity_Main;
import com.brinezo.activity.Activity_Prepare;
import com.brinezo.activity.me.Activity_AddHouse;
import com.brinezo.common.CommonMethod;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class StartTest extends AppTest {

    /**
     * A test must save its login before calling this, because the screen reads it during setup.
     */
    private Intent start() {
        return nextStarted(Robolectric.buildActivity(Activity_Prepare.class).setup().get());
    }

    @Test
    public void noSavedLoginOpensLogin() {
        assertEquals(Activity_Login.class.getName(), start().getComponent().getClassName());
    }

    @Test
    public void savedLoginWithBoundCompanyOpensMainWithItChosen() throws Exception {
        CommonMethod.saveAutoLoginInfo("13800000001", "123456");
        assertEquals(Activity_Main.class.getName(), start().getComponent().getClassName());
        assertEquals("c1", Application_Mine.getInstance().getChosenCompany().getCompanyId());
        assertEquals("13800000001", Application_Mine.getInstance().getCurrentUser().getMobilePhone());
    }

    @Test
    public void savedLoginWithoutCompanyOpensHouseSetup() throws Exception {
        CommonMethod.saveAutoLoginInfo("13800000002", "123456");
        Intent next = start();
        assertEquals(Activity_AddHouse.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("init", 0));
    }

    @Test
    public void savedLoginThatServerRefusesOpensLogin() throws Exception {
        CommonMethod.saveAutoLoginInfo("13800000001", "wrong");
        assertEquals(Activity_Login.class.getName(), start().getComponent().getClassName());
    }
}
