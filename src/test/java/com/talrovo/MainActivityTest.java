/*
 * Checks that MainActivity opens on the work tab, that each bottom radio button selects its pager
 * page and title, and that destroying the activity leaves the chat manager's listener list at its
 * starting size.
 */
package com.talrovo;

import static org.junit.Assert.assertEquals;

import android.widget.RadioButton;

import com.easemob.chat.EMChatManager;
import com.talrovo.activity.MainActivity;
import com.talrovo.baoshijie.R;
import com.talrovo.pager.MyViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

public class MainActivityTest extends AppTestBase {
    @Test
    public void opensOnWorkTabAndRadioButtonsSwitchPageAndTitle() {
        // Records the listener count before setup to prove that the activity's lifecycle adds no
        // lasting listener.
        List<?> listeners = ReflectionHelpers.getField(EMChatManager.getInstance(), "listeners");
        int before = listeners.size();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        MyViewPager pager = (MyViewPager) activity.findViewById(R.id.viewpager_main);
        assertEquals("工 作", text(activity, R.id.textTitle).getText().toString());
        assertEquals(1, pager.getCurrentItem());
        // Parallel arrays: button i must give title i and page i, ending on rb_home to return to
        // page 1.
        int[] buttons = {R.id.rb_search, R.id.rb_catgory, R.id.rb_shoppingcar, R.id.rb_home};
        String[] titles = {"消 息", "缴 社 保", "我 的", "工 作"};
        int[] pages = {0, 2, 3, 1};
        for (int i = 0; i < buttons.length; i++) {
            ((RadioButton) activity.findViewById(buttons[i])).performClick();
            assertEquals(titles[i], text(activity, R.id.textTitle).getText().toString());
            assertEquals(pages[i], pager.getCurrentItem());
        }
        controller.pause().stop().destroy();
        assertEquals(before, listeners.size());
    }
}
