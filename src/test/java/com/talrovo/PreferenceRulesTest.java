/*
 * Checks the preference helpers against the Android SharedPreferences they write to, inside
 * Robolectric's in-memory application. The first test reads the raw preference files to show that
 * SharedPreferencesUtil keeps each key in a file of the same name, so clearing one file leaves the
 * others intact. The second saves and reads lists through UserUtil and expects null for lists
 * never saved or stored as text that is not a list. The third fixes how UserUtil builds request
 * URLs: characters that would start a new parameter are percent-encoded, and commas are left as
 * they are.
 */
package com.talrovo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.talrovo.utils.AppPreferencesUtil;
import com.talrovo.utils.SPNameUtils;
import com.talrovo.utils.SharedPreferencesUtil;
import com.talrovo.utils.UserUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PreferenceRulesTest {
    /**
     * Robolectric gives each test a fresh application, so preferences saved in one test are gone
     * in the next.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void eachSharePreValueLivesInAFileNamedAfterItsKey() {
        SharedPreferencesUtil.saveSharePreString(context, SPNameUtils.TOKEN, "t1");
        SharedPreferencesUtil.saveSharePreInt(context, SPNameUtils.UID, 7);
        assertEquals("t1", context.getSharedPreferences("token", Context.MODE_PRIVATE).getString("token", null));
        assertEquals(7, context.getSharedPreferences("user_id", Context.MODE_PRIVATE).getInt("user_id", 0));
        // Only the "token" file is cleared, so the 7 read back at the end shows that the user id
        // lives in a file of its own.
        context.getSharedPreferences("token", Context.MODE_PRIVATE).edit().clear().commit();
        assertEquals("none", SharedPreferencesUtil.getSharePreString(context, SPNameUtils.TOKEN, "none"));
        assertEquals(7, SharedPreferencesUtil.getSharePreInt(context, SPNameUtils.UID, 0));
    }

    @Test
    public void listsRoundTripAndUndecodableValuesGiveNull() {
        List<String> tags = new ArrayList<String>(Arrays.asList("篮球", "音乐"));
        UserUtil.saveTag(context, tags);
        assertEquals(tags, UserUtil.getTag(context));
        assertEquals("篮球 音乐", UserUtil.listToString(UserUtil.getTag(context), "x"));
        assertNull(UserUtil.getSports(context));
        AppPreferencesUtil.setStringPref(context, "user_foods", "not a list");
        assertNull(UserUtil.getFoods(context));
        // Tags were stored above and this is still false; only the saved password at the next step
        // makes it true.
        assertFalse(UserUtil.isUserInfoExist(context));
        UserUtil.saveUserPassword(context, "p");
        assertTrue(UserUtil.isUserInfoExist(context));
    }

    @Test
    public void urlsKeepCommasButNoValueSplitsIntoParameters() {
        assertEquals("http://h/p?a=1&b=x,y", UserUtil.httpUrl("http://h/", "p", new String[][]{{"a", "1"}, {"b", "x,y"}}));
        // Each of '&', '=', ' ' and '?' is encoded, so the whole text stays the one value of "a"
        // instead of adding a parameter "c".
        assertEquals("http://h/p?a=1%26c%3D2%20d%3F", UserUtil.httpUrl("http://h/", "p", new String[][]{{"a", "1&c=2 d?"}}));
        assertEquals("http://h/p?q=a%2Bb,c%20d", UserUtil.getUrl("http://h/p", "a+b", "c d"));
        assertEquals("0.jpg", UserUtil.getUserPhotoName(context));
    }
}
